/*
 * JAXB model of a constructor-arg element. Each constructor fills exactly one of five
 * alternatives: the value or ref attribute, or a list, bean or map child element. Only the setters
 * can combine several of them.
 */
package kd.bos.unittest.botp.serialize;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

import kd.bos.unittest.botp.serialize.enums.ValueType;

@XmlRootElement(name = "constructor-arg")
public class XmlConstructorArg {
    private String value;
    private String ref;
    private XmlList list;
    private XmlBean bean;
    private XmlMap map;

    /**
     * No-argument constructor for JAXB.
     */
    public XmlConstructorArg() { }

    /**
     * VALUE fills value and REF fills ref. Any other ValueType leaves both null and produces an
     * empty element.
     */
    public XmlConstructorArg(ValueType valueType, String arg) {
        if (valueType == ValueType.VALUE) {
            this.value = arg;
        }
        if (valueType == ValueType.REF) {
            this.ref = arg;
        }
    }

    public XmlConstructorArg(XmlList list) {
        this.list = list;
    }

    public XmlConstructorArg(XmlBean bean) {
        this.bean = bean;
    }

    public XmlConstructorArg(XmlMap map) {
        this.map = map;
    }

    public String getValue() {
        return value;
    }

    /**
     * A null value produces no attribute, so only the filled alternative appears in the output.
     */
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
