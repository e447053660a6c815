/*
 * Queues a unit field as a base-data reference through the inherited helper, using a UnitProp.
 */
package kd.bos.unittest.botp.factory.prop.complex;

import kd.bos.entity.property.UnitProp;

/**
 * 单位
 */
public class EntityUnitProp extends EntityBasedataProp{

    @Override
    public void register() {
        addBasedataPropModel(propertyKey.getRefBillEntityType(), new UnitProp());
    }
}
