package rendadex;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Response wrapper of the receiveGsmSignal operation: the server's answer travels as the element
 * "return".
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "receiveGsmSignalResponse", propOrder = {
    "_return"
})
public class ReceiveGsmSignalResponse {

    // The underscore avoids the Java keyword; the element is still "return". Being primitive, the
    // field stays false when no element arrives.
    @XmlElement(name = "return")
    protected boolean _return;

    public boolean isReturn() {
        return _return;
    }

    public void setReturn(boolean value) {
        this._return = value;
    }

}
