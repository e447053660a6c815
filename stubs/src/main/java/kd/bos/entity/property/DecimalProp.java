// Stand-in of the host platform's DecimalProp.
package kd.bos.entity.property;

import java.math.BigDecimal;

import kd.bos.dataentity.metadata.dynamicobject.DynamicSimpleProperty;

public class DecimalProp extends DynamicSimpleProperty {

    public DecimalProp() {
        super(BigDecimal.class);
    }

    private String controlPropName;

    public void setControlPropName(String controlPropName) {
        this.controlPropName = controlPropName;
    }
}
