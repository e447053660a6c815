// Stand-in of the host platform's IntegerProp.
package kd.bos.entity.property;

import kd.bos.dataentity.metadata.dynamicobject.DynamicSimpleProperty;

public class IntegerProp extends DynamicSimpleProperty {

    public IntegerProp() {
        super(Integer.class);
    }
}
