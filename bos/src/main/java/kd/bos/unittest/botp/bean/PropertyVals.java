/*
 * Groups property values per data row: each inner list holds the values for one row, and
 * DynamicObjectFactory builds one object per inner list, in list order.
 */
package kd.bos.unittest.botp.bean;

import java.util.List;

public class PropertyVals {
    private List<List<PropertyVal>> propertyValsGroup;

    public PropertyVals() {
    }

    public PropertyVals(List<List<PropertyVal>> propertyValsGroup) {
        this.propertyValsGroup = propertyValsGroup;
    }

    public List<List<PropertyVal>> getPropertyValsGroup() {
        return propertyValsGroup;
    }

    public void setPropertyValsGroup(List<List<PropertyVal>> propertyValsGroup) {
        this.propertyValsGroup = propertyValsGroup;
    }
}
