/*
 * Declares the remote operations that the JAX-WS runtime turns into a dynamic proxy. The runtime
 * reads the annotations to marshal each call. Arguments go into the class named by @RequestWrapper
 * and are sent with the matching SOAPAction. The result is read back out of the @ResponseWrapper
 * class. Every operation returns a RequestResult. Ping takes no arguments. The two initialization
 * calls take only signedXmlRequest. All the others send clientAreaContext first and
 * signedXmlRequest second. That order matches the propOrder of wrapper classes such as GetXReport
 * and GetDocumentCopy, so reordering parameters here without changing the wrapper would send
 * elements in the wrong sequence.
 */
package com.mivano.neofiscal.nfd.core.fscnode.client;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.ws.RequestWrapper;
import javax.xml.ws.ResponseWrapper;

/**
 * The name and the "NeoFiscal" namespace use the same namespace as the QNames in
 * ExtendedFiscalizationService. The runtime resolves ports by matching these values against the
 * WSDL, so changing one side alone makes getPort fail.
 */
@WebService(name = "ExtendedFiscalizationServiceSoap", targetNamespace = "NeoFiscal")
@XmlSeeAlso({
    // Adds the ObjectFactory class to the JAXB context, so the element declarations it registers
    // are known when the wrapper and result types are marshalled and unmarshalled.
    ObjectFactory.class
})
public interface ExtendedFiscalizationServiceSoap {


    /**
     * 
     * @param signedXmlRequest
     * @return
     *     returns com.mivano.neofiscal.nfd.core.fscnode.client.RequestResult
     */
    @WebMethod(operationName = "PerformInitialization", action = "NeoFiscal/PerformInitialization")
    @WebResult(name = "PerformInitializationResult", targetNamespace = "NeoFiscal")
    @RequestWrapper(localName = "PerformInitialization", targetNamespace = "NeoFiscal", className = "com.mivano.neofiscal.nfd.core.fscnode.client.PerformInitialization")
    @ResponseWrapper(localName = "PerformInitializationResponse", targetNamespace = "NeoFiscal", className = "com.mivano.neofiscal.nfd.core.fscnode.client.PerformInitializationResponse")
    public RequestResult performInitialization(
        @WebParam(name = "signedXmlRequest", targetNamespace = "NeoFiscal")
        String signedXmlRequest);

    /**
     * 
     * @param signedXmlRequest
     * @return
     *     returns com.mivano.neofiscal.nfd.core.fscnode.client.RequestResult
     */
    @WebMethod(operationName = "ConfirmInitialization", action = "NeoFiscal/ConfirmInitialization")
    @WebResult(name = "ConfirmInitializationResult", targetNamespace = "NeoFiscal")
    @RequestWrapper(localName = "ConfirmInitialization", targetNamespace = "NeoFiscal", className = "com.mivano.neofiscal.nfd.core.fscnode.client.ConfirmInitialization")
    @ResponseWrapper(localName = "ConfirmInitializationResponse", targetNamespace = "NeoFiscal", className = "com.mivano.neofiscal.nfd.core.fscnode.client.ConfirmInitializationResponse")
    public RequestResult confirmInitialization(
        @WebParam(name = "signedXmlRequest", targetNamespace = "NeoFiscal")
        String signedXmlRequest);

    /**
     * 
     * @param clientAreaContext
     * @param signedXmlRequest
     * @return
     *     returns com.mivano.neofiscal.nfd.core.fscnode.client.RequestResult
     */
    @WebMethod(operationName = "RegisterOperation", action = "NeoFiscal/RegisterOperation")
    @WebResult(name = "RegisterOperationResult", targetNamespace = "NeoFiscal")
    @RequestWrapper(localName = "RegisterOperation", targetNamespace = "NeoFiscal", className = "com.mivano.neofiscal.nfd.core.fscnode.client.RegisterOperation")
    @ResponseWrapper(localName = "RegisterOperationResponse", targetNamespace = "NeoFiscal", className = "com.mivano.neofiscal.nfd.core.fscnode.client.RegisterOperationResponse")
    public RequestResult registerOperation(
        @WebParam(name = "clientAreaContext", targetNamespace = "NeoFiscal")
        String clientAreaContext,
        @WebParam(name = "signedXmlRequest", targetNamespace = "NeoFiscal")
        String signedXmlRequest);

    /**
     * 
     * @param clientAreaContext
     * @param signedXmlRequest
     * @return
     *     returns com.mivano.neofiscal.nfd.core.fscnode.client.RequestResult
     */
    @WebMethod(operationName = "CloseCurrentWorkSession", action = "NeoFiscal/CloseCurrentWorkSession")
    @WebResult(name = "CloseCurrentWorkSessionResult", targetNamespace = "NeoFiscal")
    @RequestWrapper(localName = "CloseCurrentWorkSession", targetNamespace = "NeoFiscal", className = "com.mivano.neofiscal.nfd.core.fscnode.client.CloseCurrentWorkSession")
    @ResponseWrapper(localName = "CloseCurrentWorkSessionResponse", targetNamespace = "NeoFiscal", className = "com.mivano.neofiscal.nfd.core.fscnode.client.CloseCurrentWorkSessionResponse")
    public RequestResult closeCurrentWorkSession(
        @WebParam(name = "clientAreaContext", targetNamespace = "NeoFiscal")
        String clientAreaContext,
        @WebParam(name = "signedXmlRequest", targetNamespace = "NeoFiscal")
        String signedXmlRequest);

