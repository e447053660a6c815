package kd.bos.unittest.botp.serialize;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

import kd.bos.unittest.botp.serialize.enums.ValueType;

/**
 * JAXB mapping of a Spring <property> element: its name and exactly one of value, ref, list,
 * bean or map, as set by the constructor used.
 */
@XmlRootElement(name = "property")
public class XmlProperty {
    private String name;
    private String value;
    private String ref;
    private XmlList list;
    private XmlBean bean;
    private XmlMap map;

    /**
     * Needed by JAXB to unmarshal.
     */
    public XmlProperty() { }

    /**
     * VALUE fills the value attribute and REF fills ref. Any other type leaves both null.
     */
    public XmlProperty(String name, ValueType valueType, String arg) {
        this.name = name;
        if (valueType == ValueType.VALUE) {
            this.value = arg;
        }
        if (valueType == ValueType.REF) {
            this.ref = arg;
        }
    }

    public XmlProperty(String name, XmlList list) {
        this.name = name;
        this.list = list;
    }

    public XmlProperty(String name, XmlBean bean) {
        this.name = name;
        this.bean = bean;
    }

    public XmlProperty(String name, XmlMap map) {
        this.name = name;
        this.map = map;
    }

    public String getName() {
        return name;
    }

    @XmlAttribute
    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    @XmlAttribute
    public void setValue(String value) {
        this.value = value;
    }

    public String getRef() {
        return ref;
    }

    @XmlAttribute
    public void setRef(String ref) {
        this.ref = ref;
    }

    public XmlList getList() {
        return list;
    }

    @XmlElement
    public void setList(XmlList list) {
        this.list = list;
    }

    public XmlBean getBean() {
        return bean;
    }

    @XmlElement
    public void setBean(XmlBean bean) {
        this.bean = bean;
    }

    public XmlMap getMap() {
        return map;
    }

    @XmlElement
    public void setMap(XmlMap map) {
        this.map = map;
    }
}
