package rendadex;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Request wrapper of the receivePosition operation: the message text travels as the element "arg0".
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "receivePosition", propOrder = {
    "arg0"
})
public class ReceivePosition {

    // JAXB binds arg0 itself through field access, so the field name is the element name.
    protected String arg0;

    public String getArg0() {
        return arg0;
    }

    public void setArg0(String value) {
        this.arg0 = value;
    }

}