    /**
     * 
     * @param clientAreaContext
     * @param signedXmlRequest
     * @return
     *     returns com.mivano.neofiscal.nfd.core.fscnode.client.RequestResult
     */
    @WebMethod(operationName = "GetXReport", action = "NeoFiscal/GetXReport")
    @WebResult(name = "GetXReportResult", targetNamespace = "NeoFiscal")
    @RequestWrapper(localName = "GetXReport", targetNamespace = "NeoFiscal", className = "com.mivano.neofiscal.nfd.core.fscnode.client.GetXReport")
    @ResponseWrapper(localName = "GetXReportResponse", targetNamespace = "NeoFiscal", className = "com.mivano.neofiscal.nfd.core.fscnode.client.GetXReportResponse")
    public RequestResult getXReport(
        @WebParam(name = "clientAreaContext", targetNamespace = "NeoFiscal")
        String clientAreaContext,
        @WebParam(name = "signedXmlRequest", targetNamespace = "NeoFiscal")
        String signedXmlRequest);

    /**
     * 
     * @param clientAreaContext
     * @param signedXmlRequest
     * @return
     *     returns com.mivano.neofiscal.nfd.core.fscnode.client.RequestResult
     */
    @WebMethod(operationName = "GetDocumentCopy", action = "NeoFiscal/GetDocumentCopy")
    @WebResult(name = "GetDocumentCopyResult", targetNamespace = "NeoFiscal")
    @RequestWrapper(localName = "GetDocumentCopy", targetNamespace = "NeoFiscal", className = "com.mivano.neofiscal.nfd.core.fscnode.client.GetDocumentCopy")
    @ResponseWrapper(localName = "GetDocumentCopyResponse", targetNamespace = "NeoFiscal", className = "com.mivano.neofiscal.nfd.core.fscnode.client.GetDocumentCopyResponse")
    public RequestResult getDocumentCopy(
        @WebParam(name = "clientAreaContext", targetNamespace = "NeoFiscal")
        String clientAreaContext,
        @WebParam(name = "signedXmlRequest", targetNamespace = "NeoFiscal")
        String signedXmlRequest);

    /**
     * 
     * @param clientAreaContext
     * @param signedXmlRequest
     * @return
     *     returns com.mivano.neofiscal.nfd.core.fscnode.client.RequestResult
     */
    @WebMethod(operationName = "GetZReportCopy", action = "NeoFiscal/GetZReportCopy")
    @WebResult(name = "GetZReportCopyResult", targetNamespace = "NeoFiscal")
    @RequestWrapper(localName = "GetZReportCopy", targetNamespace = "NeoFiscal", className = "com.mivano.neofiscal.nfd.core.fscnode.client.GetZReportCopy")
    @ResponseWrapper(localName = "GetZReportCopyResponse", targetNamespace = "NeoFiscal", className = "com.mivano.neofiscal.nfd.core.fscnode.client.GetZReportCopyResponse")
    public RequestResult getZReportCopy(
        @WebParam(name = "clientAreaContext", targetNamespace = "NeoFiscal")
        String clientAreaContext,
        @WebParam(name = "signedXmlRequest", targetNamespace = "NeoFiscal")
        String signedXmlRequest);

    /**
     * 
     * @param clientAreaContext
     * @param signedXmlRequest
     * @return
     *     returns com.mivano.neofiscal.nfd.core.fscnode.client.RequestResult
     */
    @WebMethod(operationName = "SynchronizeSettings", action = "NeoFiscal/SynchronizeSettings")
    @WebResult(name = "SynchronizeSettingsResult", targetNamespace = "NeoFiscal")
    @RequestWrapper(localName = "SynchronizeSettings", targetNamespace = "NeoFiscal", className = "com.mivano.neofiscal.nfd.core.fscnode.client.SynchronizeSettings")
    @ResponseWrapper(localName = "SynchronizeSettingsResponse", targetNamespace = "NeoFiscal", className = "com.mivano.neofiscal.nfd.core.fscnode.client.SynchronizeSettingsResponse")
    public RequestResult synchronizeSettings(
        @WebParam(name = "clientAreaContext", targetNamespace = "NeoFiscal")
        String clientAreaContext,
        @WebParam(name = "signedXmlRequest", targetNamespace = "NeoFiscal")
        String signedXmlRequest);

    /**
     * 
     * @param clientAreaContext
     * @param signedXmlRequest
     * @return
     *     returns com.mivano.neofiscal.nfd.core.fscnode.client.RequestResult
     */
    @WebMethod(operationName = "SendContextData", action = "NeoFiscal/SendContextData")
    @WebResult(name = "SendContextDataResult", targetNamespace = "NeoFiscal")
    @RequestWrapper(localName = "SendContextData", targetNamespace = "NeoFiscal", className = "com.mivano.neofiscal.nfd.core.fscnode.client.SendContextData")
    @ResponseWrapper(localName = "SendContextDataResponse", targetNamespace = "NeoFiscal", className = "com.mivano.neofiscal.nfd.core.fscnode.client.SendContextDataResponse")
    public RequestResult sendContextData(
        @WebParam(name = "clientAreaContext", targetNamespace = "NeoFiscal")
        String clientAreaContext,
        @WebParam(name = "signedXmlRequest", targetNamespace = "NeoFiscal")
        String signedXmlRequest);

    /**
     * 
     * @return
     *     returns com.mivano.neofiscal.nfd.core.fscnode.client.RequestResult
     */
    @WebMethod(operationName = "Ping", action = "NeoFiscal/Ping")
    @WebResult(name = "PingResult", targetNamespace = "NeoFiscal")
    @RequestWrapper(localName = "Ping", targetNamespace = "NeoFiscal", className = "com.mivano.neofiscal.nfd.core.fscnode.client.Ping")
    @ResponseWrapper(localName = "PingResponse", targetNamespace = "NeoFiscal", className = "com.mivano.neofiscal.nfd.core.fscnode.client.PingResponse")
    public RequestResult ping();

}
