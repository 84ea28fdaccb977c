/*
 * Builds JAX-WS client proxies for the NeoFiscal extended fiscalization service. A static
 * initializer parses the default WSDL address once. If parsing fails, the error is stored and
 * thrown only when a constructor that relies on that default runs. Constructors that take a URL
 * skip the default entirely. The port getters then return proxies typed as
 * ExtendedFiscalizationServiceSoap for either of two endpoints.
 */
package com.mivano.neofiscal.nfd.core.fscnode.client;

import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;
import javax.xml.ws.WebServiceException;
import javax.xml.ws.WebServiceFeature;

@WebServiceClient(name = "ExtendedFiscalizationService", targetNamespace = "NeoFiscal", wsdlLocation = "http://localhost/FSCNode-II/ExtendedFiscalizationService.asmx?wsdl")
public class ExtendedFiscalizationService
    extends Service
{

    /**
     * Set exactly once by the static block; null only when the default address failed to parse.
     */
    private final static URL EXTENDEDFISCALIZATIONSERVICE_WSDL_LOCATION;
    /**
     * Non-null only when parsing failed; __getWsdlLocation checks it before returning the URL.
     */
    private final static WebServiceException EXTENDEDFISCALIZATIONSERVICE_EXCEPTION;
    private final static QName EXTENDEDFISCALIZATIONSERVICE_QNAME = new QName("NeoFiscal", "ExtendedFiscalizationService");

    static {
        // Locals are used because each static final field must be assigned exactly once, even on
        // the failure path.
        URL url = null;
        WebServiceException e = null;
        try {
            url = new URL("http://localhost/FSCNode-II/ExtendedFiscalizationService.asmx?wsdl");
        } catch (MalformedURLException ex) {
            e = new WebServiceException(ex);
        }
        EXTENDEDFISCALIZATIONSERVICE_WSDL_LOCATION = url;
        EXTENDEDFISCALIZATIONSERVICE_EXCEPTION = e;
    }

    /**
     * A malformed default URL surfaces here as a WebServiceException, not as a class-loading
     * error.
     */
    public ExtendedFiscalizationService() {
        super(__getWsdlLocation(), EXTENDEDFISCALIZATIONSERVICE_QNAME);
    }

    public ExtendedFiscalizationService(WebServiceFeature... features) {
        super(__getWsdlLocation(), EXTENDEDFISCALIZATIONSERVICE_QNAME, features);
    }

    /**
     * Never consults the stored exception, so a caller-supplied WSDL URL works even if the default
     * is bad.
     */
    public ExtendedFiscalizationService(URL wsdlLocation) {
        super(wsdlLocation, EXTENDEDFISCALIZATIONSERVICE_QNAME);
    }

    public ExtendedFiscalizationService(URL wsdlLocation, WebServiceFeature... features) {
        super(wsdlLocation, EXTENDEDFISCALIZATIONSERVICE_QNAME, features);
    }

    public ExtendedFiscalizationService(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    public ExtendedFiscalizationService(URL wsdlLocation, QName serviceName, WebServiceFeature... features) {
        super(wsdlLocation, serviceName, features);
    }

    @WebEndpoint(name = "ExtendedFiscalizationServiceSoap")
    public ExtendedFiscalizationServiceSoap getExtendedFiscalizationServiceSoap() {
        // The QName local part picks the port element in the WSDL.
        return super.getPort(new QName("NeoFiscal", "ExtendedFiscalizationServiceSoap"), ExtendedFiscalizationServiceSoap.class);
    }

    @WebEndpoint(name = "ExtendedFiscalizationServiceSoap")
    public ExtendedFiscalizationServiceSoap getExtendedFiscalizationServiceSoap(WebServiceFeature... features) {
        return super.getPort(new QName("NeoFiscal", "ExtendedFiscalizationServiceSoap"), ExtendedFiscalizationServiceSoap.class, features);
    }

    @WebEndpoint(name = "ExtendedFiscalizationServiceSoap12")
    public ExtendedFiscalizationServiceSoap getExtendedFiscalizationServiceSoap12() {
        // Returns the same interface as the SOAP 1.1 getter; only the WSDL port, and thus its
        // binding, differs.
        return super.getPort(new QName("NeoFiscal", "ExtendedFiscalizationServiceSoap12"), ExtendedFiscalizationServiceSoap.class);
    }

    @WebEndpoint(name = "ExtendedFiscalizationServiceSoap12")
    public ExtendedFiscalizationServiceSoap getExtendedFiscalizationServiceSoap12(WebServiceFeature... features) {
        return super.getPort(new QName("NeoFiscal", "ExtendedFiscalizationServiceSoap12"), ExtendedFiscalizationServiceSoap.class, features);
    }

    private static URL __getWsdlLocation() {
        // Rethrows the same stored instance on every call.
        if (EXTENDEDFISCALIZATIONSERVICE_EXCEPTION!= null) {
            throw EXTENDEDFISCALIZATIONSERVICE_EXCEPTION;
        }
        return EXTENDEDFISCALIZATIONSERVICE_WSDL_LOCATION;
    }

}
