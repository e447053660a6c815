/*
 * Queues an organisation field through the inherited base-data helper, using an OrgProp given a
 * display name before the call.
 */
package kd.bos.unittest.botp.factory.prop.complex;

import kd.bos.dataentity.entity.LocaleString;
import kd.bos.entity.property.OrgProp;

/**
 * 组织
 */
public class EntityOrgProp extends EntityBasedataProp{

    @Override
    public void register() {
        OrgProp orgProp = new OrgProp();
        orgProp.setDisplayName(new LocaleString("组织"));
        addBasedataPropModel(propertyKey.getRefBillEntityType(), orgProp);
    }
}
