/*
 * JAXB model of a list element that holds plain values, refs, inner beans and nested lists in
 * separate collections. Each kind is written as repeated value, ref, bean or list children. The
 * add methods return the same list for chaining.
 */
package kd.bos.unittest.botp.serialize;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "list")
public class XmlList {
    /**
     * Kept per kind, so the original order of mixed items is lost.
     */
    private List<String> values = new ArrayList<>();
    private List<XmlRef> refs = new ArrayList<>();
    private List<XmlBean> beans = new ArrayList<>();
    private List<XmlList> lists = new ArrayList<>();


    public List<String> getValues() {
        return values;
    }

    /**
     * Not a setter, so JAXB does not bind it; the values reach XML only through the values
     * property.
     */
    public XmlList addValue(String value) {
        this.values.add(value);
        return this;
    }

    @XmlElement(name = "value")
    public void setValues(List<String> values) {
        this.values = values;
    }

    public List<XmlRef> getRefs() {
        return refs;
    }

    public XmlList addRef(XmlRef ref) {
        this.refs.add(ref);
        return this;
    }

    @XmlElement(name = "ref")
    public void setRefs(List<XmlRef> refs) {
        this.refs = refs;
    }

    public List<XmlBean> getBeans() {
        return beans;
    }

    public XmlList addBean(XmlBean bean) {
        this.beans.add(bean);
        return this;
    }

    @XmlElement(name = "bean")
    public void setBeans(List<XmlBean> beans) {
        this.beans = beans;
    }

    /**
     * Nested lists are written recursively as list children.
     */
    public List<XmlList> getLists() {
        return lists;
    }

    public XmlList addList(XmlList list) {
        this.lists.add(list);
        return this;
    }

    @XmlElement(name = "list")
    public void setLists(List<XmlList> lists) {
        this.lists = lists;
    }
}
