/*
 * Declares the SOAP operations a client can call on the reception service: battery level, status,
 * position and GSM signal each send one string and get back a boolean, while obtainConfiguration
 * sends one string and gets back a list of strings. JAX-WS reads the annotations to map each
 * method onto request and response wrapper elements in the service namespace. Callers get an
 * implementation of this interface as a proxy from
 * ReceptionFacadeEJBService.getReceptionFacadeEJBPort.
 */
package rendadex;

import java.util.List;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.ws.RequestWrapper;
import javax.xml.ws.ResponseWrapper;

/**
 * The name and namespace identify the WSDL port type that proxies bind to; XmlSeeAlso registers
 * the JAXB ObjectFactory so the wrapper classes named below can be marshalled.
 */
@WebService(targetNamespace = "http://rendaDex/", name = "ReceptionFacadeEJB")
@XmlSeeAlso({rendadex.ObjectFactory.class})
public interface ReceptionFacadeEJB {

    // The string goes out as an unqualified arg0 element inside a receiveBatteryLevel wrapper, and
    // the boolean is read back from the unqualified return element of the response wrapper.
    @RequestWrapper(localName = "receiveBatteryLevel", targetNamespace = "http://rendaDex/", className = "rendadex.ReceiveBatteryLevel")
    @WebResult(targetNamespace = "")
    @ResponseWrapper(localName = "receiveBatteryLevelResponse", targetNamespace = "http://rendaDex/", className = "rendadex.ReceiveBatteryLevelResponse")
    @WebMethod
    public boolean receiveBatteryLevel(
        @WebParam(name = "arg0", targetNamespace = "") String text);

    // The same wrapper pattern as the other operations; the order of the annotations has no
    // effect.
    @ResponseWrapper(localName = "receiveStatusResponse", targetNamespace = "http://rendaDex/", className = "rendadex.ReceiveStatusResponse")
    @RequestWrapper(localName = "receiveStatus", targetNamespace = "http://rendaDex/", className = "rendadex.ReceiveStatus")
    @WebResult(targetNamespace = "")
    @WebMethod
    public boolean receiveStatus(
        @WebParam(name = "arg0", targetNamespace = "") String text);

    // This is the only operation returning a collection, so JAXB collects the repeated return
    // elements of the response wrapper into the list.
    @RequestWrapper(localName = "obtainConfiguration", targetNamespace = "http://rendaDex/", className = "rendadex.ObtainConfiguration")
    @WebResult(targetNamespace = "")
    @ResponseWrapper(localName = "obtainConfigurationResponse", targetNamespace = "http://rendaDex/", className = "rendadex.ObtainConfigurationResponse")
    @WebMethod
    public List<java.lang.String> obtainConfiguration(
        @WebParam(name = "arg0", targetNamespace = "") String text);

    // The position text is sent as-is; any format it follows is decided by the receiving service,
    // not here.
    @RequestWrapper(localName = "receivePosition", targetNamespace = "http://rendaDex/", className = "rendadex.ReceivePosition")
    @WebResult(targetNamespace = "")
    @ResponseWrapper(localName = "receivePositionResponse", targetNamespace = "http://rendaDex/", className = "rendadex.ReceivePositionResponse")
    @WebMethod
    public boolean receivePosition(
        @WebParam(name = "arg0", targetNamespace = "") String text);

    // Same single-string, boolean-result shape as receiveBatteryLevel, with its own wrapper
    // element names.
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "receiveGsmSignal", targetNamespace = "http://rendaDex/", className = "rendadex.ReceiveGsmSignal")
    @ResponseWrapper(localName = "receiveGsmSignalResponse", targetNamespace = "http://rendaDex/", className = "rendadex.ReceiveGsmSignalResponse")
    @WebMethod
    public boolean receiveGsmSignal(
        @WebParam(name = "arg0", targetNamespace = "") String text);

}
