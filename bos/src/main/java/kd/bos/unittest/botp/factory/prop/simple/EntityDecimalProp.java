/*
 * Queues a DecimalProp whose name and alias are both the field name taken from the key at init,
 * with no other settings.
 */
package kd.bos.unittest.botp.factory.prop.simple;

import kd.bos.entity.property.DecimalProp;
import kd.bos.unittest.botp.factory.prop.AbstractEntityProp;

/**
 * 浮点数
 */
public class EntityDecimalProp extends AbstractEntityProp {

    @Override
    public void register() {

        DecimalProp decimalProp = new DecimalProp();
        //设置属性名
        decimalProp.setName(propName);
        //设置别名
        decimalProp.setAlias(propName);
        addSimpleProperty(decimalProp);
    }
}
