/*
 * Queues a modifier field as a base-data reference through the inherited helper, using a
 * ModifierProp.
 */
package kd.bos.unittest.botp.factory.prop.complex;

import kd.bos.entity.property.ModifierProp;

/**
 * 修改人
 */
public class EntityModifierProp extends EntityBasedataProp{

    @Override
    public void register() {
        addBasedataPropModel(propertyKey.getRefBillEntityType(), new ModifierProp());
    }
}
