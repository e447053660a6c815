// Stand-in of the host platform's BigIntProp.
package kd.bos.entity.property;

import kd.bos.dataentity.metadata.dynamicobject.DynamicSimpleProperty;

public class BigIntProp extends DynamicSimpleProperty {

    public BigIntProp() {
        super(Long.class);
    }
}
