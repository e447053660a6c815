/*
 * Base class for the property generators: init stores the target EntityTypeBuilder and the
 * PropertyKey, and takes the field name from the key's first property. Each subclass's register
 * then builds a platform property and hands it to one of the three add helpers. The helpers do not
 * touch a type directly. They queue a lambda on the builder, so the property is registered only
 * when the builder applies its list to a DynamicObjectType.
 */
package kd.bos.unittest.botp.factory.prop;

import kd.bos.dataentity.metadata.dynamicobject.DynamicCollectionProperty;
import kd.bos.dataentity.metadata.dynamicobject.DynamicComplexProperty;
import kd.bos.dataentity.metadata.dynamicobject.DynamicSimpleProperty;
import kd.bos.unittest.botp.bean.PropertyKey;
import kd.bos.unittest.botp.factory.EntityTypeBuilder;

public abstract class AbstractEntityProp implements IEntityProp {

    /**
     * 绑定的实体类型构建者
     */
    protected EntityTypeBuilder builder;

    /**
     * 属性的KEY
     */
    protected PropertyKey propertyKey;

    /**
     * 属性名
     */
    protected String propName;

    @Override
    public void init(EntityTypeBuilder builder, PropertyKey propertyKey) {
        this.builder = builder;
        this.propertyKey = propertyKey;
        // propName is fixed here, so init must run before register. Otherwise builder and propName
        // are still null when the helpers use them.
        this.propName = propertyKey.getFirstProperty();
    }

    /**
     * Hands the builder a callback that registers the property on the type it is given.
     */
    protected void addSimpleProperty(DynamicSimpleProperty property) {
        this.builder.addPropertyList(type -> type.registerSimpleProperty(property));
    }

    /**
     * Complex properties, such as base-data references, are queued the same way as simple ones.
     */
    protected void addComplexProperty(DynamicComplexProperty property) {
        this.builder.addPropertyList(type -> type.registerComplexProperty(property));
    }

    protected void addCollectProperty(DynamicCollectionProperty property) {
        this.builder.addPropertyList(type -> type.registerCollectionProperty(property));
    }

}
