/*
 * Queues a LongProp named and aliased by the field, and explicitly marked as not a primary key.
 */
package kd.bos.unittest.botp.factory.prop.simple;

import kd.bos.entity.property.LongProp;
import kd.bos.unittest.botp.factory.prop.AbstractEntityProp;

/**
 * 整数
 */
public class EntityLongProp extends AbstractEntityProp {

    @Override
    public void register() {

        LongProp prop = new LongProp();
        prop.setName(propName);
        prop.setAlias(propName);
        prop.setPrimaryKey(false);
        addSimpleProperty(prop);

    }
}
