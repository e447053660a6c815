/*
 * Queues a BillStatusProp named and aliased by the field, with a default value of "A" unless the
 * key gives its own.
 */
package kd.bos.unittest.botp.factory.prop.simple;

import kd.bos.dataentity.utils.StringUtils;
import kd.bos.entity.property.BillStatusProp;
import kd.bos.unittest.botp.factory.prop.AbstractEntityProp;

/**
 * 状态
 */
public class EntityBillStatusProp extends AbstractEntityProp {

    @Override
    public void register() {
        BillStatusProp prop = new BillStatusProp();
        prop.setName(propName);
        prop.setAlias(propName);
        prop.setDefValue("A");
        // A non-blank default on the key replaces "A", while a null, empty or whitespace-only one
        // keeps "A".
        if (StringUtils.isNotBlank(propertyKey.getDefValue())) {
            prop.setDefValue(propertyKey.getDefValue());
        }
        addSimpleProperty(prop);
    }

}
