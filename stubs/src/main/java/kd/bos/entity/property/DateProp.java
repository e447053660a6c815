// Stand-in of the host platform's DateProp.
package kd.bos.entity.property;

import java.util.Date;

import kd.bos.dataentity.metadata.dynamicobject.DynamicSimpleProperty;

public class DateProp extends DynamicSimpleProperty {

    public DateProp() {
        super(Date.class);
    }
}
