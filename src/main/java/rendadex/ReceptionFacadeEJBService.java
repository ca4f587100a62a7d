/*
 * Creates JAX-WS client proxies for the reception service. A static initializer parses a fixed
 * WSDL address once and stores either the URL or the failure. The constructors that take no URL
 * rethrow that stored failure, while the ones given a URL never consult it. After constructing the
 * service, call getReceptionFacadeEJBPort to get a ReceptionFacadeEJB proxy whose methods send
 * SOAP requests.
 */
package rendadex;

import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;
import javax.xml.ws.WebServiceException;
import javax.xml.ws.WebServiceFeature;

@WebServiceClient(name = "ReceptionFacadeEJBService", targetNamespace = "http://rendaDex/", wsdlLocation = "http://localhost:8080/J-trackingEJB/ReceptionFacadeEJB?wsdl")
public class ReceptionFacadeEJBService
    extends Service
{

    /**
     * Null when parsing the fixed address failed; in that case the exception field below is set.
     */
    private final static URL RECEPTIONFACADEEJBSERVICE_WSDL_LOCATION;
    /**
     * Holds the parse failure so that it surfaces when a default constructor runs, not while the
     * class is loading.
     */
    private final static WebServiceException RECEPTIONFACADEEJBSERVICE_EXCEPTION;
    private final static QName RECEPTIONFACADEEJBSERVICE_QNAME = new QName("http://rendaDex/", "ReceptionFacadeEJBService");

    static {
        // Locals let both final fields be assigned exactly once, whichever branch runs.
        URL url = null;
        WebServiceException e = null;
        try {
            url = new URL("http://localhost:8080/J-trackingEJB/ReceptionFacadeEJB?wsdl");
        } catch (MalformedURLException ex) {
            // Wrapping the error instead of throwing it keeps class initialization from failing,
            // which would otherwise make the class unusable even with a caller-supplied URL.
            e = new WebServiceException(ex);
        }
        RECEPTIONFACADEEJBSERVICE_WSDL_LOCATION = url;
        RECEPTIONFACADEEJBSERVICE_EXCEPTION = e;
    }

    public ReceptionFacadeEJBService() {
        // __getWsdlLocation runs before the superclass constructor, so a bad fixed address throws
        // here.
        super(__getWsdlLocation(), RECEPTIONFACADEEJBSERVICE_QNAME);
    }

    public ReceptionFacadeEJBService(WebServiceFeature... features) {
        super(__getWsdlLocation(), RECEPTIONFACADEEJBSERVICE_QNAME, features);
    }

    /**
     * A caller-supplied WSDL URL points the client at another deployment and bypasses the stored
     * parse failure.
     */
    public ReceptionFacadeEJBService(URL wsdlLocation) {
        super(wsdlLocation, RECEPTIONFACADEEJBSERVICE_QNAME);
    }

    public ReceptionFacadeEJBService(URL wsdlLocation, WebServiceFeature... features) {
        super(wsdlLocation, RECEPTIONFACADEEJBSERVICE_QNAME, features);
    }

    /**
     * The service name must match a service in the given WSDL for the Service to be created.
     */
    public ReceptionFacadeEJBService(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    public ReceptionFacadeEJBService(URL wsdlLocation, QName serviceName, WebServiceFeature... features) {
        super(wsdlLocation, serviceName, features);
    }

    /**
     * 
     * @return
     *     returns ReceptionFacadeEJB
     */
    @WebEndpoint(name = "ReceptionFacadeEJBPort")
    public ReceptionFacadeEJB getReceptionFacadeEJBPort() {
        // The port QName must match a port in the WSDL for a ReceptionFacadeEJB proxy to be
        // returned.
        return super.getPort(new QName("http://rendaDex/", "ReceptionFacadeEJBPort"), ReceptionFacadeEJB.class);
    }

    /**
     * 
     * @param features
     *     A list of {@link javax.xml.ws.WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     * @return
     *     returns ReceptionFacadeEJB
     */
    @WebEndpoint(name = "ReceptionFacadeEJBPort")
    public ReceptionFacadeEJB getReceptionFacadeEJBPort(WebServiceFeature... features) {
        // The given features apply to this proxy; features not listed keep their defaults.
        return super.getPort(new QName("http://rendaDex/", "ReceptionFacadeEJBPort"), ReceptionFacadeEJB.class, features);
    }

    /**
     * Either throws the stored exception, the same instance on every call, or returns the parsed
     * URL.
     */
    private static URL __getWsdlLocation() {
        if (RECEPTIONFACADEEJBSERVICE_EXCEPTION!= null) {
            throw RECEPTIONFACADEEJBSERVICE_EXCEPTION;
        }
        return RECEPTIONFACADEEJBSERVICE_WSDL_LOCATION;
    }

}
