/*
 * Queues a TextProp named after the field and not ignored by the database, whose alias ends up as
 * f plus the name.
 */
package kd.bos.unittest.botp.factory.prop.simple;

import kd.bos.entity.property.TextProp;
import kd.bos.unittest.botp.factory.prop.AbstractEntityProp;

/**
 * 文本
 */
public class EntityTextProp extends AbstractEntityProp {

    @Override
    public void register() {

        TextProp textProp = new TextProp();
        //设置属性名
        textProp.setName(propName);
        //设置别名
        textProp.setAlias(propName);
        textProp.setDbIgnore(false);
        // This later call sets the alias that stays, so a field named title is stored as ftitle.
        textProp.setAlias("f" + propName);
        addSimpleProperty(textProp);

    }

}
