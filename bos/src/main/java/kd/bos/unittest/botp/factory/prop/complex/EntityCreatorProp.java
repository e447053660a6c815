/*
 * Queues a creator field as a base-data reference through the inherited helper, using a
 * CreaterProp.
 */
package kd.bos.unittest.botp.factory.prop.complex;

import kd.bos.entity.property.CreaterProp;

/**
 * 创建人
 */
public class EntityCreatorProp extends EntityBasedataProp{

    @Override
    public void register() {
        addBasedataPropModel(propertyKey.getRefBillEntityType(), new CreaterProp());
    }

}
