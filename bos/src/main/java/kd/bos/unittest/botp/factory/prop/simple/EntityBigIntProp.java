/*
 * Queues a BigIntProp whose name and alias are both the field name taken from the key at init.
 */
package kd.bos.unittest.botp.factory.prop.simple;

import kd.bos.entity.property.BigIntProp;
import kd.bos.unittest.botp.factory.prop.AbstractEntityProp;

/**
 * 整数
 */
public class EntityBigIntProp extends AbstractEntityProp {

    @Override
    public void register() {

        BigIntProp prop = new BigIntProp();
        prop.setName(propName);
        prop.setAlias(propName);
        addSimpleProperty(prop);
    }
}
