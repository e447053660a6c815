/*
 * One value for one named property of one data row, identified by a primary key id and an entity
 * key. The three-argument constructor leaves propertyValue null, and DynamicObjectFactory skips
 * null values instead of setting them.
 */
package kd.bos.unittest.botp.bean;

public class PropertyVal {
    private Long dataPkId;
    private String entityKey;
    private String propertyName;
    private Object propertyValue;

    public PropertyVal(Long dataPkId, String entityKey, String propertyName, Object propertyValue) {
        this.dataPkId = dataPkId;
        this.entityKey = entityKey;
        this.propertyName = propertyName;
        this.propertyValue = propertyValue;
    }

    public PropertyVal(Long dataPkId, String entityKey, String propertyName) {
        this.dataPkId = dataPkId;
        this.entityKey = entityKey;
        this.propertyName = propertyName;
    }

    public Long getDataPkId() {
        return dataPkId;
    }

    public String getEntityKey() {
        return entityKey;
    }

    public String getPropertyName() {
        return propertyName;
    }

    public Object getPropertyValue() {
        return propertyValue;
    }
}
