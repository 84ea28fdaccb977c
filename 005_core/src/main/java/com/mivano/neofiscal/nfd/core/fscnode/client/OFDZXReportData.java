package com.mivano.neofiscal.nfd.core.fscnode.client;

import com.mivano.neofiscal.nfd.core.fscnode.xmladapters.ClientDateTimeXmlAdapter;

import java.math.BigDecimal;
import java.time.OffsetDateTime;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * <p>Java class for OFDZXReportData complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>{@code
 * <complexType name="OFDZXReportData">
 *   <complexContent>
 *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       <sequence>
 *         <element name="KKMCashDeskCode" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         <element name="TaxPayerName" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         <element name="TaxPayerBIN" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         <element name="TaxPayerAddress" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         <element name="KKMAddress" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         <element name="KKMRNM" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         <element name="KKMSerialNumber" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         <element name="ReportDateTime" type="{http://www.w3.org/2001/XMLSchema}dateTime"/>
 *         <element name="WorkSessionNumber" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         <element name="WorkSessionOpeningDateTime" type="{http://www.w3.org/2001/XMLSchema}dateTime"/>
 *         <element name="WorkSessionClosureDateTime" type="{http://www.w3.org/2001/XMLSchema}dateTime" nillable="true"/>
 *         <element name="ReportNumber" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         <element name="Sections" type="ArrayOfSectionView" minOccurs="0"/>
 *         <element name="SectionsTotal" type="SectionView" minOccurs="0"/>
 *         <element name="Modificators" type="ArrayOfModificatorView" minOccurs="0"/>
 *         <element name="TotalResult" type="TotalResultView" minOccurs="0"/>
 *         <element name="Taxes" type="ArrayOfTaxView" minOccurs="0"/>
 *         <element name="StartWorkSessionAccumulations" type="AccumulationsView" minOccurs="0"/>
 *         <element name="Operations" type="ArrayOfOFDOperationView" minOccurs="0"/>
 *         <element name="MoneyPlacementOperations" type="ArrayOfMoneyPlacementOperationView" minOccurs="0"/>
 *         <element name="AnnulledOperations" type="AnnulledOperationsView" minOccurs="0"/>
 *         <element name="CashSum" type="{http://www.w3.org/2001/XMLSchema}decimal"/>
 *         <element name="Revenue" type="{http://www.w3.org/2001/XMLSchema}decimal"/>
 *         <element name="EndWorkSessionAccumulations" type="AccumulationsView" minOccurs="0"/>
 *         <element name="IsSynchronizedWithOFD" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *         <element name="DocumentLanguage" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       </sequence>
 *     </restriction>
 *   </complexContent>
 * </complexType>
 * }</pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "OFDZXReportData", propOrder = {
    "kkmCashDeskCode",
    "taxPayerName",
    "taxPayerBIN",
    "taxPayerAddress",
    "kkmAddress",
    "kkmrnm",
    "kkmSerialNumber",
    "reportDateTime",
    "workSessionNumber",
    "workSessionOpeningDateTime",
    "workSessionClosureDateTime",
    "reportNumber",
    "sections",
    "sectionsTotal",
    "modificators",
    "totalResult",
    "taxes",
    "startWorkSessionAccumulations",
    "operations",
    "moneyPlacementOperations",
    "annulledOperations",
    "cashSum",
    "revenue",
    "endWorkSessionAccumulations",
    "isSynchronizedWithOFD",
    "documentLanguage"
})
@XmlSeeAlso({
    // Listing both subclasses here puts them in the same JAXBContext as this abstract base. An
    // element declared as OFDZXReportData can then be unmarshalled into OFDZReportData or
    // OFDXReportData when its xsi:type names one of them. JAXB cannot instantiate this abstract
    // class itself, so a new concrete subclass must be added to this list as well.
    OFDZReportData.class,
    OFDXReportData.class
})
public abstract class OFDZXReportData {

