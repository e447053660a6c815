/*
 * JAXB model of a Spring XML bean element: the scalar fields become attributes, and the property
 * and constructor-arg lists become repeated child elements. The annotations sit on the setters,
 * and a null field produces no attribute. Buidler collects values through chained calls, and build
 * copies them into a new XmlBean.
 */
package kd.bos.unittest.botp.serialize;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "bean")
public class XmlBean {
    /**
     * Null for inner beans, which then carry no id attribute.
     */
    private String id;
    private String clazz;
    private String parent;
    private String scope;
    private String factoryBean;
    private String factoryMethod;
    /**
     * Holds "true" or null rather than a boolean, so false is never written.
     */
    private String abstractStr;
    /**
     * Initialized so that adding to it works on a bean made with either constructor.
     */
    private List<XmlProperty> propertys = new ArrayList<>();
    private List<XmlConstructorArg> constructorArgs = new ArrayList<>();

    /**
     * No-argument constructor for JAXB.
     */
    public XmlBean() {}

    public XmlBean(String id, String clazz) {
        this.id = id;
        this.clazz = clazz;
    }

    public String getId() {
        return id;
    }

    @XmlAttribute
    public void setId(String id) {
        this.id = id;
    }

    public String getClazz() {
        return clazz;
    }

    @XmlAttribute(name = "class")
    public void setClazz(String clazz) {
        this.clazz = clazz;
    }

    public String getParent() {
        return parent;
    }

    @XmlAttribute
    public void setParent(String parent) {
        this.parent = parent;
    }

    public String getScope() {
        return scope;
    }

    @XmlAttribute
    public void setScope(String scope) {
        this.scope = scope;
    }

    public String getFactoryBean() {
        return factoryBean;
    }

    @XmlAttribute(name = "factory-bean")
    public void setFactoryBean(String factoryBean) {
        this.factoryBean = factoryBean;
    }

    public String getFactoryMethod() {
        return factoryMethod;
    }

    @XmlAttribute(name = "factory-method")
    public void setFactoryMethod(String factoryMethod) {
        this.factoryMethod = factoryMethod;
    }

    public String getAbstractStr() {
        return abstractStr;
    }

    @XmlAttribute(name = "abstract")
    public void setAbstractStr(String abstractStr) {
        this.abstractStr = abstractStr;
    }

    public List<XmlProperty> getPropertys() {
        return propertys;
    }

    @XmlElement(name = "property")
    public void setPropertys(List<XmlProperty> propertys) {
        this.propertys = propertys;
    }

    public List<XmlConstructorArg> getConstructorArgs() {
        return constructorArgs;
    }

    @XmlElement(name = "constructor-arg")
    public void setConstructorArgs(List<XmlConstructorArg> constructorArgs) {
        this.constructorArgs = constructorArgs;
    }

    /**
     * Every setter returns the same builder for chaining. Fields not set stay null and produce no
     * attribute.
     */
    public static class Buidler {
        private String id;
        private String clazz;
        private String parent;
        private String scope;
        private String factoryBean;
        private String factoryMethod;
        private String abstractStr;
        private List<XmlProperty> propertys = new ArrayList<>();
        private List<XmlConstructorArg> constructorArgs = new ArrayList<>();

        public Buidler() {}

        public Buidler(String id, String clazz) {
            this.id = id;
            this.clazz = clazz;
        }

        public Buidler id(String id) {
            this.id = id;
            return this;
        }

        public Buidler clazz(String clazz) {
            this.clazz = clazz;
            return this;
        }

        public Buidler parent(String parent) {
            this.parent = parent;
            return this;
        }

        public Buidler scope(String scope) {
            this.scope = scope;
            return this;
        }

        public Buidler factoryBean(String factoryBean) {
            this.factoryBean = factoryBean;
            return this;
        }

        public Buidler factoryMethod(String factoryMethod) {
            this.factoryMethod = factoryMethod;
            return this;
        }

        public Buidler abstractStr(String abstractStr) {
            this.abstractStr = abstractStr;
            return this;
        }

        /**
         * Replaces the list; later addProperty calls add to the list passed in.
         */
        public Buidler propertys(List<XmlProperty> propertys) {
            this.propertys = propertys;
            return this;
        }

        public Buidler constructorArgs(List<XmlConstructorArg> constructorArgs) {
            this.constructorArgs = constructorArgs;
            return this;
        }

        public Buidler addProperty(XmlProperty property) {
            this.propertys.add(property);
            return this;
        }

        public Buidler addConstructorArg(XmlConstructorArg constructorArg) {
            this.constructorArgs.add(constructorArg);
            return this;
        }

        /**
         * The builder's lists are handed over without copying, so adding to the builder after
         * build also changes the built bean.
         */
        public XmlBean build() {
            XmlBean bean = new XmlBean();
            bean.setId(this.id);
            bean.setClazz(this.clazz);
            bean.setParent(this.parent);
            bean.setScope(this.scope);
            bean.setFactoryBean(this.factoryBean);
            bean.setFactoryMethod(this.factoryMethod);
            bean.setAbstractStr(this.abstractStr);
            bean.setPropertys(this.propertys);
            bean.setConstructorArgs(this.constructorArgs);
            return bean;
        }
    }
}
