// Stand-in of the host platform's LongProp: starts as a primary key.
package kd.bos.entity.property;

import kd.bos.dataentity.metadata.dynamicobject.DynamicSimpleProperty;

public class LongProp extends DynamicSimpleProperty {

    public LongProp() {
        super(Long.class);
        setPrimaryKey(true);
    }
}