    // With FIELD access JAXB reads and writes these fields directly and ignores the getters and
    // setters. Each field name must therefore appear exactly as spelled in propOrder above, or
    // creating the JAXBContext fails. The explicit element names keep upper-case XML names such as
    // KKMCashDeskCode; without them JAXB would use the Java field name instead. String fields left
    // null are omitted on output, which matches minOccurs="0".
    @XmlElement(name = "KKMCashDeskCode")
    protected String kkmCashDeskCode;
    @XmlElement(name = "TaxPayerName")
    protected String taxPayerName;
    @XmlElement(name = "TaxPayerBIN")
    protected String taxPayerBIN;
    @XmlElement(name = "TaxPayerAddress")
    protected String taxPayerAddress;
    @XmlElement(name = "KKMAddress")
    protected String kkmAddress;
    // The field is spelled kkmrnm. propOrder refers to that exact lower-case spelling, and the
    // annotation alone keeps the XML element name KKMRNM.
    @XmlElement(name = "KKMRNM")
    protected String kkmrnm;
    @XmlElement(name = "KKMSerialNumber")
    protected String kkmSerialNumber;
    // The adapter converts between the element text and OffsetDateTime, and type = String.class
    // tells JAXB the XML side is a plain string. The exact dateTime text written and accepted is
    // therefore decided by ClientDateTimeXmlAdapter, not by JAXB's own xs:dateTime handling.
    // required = true mirrors the schema, but JAXB does not reject a null here on its own; the
    // element is simply left out.
    @XmlElement(name = "ReportDateTime", required = true, type = String.class)
    @XmlJavaTypeAdapter(ClientDateTimeXmlAdapter.class)
    @XmlSchemaType(name = "dateTime")
    protected OffsetDateTime reportDateTime;
    // A primitive int cannot be null. If WorkSessionNumber is missing from incoming XML the field
    // stays 0, so zero cannot be told apart from an absent element. On output the element is
    // always written, matching the schema, which has no minOccurs="0" for it.
    @XmlElement(name = "WorkSessionNumber")
    protected int workSessionNumber;
    // Same adapter and the same required-but-not-enforced behaviour as ReportDateTime.
    @XmlElement(name = "WorkSessionOpeningDateTime", required = true, type = String.class)
    @XmlJavaTypeAdapter(ClientDateTimeXmlAdapter.class)
    @XmlSchemaType(name = "dateTime")
    protected OffsetDateTime workSessionOpeningDateTime;
    // Unlike the other timestamps this one is nillable. A null value is marshalled as an element
    // with xsi:nil="true" instead of being left out, so the element is always present. An incoming
    // nil element unmarshals to null.
    @XmlElement(name = "WorkSessionClosureDateTime", required = true, type = String.class, nillable = true)
    @XmlJavaTypeAdapter(ClientDateTimeXmlAdapter.class)
    @XmlSchemaType(name = "dateTime")
    protected OffsetDateTime workSessionClosureDateTime;
    // As with WorkSessionNumber, a missing element reads as 0 and the value is always written.
    @XmlElement(name = "ReportNumber")
    protected int reportNumber;
    // The nested views from here on are optional in the schema. Each may be null after
    // unmarshalling when its element was absent, and setting one to null drops that element from
    // the output.
    @XmlElement(name = "Sections")
    protected ArrayOfSectionView sections;
    @XmlElement(name = "SectionsTotal")
    protected SectionView sectionsTotal;
    @XmlElement(name = "Modificators")
    protected ArrayOfModificatorView modificators;
    @XmlElement(name = "TotalResult")
    protected TotalResultView totalResult;
    @XmlElement(name = "Taxes")
    protected ArrayOfTaxView taxes;
    @XmlElement(name = "StartWorkSessionAccumulations")
    protected AccumulationsView startWorkSessionAccumulations;
    @XmlElement(name = "Operations")
    protected ArrayOfOFDOperationView operations;
    @XmlElement(name = "MoneyPlacementOperations")
    protected ArrayOfMoneyPlacementOperationView moneyPlacementOperations;
    @XmlElement(name = "AnnulledOperations")
    protected AnnulledOperationsView annulledOperations;
    // CashSum and Revenue are BigDecimal, so decimal amounts keep their exact digits with no
    // floating-point rounding. Both are required by the schema, yet a null is omitted rather than
    // rejected when marshalling.
    @XmlElement(name = "CashSum", required = true)
    protected BigDecimal cashSum;
    @XmlElement(name = "Revenue", required = true)
    protected BigDecimal revenue;
    @XmlElement(name = "EndWorkSessionAccumulations")
    protected AccumulationsView endWorkSessionAccumulations;
    // A primitive boolean, so an absent element reads as false and the element is always written.
    // Because the field name starts with "is", the accessors are named isIsSynchronizedWithOFD and
    // setIsSynchronizedWithOFD. JAXB does not use them, so renaming them affects only Java
    // callers.
    @XmlElement(name = "IsSynchronizedWithOFD")
    protected boolean isSynchronizedWithOFD;
    // This is the last entry in propOrder. Marshalling writes elements in propOrder order, and the
    // schema declares a sequence, so any added field must be placed in propOrder at its schema
    // position.
    @XmlElement(name = "DocumentLanguage")
    protected String documentLanguage;

