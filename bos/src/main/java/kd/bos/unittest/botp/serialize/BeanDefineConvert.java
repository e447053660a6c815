/*
 * Converts Spring bean definitions into the Xml* object tree used for writing them back out as XML
 * bean declarations. generate walks the named definitions, and generateBean copies a definition's
 * attributes before converting its indexed constructor arguments and property values. Strings,
 * references, lists, maps and inner definitions are dispatched by type, and inner definitions
 * recurse into generateBean without an id. Blank strings and blank references are dropped, and
 * argument or property values of other types throw.
 */
package kd.bos.unittest.botp.serialize;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import kd.bos.dataentity.utils.StringUtils;
import kd.bos.unittest.botp.serialize.enums.ValueType;

import org.springframework.beans.PropertyValue;
import org.springframework.beans.factory.config.BeanDefinition;
import org.springframework.beans.factory.config.ConstructorArgumentValues;
import org.springframework.beans.factory.config.RuntimeBeanReference;
import org.springframework.beans.factory.config.TypedStringValue;
import org.springframework.beans.factory.support.ManagedList;
import org.springframework.beans.factory.support.ManagedMap;

/**
 * 转换
 */
public class BeanDefineConvert {
    /**
     * Beans are added in the iteration order of the given map.
     */
    public XmlBeans generate(Map<String, BeanDefinition> beanDefinitionByName) {
        XmlBeans xmlBeans = new XmlBeans();
        for (Map.Entry<String, BeanDefinition> entry : beanDefinitionByName.entrySet()) {
            XmlBean bean = generateBean(entry.getKey(), entry.getValue());
            xmlBeans.addBean(bean);
        }
        return xmlBeans;
    }

    private XmlBean generateBean(String beanName, BeanDefinition beanDefinition) {
        // Inner definitions pass a null name, so their XmlBean has no id.
        XmlBean.Buidler builder = new XmlBean.Buidler(beanName, beanDefinition.getBeanClassName());
        builder.factoryBean(beanDefinition.getFactoryBeanName())
               .factoryMethod(beanDefinition.getFactoryMethodName())
               .parent(beanDefinition.getParentName())
               .scope(StringUtils.isBlank(beanDefinition.getScope()) ? null : beanDefinition.getScope())
               .abstractStr(beanDefinition.isAbstract() ? "true" : null);
        // Only indexed constructor arguments are converted, and the index itself is not written,
        // so the output relies on element order. Generic arguments without an index are skipped.
        for (Map.Entry<Integer, ConstructorArgumentValues.ValueHolder> valueHolderEntry :
                beanDefinition.getConstructorArgumentValues().getIndexedArgumentValues().entrySet()) {
            Optional<XmlConstructorArg> constructorArg =
                    generateConstructorArgs(valueHolderEntry.getValue());
            constructorArg.ifPresent(builder::addConstructorArg);
        }
        for (PropertyValue propertyValue : beanDefinition.getPropertyValues()) {
            Optional<XmlProperty> property = generateProperties(propertyValue);
            property.ifPresent(builder::addProperty);
        }
        return builder.build();
    }

    /**
     * A blank string value or blank bean name yields empty, and the argument is dropped: a
     * TypedStringValue of "" produces no constructor-arg.
     */
    private Optional<XmlConstructorArg> generateConstructorArgs(ConstructorArgumentValues.ValueHolder valueHolder) {
        Object valueObj = valueHolder.getValue();
        if (valueObj instanceof TypedStringValue) {
            String value = ((TypedStringValue) valueObj).getValue();
            if (StringUtils.isBlank(value)) {
                return Optional.empty();
            }
            return Optional.of(new XmlConstructorArg(ValueType.VALUE, value));
        }
        if (valueObj instanceof RuntimeBeanReference) {
            String beanName = ((RuntimeBeanReference) valueObj).getBeanName();
            if (StringUtils.isBlank(beanName)) {
                return Optional.empty();
            }
            return Optional.of(new XmlConstructorArg(ValueType.REF, beanName));
        }
        if (valueObj instanceof ManagedList) {
            XmlList list = generateManagedList((ManagedList) valueObj);
            return Optional.of(new XmlConstructorArg(list));
        }
        if (valueObj instanceof BeanDefinition) {
            XmlBean bean = generateBean(null, (BeanDefinition) valueObj);
            return Optional.of(new XmlConstructorArg(bean));
        }
        if (valueObj instanceof ManagedMap) {
            XmlMap map = generateManagedMap((ManagedMap) valueObj);
            return Optional.of(new XmlConstructorArg(map));
        }
        // Any other value kind, for example a plain String or a ManagedSet, stops the whole
        // conversion.
        throw new RuntimeException("unknow class type for constructor arg");
    }

