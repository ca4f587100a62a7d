package rendadex;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

@XmlRegistry
public class ObjectFactory {

    /**
     * These QNames must match the element names in the service schema exactly; a wrong local name
     * or namespace would stop JAXB from matching that message when reading or writing.
     */
    private final static QName _ReceiveStatus_QNAME = new QName("http://rendaDex/", "receiveStatus");
    private final static QName _ReceiveStatusResponse_QNAME = new QName("http://rendaDex/", "receiveStatusResponse");
    private final static QName _ReceivePositionResponse_QNAME = new QName("http://rendaDex/", "receivePositionResponse");
    private final static QName _ReceiveBatteryLevel_QNAME = new QName("http://rendaDex/", "receiveBatteryLevel");
    private final static QName _ReceiveBatteryLevelResponse_QNAME = new QName("http://rendaDex/", "receiveBatteryLevelResponse");
    private final static QName _ObtainConfiguration_QNAME = new QName("http://rendaDex/", "obtainConfiguration");
    private final static QName _ReceiveGsmSignalResponse_QNAME = new QName("http://rendaDex/", "receiveGsmSignalResponse");
    private final static QName _ObtainConfigurationResponse_QNAME = new QName("http://rendaDex/", "obtainConfigurationResponse");
    private final static QName _ReceivePosition_QNAME = new QName("http://rendaDex/", "receivePosition");
    private final static QName _ReceiveGsmSignal_QNAME = new QName("http://rendaDex/", "receiveGsmSignal");

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: rendadex
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link ReceiveBatteryLevel }
     * 
     */
    public ReceiveBatteryLevel createReceiveBatteryLevel() {
        return new ReceiveBatteryLevel();
    }

    /**
     * Create an instance of {@link ReceiveBatteryLevelResponse }
     * 
     */
    public ReceiveBatteryLevelResponse createReceiveBatteryLevelResponse() {
        return new ReceiveBatteryLevelResponse();
    }

    /**
     * Create an instance of {@link ReceiveGsmSignalResponse }
     * 
     */
    public ReceiveGsmSignalResponse createReceiveGsmSignalResponse() {
        return new ReceiveGsmSignalResponse();
    }

    /**
     * Create an instance of {@link ObtainConfiguration }
     * 
     */
    public ObtainConfiguration createObtainConfiguration() {
        return new ObtainConfiguration();
    }

    /**
     * Create an instance of {@link ReceiveGsmSignal }
     * 
     */
    public ReceiveGsmSignal createReceiveGsmSignal() {
        return new ReceiveGsmSignal();
    }

    /**
     * Create an instance of {@link ObtainConfigurationResponse }
     * 
     */
    public ObtainConfigurationResponse createObtainConfigurationResponse() {
        return new ObtainConfigurationResponse();
    }

    /**
     * Create an instance of {@link ReceivePosition }
     * 
     */
    public ReceivePosition createReceivePosition() {
        return new ReceivePosition();
    }

    /**
     * Create an instance of {@link ReceiveStatus }
     * 
     */
    public ReceiveStatus createReceiveStatus() {
        return new ReceiveStatus();
    }

    /**
     * Create an instance of {@link ReceiveStatusResponse }
     * 
     */
    public ReceiveStatusResponse createReceiveStatusResponse() {
        return new ReceiveStatusResponse();
    }

    /**
     * Create an instance of {@link ReceivePositionResponse }
     * 
     */
    public ReceivePositionResponse createReceivePositionResponse() {
        return new ReceivePositionResponse();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ReceiveStatus }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://rendaDex/", name = "receiveStatus")
    public JAXBElement<ReceiveStatus> createReceiveStatus(ReceiveStatus value) {
        // The scope argument is null, so the element is declared globally, not inside another
        // type; the same holds for every element factory below.
        return new JAXBElement<ReceiveStatus>(_ReceiveStatus_QNAME, ReceiveStatus.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ReceiveStatusResponse }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://rendaDex/", name = "receiveStatusResponse")
    public JAXBElement<ReceiveStatusResponse> createReceiveStatusResponse(ReceiveStatusResponse value) {
        return new JAXBElement<ReceiveStatusResponse>(_ReceiveStatusResponse_QNAME, ReceiveStatusResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ReceivePositionResponse }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://rendaDex/", name = "receivePositionResponse")
    public JAXBElement<ReceivePositionResponse> createReceivePositionResponse(ReceivePositionResponse value) {
        return new JAXBElement<ReceivePositionResponse>(_ReceivePositionResponse_QNAME, ReceivePositionResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ReceiveBatteryLevel }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://rendaDex/", name = "receiveBatteryLevel")
    public JAXBElement<ReceiveBatteryLevel> createReceiveBatteryLevel(ReceiveBatteryLevel value) {
        return new JAXBElement<ReceiveBatteryLevel>(_ReceiveBatteryLevel_QNAME, ReceiveBatteryLevel.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ReceiveBatteryLevelResponse }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://rendaDex/", name = "receiveBatteryLevelResponse")
    public JAXBElement<ReceiveBatteryLevelResponse> createReceiveBatteryLevelResponse(ReceiveBatteryLevelResponse value) {
        return new JAXBElement<ReceiveBatteryLevelResponse>(_ReceiveBatteryLevelResponse_QNAME, ReceiveBatteryLevelResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ObtainConfiguration }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://rendaDex/", name = "obtainConfiguration")
    public JAXBElement<ObtainConfiguration> createObtainConfiguration(ObtainConfiguration value) {
        return new JAXBElement<ObtainConfiguration>(_ObtainConfiguration_QNAME, ObtainConfiguration.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ReceiveGsmSignalResponse }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://rendaDex/", name = "receiveGsmSignalResponse")
    public JAXBElement<ReceiveGsmSignalResponse> createReceiveGsmSignalResponse(ReceiveGsmSignalResponse value) {
        return new JAXBElement<ReceiveGsmSignalResponse>(_ReceiveGsmSignalResponse_QNAME, ReceiveGsmSignalResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ObtainConfigurationResponse }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://rendaDex/", name = "obtainConfigurationResponse")
    public JAXBElement<ObtainConfigurationResponse> createObtainConfigurationResponse(ObtainConfigurationResponse value) {
        return new JAXBElement<ObtainConfigurationResponse>(_ObtainConfigurationResponse_QNAME, ObtainConfigurationResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ReceivePosition }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://rendaDex/", name = "receivePosition")
    public JAXBElement<ReceivePosition> createReceivePosition(ReceivePosition value) {
        return new JAXBElement<ReceivePosition>(_ReceivePosition_QNAME, ReceivePosition.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ReceiveGsmSignal }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://rendaDex/", name = "receiveGsmSignal")
    public JAXBElement<ReceiveGsmSignal> createReceiveGsmSignal(ReceiveGsmSignal value) {
        return new JAXBElement<ReceiveGsmSignal>(_ReceiveGsmSignal_QNAME, ReceiveGsmSignal.class, null, value);
    }

}
