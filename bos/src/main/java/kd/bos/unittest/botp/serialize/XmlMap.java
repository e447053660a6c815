/*
 * JAXB model of a map element made of repeated entry children.
 */
package kd.bos.unittest.botp.serialize;

import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "map")
public class XmlMap {
    /**
     * Null until setEntry is called, so getEntry can return null for a map built with the default
     * constructor.
     */
    private List<XmlEntry> entry;

    public List<XmlEntry> getEntry() {
        return entry;
    }

    @XmlElement(name = "entry")
    public void setEntry(List<XmlEntry> entry) {
        this.entry = entry;
    }
}
