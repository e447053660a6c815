package kd.bos.unittest.botp.serialize;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;

import kd.bos.unittest.botp.serialize.enums.ValueType;

/**
 * JAXB mapping of a Spring <property> element: a named constructor-arg, carrying one of value,
 * ref, list, bean or map as set by the constructor used.
 */
@XmlRootElement(name = "property")
public class XmlProperty extends XmlConstructorArg {
    private String name;

    /**
     * Needed by JAXB to unmarshal.
     */
    public XmlProperty() { }

    public XmlProperty(String name, ValueType valueType, String arg) {
        super(valueType, arg);
        this.name = name;
    }

    public XmlProperty(String name, XmlList list) {
        super(list);
        this.name = name;
    }

    public XmlProperty(String name, XmlBean bean) {
        super(bean);
        this.name = name;
    }

    public XmlProperty(String name, XmlMap map) {
        super(map);
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @XmlAttribute
    public void setName(String name) {
        this.name = name;
    }
}
