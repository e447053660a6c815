/*
 * Describes one property to register on an entity type: the entity key it belongs to, a property
 * type name, primary and secondary property names, and an optional reference type, default value
 * and custom JSON entries. The three-argument constructor leaves secondaryProperty null;
 * EntityPropFactory.registerProp fills it from firstProperty when blank before passing the key to
 * a property implementation.
 */
package kd.bos.unittest.botp.bean;

import java.util.Map;

import kd.bos.entity.BasedataEntityType;

public class PropertyKey {
    private String entityKey;
    /**
     * Looked up as an exact key in EntityPropFactory's type table; a name not in that table makes
     * registerProp throw.
     */
    private String propertyType;
    private String firstProperty;
    private String secondaryProperty;
    private BasedataEntityType refBillEntityType;
    private String defValue;
    private Map<String, String> customJson;

    public PropertyKey(String entityKey, String propertyType, String firstProperty) {
        this.entityKey = entityKey;
        this.propertyType = propertyType;
        this.firstProperty = firstProperty;
    }

    public PropertyKey(String entityKey, String propertyType, String firstProperty, String secondaryProperty) {
        this.entityKey = entityKey;
        this.propertyType = propertyType;
        this.firstProperty = firstProperty;
        this.secondaryProperty = secondaryProperty;
    }

    public String getEntityKey() {
        return entityKey;
    }

    public String getPropertyType() {
        return propertyType;
    }

    public String getFirstProperty() {
        return firstProperty;
    }

    public String getSecondaryProperty() {
        return secondaryProperty;
    }

    /**
     * EntityPropFactory calls this setter to copy firstProperty in, so a key passed to
     * registerProp may be changed by it.
     */
    public void setSecondaryProperty(String secondaryProperty) {
        this.secondaryProperty = secondaryProperty;
    }

    public BasedataEntityType getRefBillEntityType() {
        return refBillEntityType;
    }

    public void setRefBillEntityType(BasedataEntityType refBillEntityType) {
        this.refBillEntityType = refBillEntityType;
    }

    public String getDefValue() {
        return defValue;
    }

    public void setDefValue(String defValue) {
        this.defValue = defValue;
    }

    public Map<String, String> getCustomJson() {
        return customJson;
    }

    public void setCustomJson(Map<String, String> customJson) {
        this.customJson = customJson;
    }
}
