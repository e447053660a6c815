/*
 * Models the root element of a Spring bean file for JAXB: an xsi schema-location attribute and the
 * bean elements in order. addBean appends to the live list and returns this root, so bean files
 * can be built by chaining calls.
 */
package kd.bos.unittest.botp.serialize;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * JAXB mapping of the root <beans> element of a Spring bean file, with the schema location Spring
 * validates against.
 */
@XmlRootElement(name = "beans")
public class XmlBeans {
    /**
     * Defaults to the Spring beans schema pair, so a root built in code marshals with it unless
     * the setter replaces it.
     */
    private String schemaLocation = "http://www.springframework.org/schema/beans http://www.springframework.org/schema/beans/spring-beans.xsd";
    private List<XmlBean> beans = new ArrayList<>();

    public String getSchemaLocation() {
        return schemaLocation;
    }

    @XmlAttribute(name = "schemaLocation", namespace = "http://www.w3.org/2001/XMLSchema-instance")
    public void setSchemaLocation(String schemaLocation) {
        this.schemaLocation = schemaLocation;
    }

    public List<XmlBean> getBeans() {
        return beans;
    }

    @XmlElement(name = "bean")
    public void setBeans(List<XmlBean> beans) {
        this.beans = beans;
    }

    /**
     * Appends to whichever list is current, including one handed in through setBeans.
     */
    public XmlBeans addBean(XmlBean bean) {
        this.beans.add(bean);
        return this;
    }
}
