/*
 * Describes one operation type in a report: the total, counted and offline numbers of operations,
 * and the overall amount with its discount, markup and change amounts. It adds a breakdown by
 * payment method as five OFDPaymentView elements: cash, card, credit, tare and mobile. JAXB fills
 * the fields directly from the XML and writes them back in propOrder order, and the accessors only
 * expose them. No field is computed from another, so the breakdown and the totals agree only if
 * the XML they came from agrees.
 */
package com.mivano.neofiscal.nfd.core.fscnode.client;

import java.math.BigDecimal;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "OFDOperationView", propOrder = {
        "type",
        "totalCount",
        "count",
        "offlineCount",
        "amount",
        "discountAmount",
        "markupAmount",
        "changeAmount",
        "cash",
        "card",
        "credit",
        "tare",
        "mobile"
})
public class OFDOperationView {

    @XmlElement(name = "Type")
    protected String type;
    @XmlElement(name = "TotalCount")
    protected long totalCount;
    @XmlElement(name = "Count")
    protected long count;
    @XmlElement(name = "OfflineCount")
    protected long offlineCount;
    // The four amounts are BigDecimal, so decimal values keep the scale written in the XML text.
    // They are null when their element is missing despite required, which only affects the
    // generated schema unless validation is on.
    @XmlElement(name = "Amount", required = true)
    protected BigDecimal amount;
    @XmlElement(name = "DiscountAmount", required = true)
    protected BigDecimal discountAmount;
    @XmlElement(name = "MarkupAmount", required = true)
    protected BigDecimal markupAmount;
    @XmlElement(name = "ChangeAmount", required = true)
    protected BigDecimal changeAmount;
    // Each payment element is optional and reads back as null when absent, so callers must check
    // it before reading its count or amount.
    @XmlElement(name = "Cash")
    protected OFDPaymentView cash;
    @XmlElement(name = "Card")
    protected OFDPaymentView card;
    @XmlElement(name = "Credit")
    protected OFDPaymentView credit;
    @XmlElement(name = "Tare")
    protected OFDPaymentView tare;
    @XmlElement(name = "Mobile")
    protected OFDPaymentView mobile;

    public String getType() {
        return type;
    }

    public void setType(String value) {
        this.type = value;
    }

    public long getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(long value) {
        this.totalCount = value;
    }

    public long getCount() {
        return count;
    }

    public void setCount(long value) {
        this.count = value;
    }

    public long getOfflineCount() {
        return offlineCount;
    }

    public void setOfflineCount(long value) {
        this.offlineCount = value;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public void setAmount(BigDecimal value) {
        this.amount = value;
    }

    public BigDecimal getDiscountAmount() {
        return discountAmount;
    }

    public void setDiscountAmount(BigDecimal value) {
        this.discountAmount = value;
    }

    public BigDecimal getMarkupAmount() {
        return markupAmount;
    }

    public void setMarkupAmount(BigDecimal value) {
        this.markupAmount = value;
    }

    public BigDecimal getChangeAmount() {
        return changeAmount;
    }

    public void setChangeAmount(BigDecimal value) {
        this.changeAmount = value;
    }

    public OFDPaymentView getCash() {
        return cash;
    }

    public void setCash(OFDPaymentView value) {
        this.cash = value;
    }

    public OFDPaymentView getCard() {
        return card;
    }

    public void setCard(OFDPaymentView value) {
        this.card = value;
    }

    public OFDPaymentView getCredit() {
        return credit;
    }

    public void setCredit(OFDPaymentView value) {
        this.credit = value;
    }

    public OFDPaymentView getTare() {
        return tare;
    }

    public void setTare(OFDPaymentView value) {
        this.tare = value;
    }

    public OFDPaymentView getMobile() {
        return mobile;
    }

    public void setMobile(OFDPaymentView value) {
        this.mobile = value;
    }

}
