/*
 * Queues an AmountProp named and aliased by the field. Its control property name also comes from
 * the key's first property, so it equals propName.
 */
package kd.bos.unittest.botp.factory.prop.simple;

import kd.bos.entity.property.AmountProp;
import kd.bos.unittest.botp.factory.prop.AbstractEntityProp;

/**
 * 金额
 */
public class EntityAmountProp extends AbstractEntityProp {

    @Override
    public void register() {

        AmountProp amountProp = new AmountProp();
        amountProp.setName(propName);
        amountProp.setControlPropName(propertyKey.getFirstProperty());
        amountProp.setAlias(propName);
        addSimpleProperty(amountProp);
    }
}
