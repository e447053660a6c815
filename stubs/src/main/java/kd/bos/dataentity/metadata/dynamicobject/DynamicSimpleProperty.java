// Stand-in of the host platform's simple property: a value of one Java type, converted on set.
package kd.bos.dataentity.metadata.dynamicobject;

import java.math.BigDecimal;
import java.util.Date;

public class DynamicSimpleProperty extends DynamicProperty {
    private Class<?> propertyType = Object.class;
    private Object defaultValue;
    private boolean primaryKey;

    public DynamicSimpleProperty() {
    }

    protected DynamicSimpleProperty(Class<?> propertyType) {
        this.propertyType = propertyType;
    }

    public DynamicSimpleProperty(String name, Class<?> propertyType, Object defaultValue) {
        setName(name);
        this.propertyType = propertyType;
        this.defaultValue = defaultValue;
    }

    public Class<?> getPropertyType() {
        return propertyType;
    }

    public boolean isPrimaryKey() {
        return primaryKey;
    }

    public void setPrimaryKey(boolean primaryKey) {
        this.primaryKey = primaryKey;
    }

    /**
     * Brings a value read from text or JSON back to this property's type.
     */
    public Object convert(Object value) {
        if (value == null || propertyType.isInstance(value)) {
            return value;
        }
        String text = value.toString();
        if (propertyType == Long.class) {
            return Long.valueOf(text);
        }
        if (propertyType == Integer.class) {
            return Integer.valueOf(text);
        }
        if (propertyType == BigDecimal.class) {
            return new BigDecimal(text);
        }
        if (propertyType == Boolean.class) {
            return Boolean.valueOf(text);
        }
        if (propertyType == Date.class && value instanceof Number) {
            return new Date(((Number) value).longValue());
        }
        if (propertyType == String.class) {
            return text;
        }
        return value;
    }
}
