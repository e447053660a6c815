/*
 * Maps one map entry to two XML attributes, key and value, which JAXB sets through the annotated
 * setters; an absent attribute leaves its field null.
 */
package kd.bos.unittest.botp.serialize;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * JAXB mapping of a Spring map <entry key="..." value="..."/>.
 */
@XmlRootElement(name = "entry")
public class XmlEntry {
    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    @XmlAttribute
    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    @XmlAttribute
    public void setValue(String value) {
        this.value = value;
    }
}
