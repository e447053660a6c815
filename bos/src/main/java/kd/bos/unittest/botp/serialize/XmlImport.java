/*
 * JAXB model of an import element whose only content is the resource attribute; a null resource
 * omits it.
 */
package kd.bos.unittest.botp.serialize;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "import")
public class XmlImport {
    private String resource;

    /**
     * No-argument constructor for JAXB.
     */
    public XmlImport() { }

    public XmlImport (String resource) {
        this.resource = resource;
    }


    public String getResource() {
        return resource;
    }

    @XmlAttribute
    public void setResource(String resource) {
        this.resource = resource;
    }
}
