/*
 * Queues a user field as a base-data reference through the inherited helper, using a UserProp.
 */
package kd.bos.unittest.botp.factory.prop.complex;

import kd.bos.entity.property.UserProp;

/**
 * 用户
 */
public class EntityUserProp extends EntityBasedataProp{

    @Override
    public void register() {
        addBasedataPropModel(propertyKey.getRefBillEntityType(), new UserProp());
    }
}
