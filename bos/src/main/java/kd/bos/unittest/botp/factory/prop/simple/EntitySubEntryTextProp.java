/*
 * Queues a SubEntryTextProp named after the field, with its alias set to f plus the name, so
 * remark gets fremark.
 */
package kd.bos.unittest.botp.factory.prop.simple;

import kd.bos.entity.property.SubEntryTextProp;
import kd.bos.unittest.botp.factory.prop.AbstractEntityProp;

/**
 * 子分录文本
 */
public class EntitySubEntryTextProp extends AbstractEntityProp {

    @Override
    public void register() {

        SubEntryTextProp prop = new SubEntryTextProp();
        //设置属性名
        prop.setName(propName);
        //设置别名
        prop.setAlias("f" + propName);
        addSimpleProperty(prop);
    }
}
