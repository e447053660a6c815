// Stand-in of the host platform's BooleanProp.
package kd.bos.entity.property;

import kd.bos.dataentity.metadata.dynamicobject.DynamicSimpleProperty;

public class BooleanProp extends DynamicSimpleProperty {

    public BooleanProp() {
        super(Boolean.class);
    }
}
