package com.mivano.neofiscal.nfd.core.fscnode.requests;

import com.mivano.neofiscal.nfd.domain.entities.enums.TaxType;
import com.mivano.neofiscal.nfd.domain.entities.enums.TaxationType;

import java.math.BigDecimal;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Класс Java для Tax complex type.
 * 
 * <p>Следующий фрагмент схемы указывает на ожидаемое содержимое, содержащееся в этом классе.
 * 
 * <pre>
 * &lt;complexType name="Tax">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="TaxType" type="{urn:fscn-v1.0.0}TaxType" minOccurs="0"/>
 *         &lt;element name="TaxationType" type="{urn:fscn-v1.0.0}TaxationType" minOccurs="0"/>
 *         &lt;element name="Percent" type="{http://www.w3.org/2001/XMLSchema}long" minOccurs="0"/>
 *         &lt;element name="Sum" type="{http://www.w3.org/2001/XMLSchema}decimal"/>
 *         &lt;element name="IsInTotalSum" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Tax", propOrder = {
    "taxType",
    "taxationType",
    "percent",
    "sum",
    "isInTotalSum"
})
public class Tax {

    // Tax has no @XmlRootElement, so it is only ever written nested inside another element. A null
    // taxType or taxationType omits that element, matching minOccurs=0.
    @XmlElement(name = "TaxType")
    protected TaxType taxType;
    @XmlElement(name = "TaxationType")
    protected TaxationType taxationType;
    // This is a primitive long, so Percent is always written, as 0 when never set, even though the
    // schema allows it to be absent. An incoming message without Percent also reads back as 0, so
    // a missing rate cannot be told from a zero rate.
    @XmlElement(name = "Percent")
    protected long percent;
    // BigDecimal keeps the exact decimal value, with no binary rounding. required is not checked
    // when marshalling, so a null sum drops the Sum element.
    @XmlElement(name = "Sum", required = true)
    protected BigDecimal sum;
    // Like Percent, this is a primitive and is always written. If it is never set, it is false,
    // meaning the tax counts as not included in the total sum.
    @XmlElement(name = "IsInTotalSum")
    protected boolean isInTotalSum;

    /**
     * Тип налога.
     * 
     * @return
     *     возможный объект:
     *     {@link TaxType }
     *     
     */
    public TaxType getTaxType() {
        return taxType;
    }

    /**
     * Задает значение свойства taxType.
     * 
     * @param value
     *     допустимый объект: {@link TaxType }
     *     
     */
    public void setTaxType(TaxType value) {
        this.taxType = value;
    }

    /**
     * Тип налогообложения.
     * 
     * @return
     *     возможный объект:
     *     {@link TaxationType }
     *     
     */
    public TaxationType getTaxationType() {
        return taxationType;
    }

    /**
     * Задает значение свойства taxationType.
     * 
     * @param value
     *     допустимый объект: {@link TaxationType }
     *     
     */
    public void setTaxationType(TaxationType value) {
        this.taxationType = value;
    }

    /**
     * Ставка налога.
     * 
     */
    public long getPercent() {
        return percent;
    }

    /**
     * Задает значение свойства percent.
     * 
     */
    public void setPercent(long value) {
        this.percent = value;
    }

    /**
     * Сумма налога.
     * 
     * @return
     *     возможный объект:
     *     {@link BigDecimal }
     *     
     */
    public BigDecimal getSum() {
        return sum;
    }

    /**
     * Задает значение свойства sum.
     * 
     * @param value
     *     допустимый объект: {@link BigDecimal }
     *     
     */
    public void setSum(BigDecimal value) {
        this.sum = value;
    }

    /**
     * Включена ли сумма налога в общую сумму чека (а не начислена сверху).
     * 
     */
    public boolean isIsInTotalSum() {
        return isInTotalSum;
    }

    /**
     * Задает значение свойства isInTotalSum.
     * 
     */
    public void setIsInTotalSum(boolean value) {
        this.isInTotalSum = value;
    }

}
