package com.mivano.neofiscal.nfd.core.fscnode.client;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each 
 * Java content interface and Java element interface 
 * generated in the com.mivano.neofiscal.nfd.core.fscnode.client package. 
 * <p>An ObjectFactory allows you to programatically 
 * construct new instances of the Java representation 
 * for XML content. The Java representation of XML 
 * content can consist of schema derived interfaces 
 * and classes representing the binding of schema 
 * type definitions, element declarations and model 
 * groups.  Factory methods for each of these are 
 * provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: com.mivano.neofiscal.nfd.core.fscnode.client
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link PerformInitializationResponse }
     * 
     */
    public PerformInitializationResponse createPerformInitializationResponse() {
        // Each create method returns a new instance with every field at its Java default. Nothing
        // is cached or shared between calls. Because the class is an @XmlRegistry, a JAXBContext
        // built from this package uses it to discover the bound classes.
        return new PerformInitializationResponse();
    }

    /**
     * Create an instance of {@link RequestResult }
     * 
     */
    public RequestResult createRequestResult() {
        // RequestResult is the element type wrapped by PerformInitializationResponse, PingResponse
        // and RegisterOperationResponse. A fresh instance carries no result data until its fields
        // are set.
        return new RequestResult();
    }

    /**
     * Create an instance of {@link SynchronizeSettingsResponse }
     * 
     */
    public SynchronizeSettingsResponse createSynchronizeSettingsResponse() {
        return new SynchronizeSettingsResponse();
    }

    /**
     * Create an instance of {@link SendContextData }
     * 
     */
    public SendContextData createSendContextData() {
        return new SendContextData();
    }

    /**
     * Create an instance of {@link GetDocumentCopy }
     * 
     */
    public GetDocumentCopy createGetDocumentCopy() {
        return new GetDocumentCopy();
    }

    /**
     * Create an instance of {@link SendContextDataResponse }
     * 
     */
    public SendContextDataResponse createSendContextDataResponse() {
        return new SendContextDataResponse();
    }

    /**
     * Create an instance of {@link GetXReport }
     * 
     */
    public GetXReport createGetXReport() {
        return new GetXReport();
    }

    /**
     * Create an instance of {@link PingResponse }
     * 
     */
    public PingResponse createPingResponse() {
        // Like the other response types, the new PingResponse holds a null result, so marshalling
        // it produces an empty PingResponse element.
        return new PingResponse();
    }

    /**
     * Create an instance of {@link CloseCurrentWorkSessionResponse }
     * 
     */
    public CloseCurrentWorkSessionResponse createCloseCurrentWorkSessionResponse() {
        return new CloseCurrentWorkSessionResponse();
    }

    /**
     * Create an instance of {@link PerformInitialization }
     * 
     */
    public PerformInitialization createPerformInitialization() {
        return new PerformInitialization();
    }

    /**
     * Create an instance of {@link RegisterOperation }
     * 
     */
    public RegisterOperation createRegisterOperation() {
        return new RegisterOperation();
    }

    /**
     * Create an instance of {@link GetDocumentCopyResponse }
     * 
     */
    public GetDocumentCopyResponse createGetDocumentCopyResponse() {
        return new GetDocumentCopyResponse();
    }

    /**
     * Create an instance of {@link GetZReportCopy }
     * 
     */
    public GetZReportCopy createGetZReportCopy() {
        return new GetZReportCopy();
    }

    /**
     * Create an instance of {@link GetXReportResponse }
     * 
     */
    public GetXReportResponse createGetXReportResponse() {
        return new GetXReportResponse();
    }

    /**
     * Create an instance of {@link ConfirmInitializationResponse }
     * 
     */
    public ConfirmInitializationResponse createConfirmInitializationResponse() {
        return new ConfirmInitializationResponse();
    }

    /**
     * Create an instance of {@link RegisterOperationResponse }
     * 
     */
    public RegisterOperationResponse createRegisterOperationResponse() {
        return new RegisterOperationResponse();
    }

    /**
     * Create an instance of {@link ConfirmInitialization }
     * 
     */
    public ConfirmInitialization createConfirmInitialization() {
        return new ConfirmInitialization();
    }

    /**
     * Create an instance of {@link Ping }
     * 
     */
    public Ping createPing() {
        // Ping has no fields, so this instance always marshals to an empty Ping root element.
        return new Ping();
    }

    /**
     * Create an instance of {@link CloseCurrentWorkSession }
     * 
     */
    public CloseCurrentWorkSession createCloseCurrentWorkSession() {
        return new CloseCurrentWorkSession();
    }

    /**
     * Create an instance of {@link GetZReportCopyResponse }
     * 
     */
    public GetZReportCopyResponse createGetZReportCopyResponse() {
        return new GetZReportCopyResponse();
    }

    /**
     * Create an instance of {@link SynchronizeSettings }
     * 
     */
    public SynchronizeSettings createSynchronizeSettings() {
        return new SynchronizeSettings();
    }

    /**
     * Create an instance of {@link WorkSessionView }
     * 
     */
    public WorkSessionView createWorkSessionView() {
        return new WorkSessionView();
    }

    /**
     * Create an instance of {@link MoneyPlacementOperationView }
     * 
     */
    public MoneyPlacementOperationView createMoneyPlacementOperationView() {
        return new MoneyPlacementOperationView();
    }

    /**
     * Create an instance of {@link KKMInitializationView }
     * 
     */
    public KKMInitializationView createKKMInitializationView() {
        return new KKMInitializationView();
    }

    /**
     * Create an instance of {@link TaxView }
     * 
     */
    public TaxView createTaxView() {
        return new TaxView();
    }

    /**
     * Create an instance of {@link ExtendedBill }
     * 
     */
    public ExtendedBill createExtendedBill() {
        return new ExtendedBill();
    }

    /**
     * Create an instance of {@link OFDZReportData }
     * 
     */
    public OFDZReportData createOFDZReportData() {
        // The concrete OFDZReportData has a factory method while its abstract base OFDZXReportData
        // has none, because JAXB can only create the subclasses listed in the base's @XmlSeeAlso.
        return new OFDZReportData();
    }

    /**
     * Create an instance of {@link ConfirmedKKMInitializationView }
     * 
     */
    public ConfirmedKKMInitializationView createConfirmedKKMInitializationView() {
        return new ConfirmedKKMInitializationView();
    }

    /**
     * Create an instance of {@link ArrayOfPaymentView }
     * 
     */
    public ArrayOfPaymentView createArrayOfPaymentView() {
        return new ArrayOfPaymentView();
    }

    /**
     * Create an instance of {@link ItemCheckingResult }
     * 
     */
    public ItemCheckingResult createItemCheckingResult() {
        return new ItemCheckingResult();
    }

    /**
     * Create an instance of {@link LastStateView }
     * 
     */
    public LastStateView createLastStateView() {
        return new LastStateView();
    }

    /**
     * Create an instance of {@link ArrayOfOFDOperationView }
     * 
     */
    public ArrayOfOFDOperationView createArrayOfOFDOperationView() {
        return new ArrayOfOFDOperationView();
    }

    /**
     * Create an instance of {@link OFDOperationView }
     * 
     */
    public OFDOperationView createOFDOperationView() {
        return new OFDOperationView();
    }

    /**
     * Create an instance of {@link ArrayOfSectionView }
     * 
     */
    public ArrayOfSectionView createArrayOfSectionView() {
        return new ArrayOfSectionView();
    }

    /**
     * Create an instance of {@link ArrayOfModificatorView }
     * 
     */
    public ArrayOfModificatorView createArrayOfModificatorView() {
        return new ArrayOfModificatorView();
    }

    /**
     * Create an instance of {@link ModificatorView }
     * 
     */
    public ModificatorView createModificatorView() {
        return new ModificatorView();
    }

    /**
     * Create an instance of {@link AccumulationsView }
     * 
     */
    public AccumulationsView createAccumulationsView() {
        return new AccumulationsView();
    }

    /**
     * Create an instance of {@link ExtendedWorkSessionView }
     * 
     */
    public ExtendedWorkSessionView createExtendedWorkSessionView() {
        return new ExtendedWorkSessionView();
    }

    /**
     * Create an instance of {@link SectionView }
     * 
     */
    public SectionView createSectionView() {
        return new SectionView();
    }

    /**
     * Create an instance of {@link SettingsStateView }
     * 
     */
    public SettingsStateView createSettingsStateView() {
        return new SettingsStateView();
    }

    /**
     * Create an instance of {@link SettingsView }
     * 
     */
    public SettingsView createSettingsView() {
        return new SettingsView();
    }

    /**
     * Create an instance of {@link ArrayOfTaxView }
     * 
     */
    public ArrayOfTaxView createArrayOfTaxView() {
        return new ArrayOfTaxView();
    }

    /**
     * Create an instance of {@link PaymentView }
     * 
     */
    public PaymentView createPaymentView() {
        return new PaymentView();
    }

    /**
     * Create an instance of {@link OFDPaymentView }
     * 
     */
    public OFDPaymentView createOFDPaymentView() {
        return new OFDPaymentView();
    }

    /**
     * Create an instance of {@link ArrayOfMoneyPlacementOperationView }
     * 
     */
    public ArrayOfMoneyPlacementOperationView createArrayOfMoneyPlacementOperationView() {
        return new ArrayOfMoneyPlacementOperationView();
    }

    /**
     * Create an instance of {@link OFDXReportData }
     * 
     */
    public OFDXReportData createOFDXReportData() {
        // OFDXReportData is the other concrete subclass of OFDZXReportData. Its inherited
        // primitive fields start at 0 and false, so they are written with those values unless set.
        return new OFDXReportData();
    }

    /**
     * Create an instance of {@link SignatureCheckingResult }
     * 
     */
    public SignatureCheckingResult createSignatureCheckingResult() {
        return new SignatureCheckingResult();
    }

    /**
     * Create an instance of {@link AnnulledOperationsView }
     * 
     */
    public AnnulledOperationsView createAnnulledOperationsView() {
        return new AnnulledOperationsView();
    }

    /**
     * Create an instance of {@link TotalResultView }
     * 
     */
    public TotalResultView createTotalResultView() {
        return new TotalResultView();
    }

    /**
     * Create an instance of {@link ParentTicketView }
     * 
     */
    public ParentTicketView createParentTicketView() {
        // ParentTicketView's required OperationDateTime and Amount are null on a new instance.
        // They are left out when marshalling until the caller sets them.
        return new ParentTicketView();
    }

}
