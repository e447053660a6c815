// Stand-in of the host platform's row list: DynamicObjects of one row type.
package kd.bos.dataentity.entity;

import java.util.ArrayList;

import kd.bos.dataentity.metadata.dynamicobject.DynamicObjectType;

public class DynamicObjectCollection extends ArrayList<DynamicObject> {
    private DynamicObjectType dynamicObjectType;

    public DynamicObjectCollection() {
    }

    public DynamicObjectCollection(DynamicObjectType dynamicObjectType) {
        this.dynamicObjectType = dynamicObjectType;
    }

    /**
     * The type given, else the type of the first row.
     */
    public DynamicObjectType getDynamicObjectType() {
        if (dynamicObjectType == null && !isEmpty()) {
            return get(0).getDataEntityType();
        }
        return dynamicObjectType;
    }

    public DynamicObject addNew() {
        DynamicObject row = new DynamicObject(dynamicObjectType);
        add(row);
        return row;
    }
}
