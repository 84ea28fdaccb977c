package com.mivano.neofiscal.nfd.core.fscnode.requests;

import com.mivano.neofiscal.nfd.core.fscnode.xmladapters.RequestOffsetDateTimeXmlAdapter;

import java.time.OffsetDateTime;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * <p>Класс Java для SynchronizeSettingsStateRequest complex type.
 * <p>
 * 
 * <pre>{@code
 * <complexType name="SynchronizeSettingsStateRequest"> 
 *   <complexContent> 
 *     <extension base="{urn:fscn-v1.0.0}OperationRequest">
 *       <sequence>
 *         <element name="SettingsHash" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       </sequence>
 *     </extension>
 *   </complexContent>
 * </complexType>
 * }</pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SynchronizeSettingsStateRequest", propOrder = {
    "kkmCashDeskCode",
    "settingsHash",
    "contextCashier",
    "signingDateTime"
})
@XmlRootElement(name = "SynchronizeSettingsStateRequest")
public class SynchronizeSettingsStateRequest
    implements OperationRequest
{

    // Fields are bound directly (FIELD access), so the XML name comes from this annotation and not
    // from the getter name getKKMCashDeskCode. Each propOrder entry must match a field name
    // exactly, and renaming a field without updating propOrder makes the JAXB context fail to
    // build.
    @XmlElement(name = "KKMCashDeskCode")
    protected String kkmCashDeskCode;
    // Optional in the schema. A null hash leaves the SettingsHash element out entirely rather than
    // writing an empty element.
    @XmlElement(name = "SettingsHash")
    protected String settingsHash;
    // Elements are written in propOrder sequence, not declaration order, so reordering these
    // fields does not change the XML; only propOrder does.
    @XmlElement(name = "ContextCashier")
    protected String contextCashier;
    // The adapter converts the OffsetDateTime to the text written on the wire, which is why the
    // declared element type is String. required only shapes the schema; a null value is not
    // rejected on marshalling, and the element is simply omitted.
    @XmlElement(name = "SigningDateTime", required = true, type = String.class)
    @XmlJavaTypeAdapter(RequestOffsetDateTimeXmlAdapter.class)
    @XmlSchemaType(name = "dateTime")
    protected OffsetDateTime signingDateTime;

    /**
     * Back office code of cash register.
     * 
     * @return
     *     возможный объект:
     *     {@link String }
     *     
     */
    public String getKKMCashDeskCode() {
        return kkmCashDeskCode;
    }

    /**
     * Задает значение свойства kkmCashDeskCode.
     * 
     * @param value
     *     допустимый объект: {@link String }
     *     
     */
    public void setKKMCashDeskCode(String value) {
        this.kkmCashDeskCode = value;
    }

    /**
     * Хеш настроек.
     * 
     * @return
     *     возможный объект:
     *     {@link String }
     *     
     */
    public String getSettingsHash() {
        return settingsHash;
    }

    /**
     * Задает значение свойства settingsHash.
     * 
     * @param value
     *     допустимый объект: {@link String }
     *     
     */
    public void setSettingsHash(String value) {
        this.settingsHash = value;
    }

    /**
     * Кассир, от имени которого выполняется запрос.
     * 
     * @return
     *     возможный объект:
     *     {@link String }
     *     
     */
    public String getContextCashier() {
        return contextCashier;
    }

    /**
     * Задает значение свойства contextCashier.
     * 
     * @param value
     *     допустимый объект: {@link String }
     *     
     */
    public void setContextCashier(String value) {
        this.contextCashier = value;
    }

    /**
     * Дата и время подписания.
     * 
     * @return
     *     возможный объект:
     *     {@link OffsetDateTime }
     *     
     */
    public OffsetDateTime getSigningDateTime() {
        return signingDateTime;
    }

    /**
     * Задает значение свойства signingDateTime.
     * 
     * @param value
     *     допустимый объект: {@link OffsetDateTime }
     *     
     */
    public void setSigningDateTime(OffsetDateTime value) {
        // OffsetDateTime is immutable, so keeping the caller's instance without copying cannot be
        // changed from outside.
        this.signingDateTime = value;
    }

}
