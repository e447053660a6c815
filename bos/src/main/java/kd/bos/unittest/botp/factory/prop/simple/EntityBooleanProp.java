/*
 * Queues a BooleanProp whose name and alias are both the field name from the key, with no default
 * or other settings applied.
 */
package kd.bos.unittest.botp.factory.prop.simple;

import kd.bos.entity.property.BooleanProp;
import kd.bos.unittest.botp.factory.prop.AbstractEntityProp;

/**
 * 多选框
 */
public class EntityBooleanProp extends AbstractEntityProp {

    @Override
    public void register() {

        BooleanProp prop = new BooleanProp();
        //设置属性名
        prop.setName(propName);
        //设置别名
        prop.setAlias(propName);
        addSimpleProperty(prop);
    }
}
