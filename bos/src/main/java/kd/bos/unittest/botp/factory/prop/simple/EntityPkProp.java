/*
 * Queues a LongProp named after the field, with its storage alias fixed to fid whatever the field
 * name is.
 */
package kd.bos.unittest.botp.factory.prop.simple;

import kd.bos.entity.property.LongProp;
import kd.bos.unittest.botp.factory.prop.AbstractEntityProp;

/**
 * 主键
 */
public class EntityPkProp extends AbstractEntityProp {

    @Override
    public void register() {
        //主键
        LongProp pkProp = new LongProp();
        pkProp.setName(propName);
        //存储表别名
        pkProp.setAlias("fid");
        //设置主键字段
        addSimpleProperty(pkProp);
    }
}