    /**
     * Gets the value of the kkmCashDeskCode property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getKKMCashDeskCode() {
        return kkmCashDeskCode;
    }

    /**
     * Sets the value of the kkmCashDeskCode property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setKKMCashDeskCode(String value) {
        this.kkmCashDeskCode = value;
    }

    /**
     * Gets the value of the taxPayerName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getTaxPayerName() {
        return taxPayerName;
    }

    /**
     * Sets the value of the taxPayerName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setTaxPayerName(String value) {
        this.taxPayerName = value;
    }

    /**
     * Gets the value of the taxPayerBIN property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getTaxPayerBIN() {
        return taxPayerBIN;
    }

    /**
     * Sets the value of the taxPayerBIN property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setTaxPayerBIN(String value) {
        this.taxPayerBIN = value;
    }

    /**
     * Gets the value of the taxPayerAddress property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getTaxPayerAddress() {
        return taxPayerAddress;
    }

    /**
     * Sets the value of the taxPayerAddress property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setTaxPayerAddress(String value) {
        this.taxPayerAddress = value;
    }

    /**
     * Gets the value of the kkmAddress property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getKKMAddress() {
        return kkmAddress;
    }

    /**
     * Sets the value of the kkmAddress property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setKKMAddress(String value) {
        this.kkmAddress = value;
    }

    /**
     * Gets the value of the kkmrnm property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getKKMRNM() {
        return kkmrnm;
    }

    /**
     * Sets the value of the kkmrnm property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setKKMRNM(String value) {
        this.kkmrnm = value;
    }

    /**
     * Gets the value of the kkmSerialNumber property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getKKMSerialNumber() {
        return kkmSerialNumber;
    }

    /**
     * Sets the value of the kkmSerialNumber property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setKKMSerialNumber(String value) {
        this.kkmSerialNumber = value;
    }

    /**
     * Gets the value of the reportDateTime property.
     * 
     * @return
     *     possible object is
     *     {@link OffsetDateTime }
     *     
     */
    public OffsetDateTime getReportDateTime() {
        return reportDateTime;
    }

    /**
     * Sets the value of the reportDateTime property.
     * 
     * @param value
     *     allowed object is
     *     {@link OffsetDateTime }
     *     
     */
    public void setReportDateTime(OffsetDateTime  value) {
        this.reportDateTime = value;
    }

    /**
     * Gets the value of the workSessionNumber property.
     * 
     */
    public int getWorkSessionNumber() {
        // Returns 0 both when the element carried 0 and when it was absent.
        return workSessionNumber;
    }

    /**
     * Sets the value of the workSessionNumber property.
     * 
     */
    public void setWorkSessionNumber(int value) {
        this.workSessionNumber = value;
    }

    /**
     * Gets the value of the workSessionOpeningDateTime property.
     * 
     * @return
     *     possible object is
     *     {@link OffsetDateTime }
     *     
     */
    public OffsetDateTime getWorkSessionOpeningDateTime() {
        return workSessionOpeningDateTime;
    }

