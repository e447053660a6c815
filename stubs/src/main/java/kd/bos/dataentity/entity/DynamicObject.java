// Stand-in of the host platform's dynamic object: values by property name, typed by its DynamicObjectType.
package kd.bos.dataentity.entity;

import java.util.LinkedHashMap;
import java.util.Map;

import kd.bos.dataentity.metadata.IDataEntityProperty;
import kd.bos.dataentity.metadata.dynamicobject.DynamicCollectionProperty;
import kd.bos.dataentity.metadata.dynamicobject.DynamicObjectType;
import kd.bos.dataentity.metadata.dynamicobject.DynamicProperty;
import kd.bos.dataentity.metadata.dynamicobject.DynamicSimpleProperty;

public class DynamicObject {
    private final DynamicObjectType dataEntityType;
    private final Map<String, Object> values = new LinkedHashMap<>();

    public DynamicObject(DynamicObjectType dataEntityType) {
        this.dataEntityType = dataEntityType;
    }

    public DynamicObjectType getDataEntityType() {
        return dataEntityType;
    }

    /**
     * The rows of a collection property are created empty on first read.
     */
    public Object get(String name) {
        Object value = values.get(name);
        DynamicProperty property = dataEntityType.getProperty(name);
        if (value == null && property instanceof DynamicCollectionProperty) {
            value = new DynamicObjectCollection(((DynamicCollectionProperty) property).getItemType());
            values.put(name, value);
        }
        return value;
    }

    public Object get(IDataEntityProperty property) {
        return property.getValue(this);
    }

    public String getString(String name) {
        Object value = get(name);
        return value == null ? null : value.toString();
    }

    /**
     * A simple property converts the value to its type.
     */
    public void set(String name, Object value) {
        DynamicProperty property = dataEntityType.getProperty(name);
        values.put(name, property instanceof DynamicSimpleProperty ? ((DynamicSimpleProperty) property).convert(value) : value);
    }

    public void set(IDataEntityProperty property, Object value) {
        set(property.getName(), value);
    }

    public Object getPkValue() {
        DynamicSimpleProperty pk = dataEntityType.getPrimaryKey();
        return pk == null ? null : values.get(pk.getName());
    }

    @Override
    public String toString() {
        return dataEntityType.getName() + values;
    }
}
