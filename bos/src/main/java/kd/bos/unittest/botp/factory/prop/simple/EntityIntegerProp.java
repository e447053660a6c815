/*
 * Queues an IntegerProp whose name and alias are both the field name taken from the key at init.
 */
package kd.bos.unittest.botp.factory.prop.simple;

import kd.bos.entity.property.IntegerProp;
import kd.bos.unittest.botp.factory.prop.AbstractEntityProp;

/**
 * 整数
 */
public class EntityIntegerProp extends AbstractEntityProp {

    @Override
    public void register() {

        IntegerProp prop = new IntegerProp();
        prop.setName(propName);
        prop.setAlias(propName);
        addSimpleProperty(prop);

    }
}