    /**
     * Sets the value of the workSessionOpeningDateTime property.
     * 
     * @param value
     *     allowed object is
     *     {@link OffsetDateTime }
     *     
     */
    public void setWorkSessionOpeningDateTime(OffsetDateTime value) {
        this.workSessionOpeningDateTime = value;
    }

    /**
     * Gets the value of the workSessionClosureDateTime property.
     * 
     * @return
     *     possible object is
     *     {@link OffsetDateTime }
     *     
     */
    public OffsetDateTime getWorkSessionClosureDateTime() {
        // Returns null when the element was nil or the value was never set, so callers must handle
        // null.
        return workSessionClosureDateTime;
    }

    /**
     * Sets the value of the workSessionClosureDateTime property.
     * 
     * @param value
     *     allowed object is
     *     {@link OffsetDateTime }
     *     
     */
    public void setWorkSessionClosureDateTime(OffsetDateTime value) {
        this.workSessionClosureDateTime = value;
    }

    /**
     * Gets the value of the reportNumber property.
     * 
     */
    public int getReportNumber() {
        return reportNumber;
    }

    /**
     * Sets the value of the reportNumber property.
     * 
     */
    public void setReportNumber(int value) {
        this.reportNumber = value;
    }

    /**
     * Gets the value of the sections property.
     * 
     * @return
     *     possible object is
     *     {@link ArrayOfSectionView }
     *     
     */
    public ArrayOfSectionView getSections() {
        return sections;
    }

    /**
     * Sets the value of the sections property.
     * 
     * @param value
     *     allowed object is
     *     {@link ArrayOfSectionView }
     *     
     */
    public void setSections(ArrayOfSectionView value) {
        this.sections = value;
    }

    /**
     * Gets the value of the sectionsTotal property.
     * 
     * @return
     *     possible object is
     *     {@link SectionView }
     *     
     */
    public SectionView getSectionsTotal() {
        return sectionsTotal;
    }

    /**
     * Sets the value of the sectionsTotal property.
     * 
     * @param value
     *     allowed object is
     *     {@link SectionView }
     *     
     */
    public void setSectionsTotal(SectionView value) {
        this.sectionsTotal = value;
    }

    /**
     * Gets the value of the modificators property.
     * 
     * @return
     *     possible object is
     *     {@link ArrayOfModificatorView }
     *     
     */
    public ArrayOfModificatorView getModificators() {
        return modificators;
    }

    /**
     * Sets the value of the modificators property.
     * 
     * @param value
     *     allowed object is
     *     {@link ArrayOfModificatorView }
     *     
     */
    public void setModificators(ArrayOfModificatorView value) {
        this.modificators = value;
    }

    /**
     * Gets the value of the totalResult property.
     * 
     * @return
     *     possible object is
     *     {@link TotalResultView }
     *     
     */
    public TotalResultView getTotalResult() {
        return totalResult;
    }

    /**
     * Sets the value of the totalResult property.
     * 
     * @param value
     *     allowed object is
     *     {@link TotalResultView }
     *     
     */
    public void setTotalResult(TotalResultView value) {
        this.totalResult = value;
    }

    /**
     * Gets the value of the taxes property.
     * 
     * @return
     *     possible object is
     *     {@link ArrayOfTaxView }
     *     
     */
    public ArrayOfTaxView getTaxes() {
        return taxes;
    }

    /**
     * Sets the value of the taxes property.
     * 
     * @param value
     *     allowed object is
     *     {@link ArrayOfTaxView }
     *     
     */
    public void setTaxes(ArrayOfTaxView value) {
        this.taxes = value;
    }

    /**
     * Gets the value of the startWorkSessionAccumulations property.
     * 
     * @return
     *     possible object is
     *     {@link AccumulationsView }
     *     
     */
    public AccumulationsView getStartWorkSessionAccumulations() {
        return startWorkSessionAccumulations;
    }

