package kd.bos.unittest.botp.factory.prop.simple;

import kd.bos.entity.property.ModifyDateProp;
import kd.bos.unittest.botp.factory.prop.AbstractEntityProp;

/**
 * 修改日期
 */
public class EntityModifyDateProp extends AbstractEntityProp {

    @Override
    public void register() {
        // Name and alias both come from the key's first property.
        ModifyDateProp prop = new ModifyDateProp();
        prop.setName(propName);
        prop.setAlias(propName);
        addSimpleProperty(prop);
    }

}
