/**
 * JAXB mapping of Spring bean files: every element stands in the spring-beans namespace, so
 * Spring can validate the marshalled files against spring-beans.xsd.
 */
@XmlSchema(namespace = "http://www.springframework.org/schema/beans", elementFormDefault = XmlNsForm.QUALIFIED,
        xmlns = {@XmlNs(prefix = "", namespaceURI = "http://www.springframework.org/schema/beans"),
                @XmlNs(prefix = "xsi", namespaceURI = "http://www.w3.org/2001/XMLSchema-instance")})
package kd.bos.unittest.botp.serialize;

import javax.xml.bind.annotation.XmlNs;
import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
