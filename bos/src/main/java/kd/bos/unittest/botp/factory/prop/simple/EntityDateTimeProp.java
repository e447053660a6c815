/*
 * Queues a DateTimeProp whose name and alias are both the field name taken from the key at init
 * time.
 */
package kd.bos.unittest.botp.factory.prop.simple;

import kd.bos.entity.property.DateTimeProp;
import kd.bos.unittest.botp.factory.prop.AbstractEntityProp;

/**
 * 日期时间
 */
public class EntityDateTimeProp extends AbstractEntityProp {

    @Override
    public void register() {

        DateTimeProp prop = new DateTimeProp();
        //设置属性名
        prop.setName(propName);
        //设置别名
        prop.setAlias(propName);
        addSimpleProperty(prop);
    }
}
