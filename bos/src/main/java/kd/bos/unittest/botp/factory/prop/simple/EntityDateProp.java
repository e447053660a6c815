/*
 * Queues a DateProp whose name and alias are both the field name taken from the key at init.
 */
package kd.bos.unittest.botp.factory.prop.simple;

import kd.bos.entity.property.DateProp;
import kd.bos.unittest.botp.factory.prop.AbstractEntityProp;

/**
 * 日期
 */
public class EntityDateProp extends AbstractEntityProp {

    @Override
    public void register() {

        DateProp prop = new DateProp();
        //设置属性名
        prop.setName(propName);
        //设置别名
        prop.setAlias(propName);
        addSimpleProperty(prop);
    }
}
