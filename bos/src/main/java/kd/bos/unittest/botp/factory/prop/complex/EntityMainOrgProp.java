/*
 * Queues a main-organisation field through the inherited base-data helper, using a MainOrgProp
 * that is given an organisation display name before the call.
 */
package kd.bos.unittest.botp.factory.prop.complex;

import kd.bos.dataentity.entity.LocaleString;
import kd.bos.entity.property.MainOrgProp;

/**
 * 主业务组织
 */
public class EntityMainOrgProp extends EntityBasedataProp{

    @Override
    public void register() {
        MainOrgProp mainOrgProp = new MainOrgProp();
        mainOrgProp.setDisplayName(new LocaleString("组织"));
        addBasedataPropModel(propertyKey.getRefBillEntityType(), mainOrgProp);
    }
}