    /**
     * Uses the same type dispatch as constructor arguments, but keeps the property name on each
     * result.
     */
    private Optional<XmlProperty> generateProperties(PropertyValue propertyValue) {
        if (propertyValue.getValue() instanceof TypedStringValue) {
            String value = ((TypedStringValue) propertyValue.getValue()).getValue();
            if (StringUtils.isBlank(value)) {
                return Optional.empty();
            }
            return Optional.of(new XmlProperty(propertyValue.getName(), ValueType.VALUE, value));
        }
        if (propertyValue.getValue() instanceof RuntimeBeanReference) {
            String beanName = ((RuntimeBeanReference) propertyValue.getValue()).getBeanName();
            if (StringUtils.isBlank(beanName)) {
                return Optional.empty();
            }
            return Optional.of(new XmlProperty(propertyValue.getName(), ValueType.REF, beanName));
        }
        if (propertyValue.getValue() instanceof ManagedList) {
            XmlList list = generateManagedList((ManagedList) propertyValue.getValue());
            return Optional.of(new XmlProperty(propertyValue.getName(), list));
        }
        if (propertyValue.getValue() instanceof BeanDefinition) {
            XmlBean bean = generateBean(null, (BeanDefinition) propertyValue.getValue());
            return Optional.of(new XmlProperty(propertyValue.getName(), bean));
        }
        if (propertyValue.getValue() instanceof ManagedMap) {
            XmlMap map = generateManagedMap((ManagedMap) propertyValue.getValue());
            return Optional.of(new XmlProperty(propertyValue.getName(), map));
        }
        // As with constructor arguments, an unsupported value kind aborts the conversion.
        throw new RuntimeException("unknow class type for property value");
    }

    /**
     * Unlike arguments, list string values are kept even when blank. Items of other kinds, such as
     * a ManagedMap, are skipped without error. Items are grouped by kind, so [value a, ref b,
     * value c] becomes values [a, c] and refs [b].
     */
    private XmlList generateManagedList(ManagedList value) {
        XmlList list = new XmlList();
        for (Object item : value) {
            if (item instanceof TypedStringValue) {
                list.addValue(((TypedStringValue) item).getValue());
            }
            if (item instanceof RuntimeBeanReference) {
                list.addRef(new XmlRef(((RuntimeBeanReference) item).getBeanName()));
            }
            if (item instanceof BeanDefinition) {
                list.addBean(generateBean(null, (BeanDefinition) item));
            }
            if (item instanceof ManagedList) {
                list.addList(generateManagedList((ManagedList) item));
            }
        }
        return list;
    }

    /**
     * Only TypedStringValue entry values are copied. A reference or bean as a value leaves the
     * entry's value unset.
     */
    private XmlMap generateManagedMap(ManagedMap value) {
        XmlMap xmlMap = new XmlMap();
        List<XmlEntry> xmlEntries = new ArrayList<>(16);
        // The list is attached before it is filled, so entries added in the loop are part of the
        // map.
        xmlMap.setEntry(xmlEntries);
        for (Map.Entry entry : ((ManagedMap<?, ?>) value).entrySet()) {
            XmlEntry xmlEntry = new XmlEntry();
            xmlEntries.add(xmlEntry);
            // A typed string key is written as its value, any other key with toString, so a null
            // key throws NullPointerException.
            xmlEntry.setKey(entry.getKey() instanceof TypedStringValue
                    ? ((TypedStringValue) entry.getKey()).getValue() : entry.getKey().toString());
            if (entry.getValue() instanceof TypedStringValue) {
                xmlEntry.setValue(((TypedStringValue) entry.getValue()).getValue());
            }
        }
        return xmlMap;
    }
}
