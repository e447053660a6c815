/*
 * Queues a CreateDateProp whose name and alias are both the field name taken from the key at init.
 */
package kd.bos.unittest.botp.factory.prop.simple;

import kd.bos.entity.property.CreateDateProp;
import kd.bos.unittest.botp.factory.prop.AbstractEntityProp;

/**
 * 创建日期
 */
public class EntityCreateDateProp extends AbstractEntityProp {

    @Override
    public void register() {

        CreateDateProp prop = new CreateDateProp();
        prop.setName(propName);
        prop.setAlias(propName);
        addSimpleProperty(prop);
    }

}
