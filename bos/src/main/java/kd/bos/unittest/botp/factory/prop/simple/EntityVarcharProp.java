/*
 * Queues a VarcharProp named after the field, with its storage alias fixed to fid whatever the
 * field name is.
 */
package kd.bos.unittest.botp.factory.prop.simple;

import kd.bos.entity.property.VarcharProp;
import kd.bos.unittest.botp.factory.prop.AbstractEntityProp;

/**
 * 文本属性
 */
public class EntityVarcharProp extends AbstractEntityProp{

    @Override
    public void register() {

        VarcharProp prop = new VarcharProp();

        prop.setName(propName);
        //存储表别名
        prop.setAlias("fid");
        addSimpleProperty(prop);

    }

}