    /**
     * Sets the value of the startWorkSessionAccumulations property.
     * 
     * @param value
     *     allowed object is
     *     {@link AccumulationsView }
     *     
     */
    public void setStartWorkSessionAccumulations(AccumulationsView value) {
        this.startWorkSessionAccumulations = value;
    }

    /**
     * Gets the value of the operations property.
     * 
     * @return
     *     possible object is
     *     {@link ArrayOfOFDOperationView }
     *     
     */
    public ArrayOfOFDOperationView getOperations() {
        return operations;
    }

    /**
     * Sets the value of the operations property.
     * 
     * @param value
     *     allowed object is
     *     {@link ArrayOfOFDOperationView }
     *     
     */
    public void setOperations(ArrayOfOFDOperationView value) {
        this.operations = value;
    }

    /**
     * Gets the value of the moneyPlacementOperations property.
     * 
     * @return
     *     possible object is
     *     {@link ArrayOfMoneyPlacementOperationView }
     *     
     */
    public ArrayOfMoneyPlacementOperationView getMoneyPlacementOperations() {
        return moneyPlacementOperations;
    }

    /**
     * Sets the value of the moneyPlacementOperations property.
     * 
     * @param value
     *     allowed object is
     *     {@link ArrayOfMoneyPlacementOperationView }
     *     
     */
    public void setMoneyPlacementOperations(ArrayOfMoneyPlacementOperationView value) {
        this.moneyPlacementOperations = value;
    }

    /**
     * Gets the value of the annulledOperations property.
     * 
     * @return
     *     possible object is
     *     {@link AnnulledOperationsView }
     *     
     */
    public AnnulledOperationsView getAnnulledOperations() {
        return annulledOperations;
    }

    /**
     * Sets the value of the annulledOperations property.
     * 
     * @param value
     *     allowed object is
     *     {@link AnnulledOperationsView }
     *     
     */
    public void setAnnulledOperations(AnnulledOperationsView value) {
        this.annulledOperations = value;
    }

    /**
     * Gets the value of the cashSum property.
     * 
     * @return
     *     possible object is
     *     {@link BigDecimal }
     *     
     */
    public BigDecimal getCashSum() {
        // May return null if CashSum was missing from the XML or never set, even though the schema
        // marks it required.
        return cashSum;
    }

    /**
     * Sets the value of the cashSum property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigDecimal }
     *     
     */
    public void setCashSum(BigDecimal value) {
        this.cashSum = value;
    }

    /**
     * Gets the value of the revenue property.
     * 
     * @return
     *     possible object is
     *     {@link BigDecimal }
     *     
     */
    public BigDecimal getRevenue() {
        return revenue;
    }

    /**
     * Sets the value of the revenue property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigDecimal }
     *     
     */
    public void setRevenue(BigDecimal value) {
        this.revenue = value;
    }

    /**
     * Gets the value of the endWorkSessionAccumulations property.
     * 
     * @return
     *     possible object is
     *     {@link AccumulationsView }
     *     
     */
    public AccumulationsView getEndWorkSessionAccumulations() {
        return endWorkSessionAccumulations;
    }

    /**
     * Sets the value of the endWorkSessionAccumulations property.
     * 
     * @param value
     *     allowed object is
     *     {@link AccumulationsView }
     *     
     */
    public void setEndWorkSessionAccumulations(AccumulationsView value) {
        this.endWorkSessionAccumulations = value;
    }

    /**
     * Gets the value of the isSynchronizedWithOFD property.
     * 
     */
    public boolean isIsSynchronizedWithOFD() {
        // Returns false both when the element said false and when it was absent.
        return isSynchronizedWithOFD;
    }

    /**
     * Sets the value of the isSynchronizedWithOFD property.
     * 
     */
    public void setIsSynchronizedWithOFD(boolean value) {
        this.isSynchronizedWithOFD = value;
    }

    /**
     * Gets the value of the documentLanguage property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDocumentLanguage() {
        return documentLanguage;
    }

    /**
     * Sets the value of the documentLanguage property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDocumentLanguage(String value) {
        this.documentLanguage = value;
    }

}
