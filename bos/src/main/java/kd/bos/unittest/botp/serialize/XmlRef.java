/*
 * JAXB model of a ref element that names the target bean in its bean attribute.
 */
package kd.bos.unittest.botp.serialize;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "ref")
public class XmlRef {
    private String bean;


    /**
     * No-argument constructor for JAXB.
     */
    public XmlRef() { }

    public XmlRef(String bean) {
        this.bean = bean;
    }


    public String getBean() {
        return bean;
    }

    /**
     * A null bean name omits the attribute.
     */
    @XmlAttribute
    public void setBean(String bean) {
        this.bean = bean;
    }
}
