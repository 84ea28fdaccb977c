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
 * <p>Класс Java для WorkSessionClosingRequest complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "WorkSessionClosingRequest", propOrder = {
    "kkmCashDeskCode",
    "closingDateTime",
    "withdrawCash",
    "billContentWidth",
    "documentLanguage",
    "contextCashier",
    "signingDateTime"
})
@XmlRootElement(name = "WorkSessionClosingRequest")
public class WorkSessionClosingRequest
    implements OperationRequest
{

    // Element order on the wire follows propOrder. A new field must be added there in the position
    // the schema expects.
    @XmlElement(name = "KKMCashDeskCode")
    protected String kkmCashDeskCode;
    // nillable = true means a null closing time is still written, as an empty ClosingDateTime
    // element carrying xsi:nil="true". By contrast, a null SigningDateTime is left out completely.
    @XmlElement(name = "ClosingDateTime", required = true, type = String.class, nillable = true)
    @XmlJavaTypeAdapter(RequestOffsetDateTimeXmlAdapter.class)
    @XmlSchemaType(name = "dateTime")
    protected OffsetDateTime closingDateTime;
    // This is a primitive boolean, so it is always written. It is false unless set, so the
    // cash-withdrawal choice is never absent from the message.
    @XmlElement(name = "WithdrawCash")
    protected boolean withdrawCash;
    // This is a primitive int and is always written. It is 0 when never set; no range is checked
    // here.
    @XmlElement(name = "BillContentWidth")
    protected int billContentWidth;
    // A null language omits the DocumentLanguage element instead of sending an empty value.
    @XmlElement(name = "DocumentLanguage")
    protected String documentLanguage;
    @XmlElement(name = "ContextCashier")
    protected String contextCashier;
    // This uses the same adapter as ClosingDateTime but is not nillable. A null value is dropped
    // from the output rather than written as nil.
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
     * Дата и время закрытия смены.
     * 
     * @return
     *     возможный объект:
     *     {@link OffsetDateTime }
     *     
     */
    public OffsetDateTime getClosingDateTime() {
        return closingDateTime;
    }

    /**
     * Задает значение свойства closingDateTime.
     * 
     * @param value
     *     допустимый объект: {@link OffsetDateTime }
     *     
     */
    public void setClosingDateTime(OffsetDateTime value) {
        this.closingDateTime = value;
    }

    /**
     * Снимать ли денежные средства из кассы.
     * 
     */
    public boolean isWithdrawCash() {
        return withdrawCash;
    }

    /**
     * Задает значение свойства withdrawCash.
     * 
     */
    public void setWithdrawCash(boolean value) {
        this.withdrawCash = value;
    }

    /**
     * Ширина содержимого чека.
     * 
     */
    public int getBillContentWidth() {
        return billContentWidth;
    }

    /**
     * Задает значение свойства billContentWidth.
     * 
     */
    public void setBillContentWidth(int value) {
        this.billContentWidth = value;
    }

    /**
     * Код языка документа.
     * 
     * @return
     *     возможный объект:
     *     {@link String }
     *     
     */
    public String getDocumentLanguage() {
        return documentLanguage;
    }

    /**
     * Задает значение свойства documentLanguage.
     * 
     * @param value
     *     допустимый объект: {@link String }
     *     
     */
    public void setDocumentLanguage(String value) {
        this.documentLanguage = value;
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
        // OffsetDateTime is immutable, so storing the caller's instance without a copy cannot be
        // changed from outside.
        this.signingDateTime = value;
    }

}
