/*
 * Builds plain dynamic objects from grouped property values: one object per inner list of
 * PropertyVals, each filled by matching the property names against a name-to-property map from the
 * caller. Only the values given to the constructor are kept for building.
 */
package kd.bos.unittest.botp.factory;

import java.util.List;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.metadata.dynamicobject.DynamicObjectType;
import kd.bos.dataentity.metadata.dynamicobject.DynamicProperty;
import kd.bos.unittest.botp.bean.PropertyVal;
import kd.bos.unittest.botp.bean.PropertyVals;

/**
 * 动态对象工厂
 */
public class DynamicObjectFactory {

    private PropertyVals propertyVals;

    public DynamicObjectFactory(DynamicObjectType billEntityType,PropertyVals propertyVals) {
        this.propertyVals = propertyVals;
    }

    public DynamicObject[] buildForPlainObject(DynamicObjectType dType,Map<String, DynamicProperty> fldPropertys) {
        int size = propertyVals.getPropertyValsGroup().size();

        // All objects are created first, so result index i always matches group i; an empty group
        // still yields an object, just with no values set.
        DynamicObject[] dynamicObjects = new DynamicObject[size];
        for (int i = 0; i < size; i++) {
            dynamicObjects[i] = new DynamicObject(dType);
        }
        for (int i = 0; i < propertyVals.getPropertyValsGroup().size(); i++) {
            List<PropertyVal> propertyValsForSingleData = propertyVals.getPropertyValsGroup().get(i);
            for (PropertyVal propertyVal : propertyValsForSingleData) {
                DynamicProperty dynamicProperty = fldPropertys.get(propertyVal.getPropertyName());
                // Null values are skipped, so such properties keep whatever a new object holds;
                // each name with a non-null value must be a key of fldPropertys, since the
                // looked-up property is passed straight to set.
                if(propertyVal.getPropertyValue()==null){
                    continue;
                }
                dynamicObjects[i].set(dynamicProperty,propertyVal.getPropertyValue());
            }
        }
        return dynamicObjects;
    }
}
