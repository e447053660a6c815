/*
 * Queues a material field through the inherited base-data helper, using a MaterielProp whose
 * display name is set as a LocaleString before the call.
 */
package kd.bos.unittest.botp.factory.prop.complex;

import kd.bos.dataentity.entity.LocaleString;
import kd.bos.entity.property.MaterielProp;

/**
 * 物料
 */
public class EntityMaterielProp extends EntityBasedataProp{


    @Override
    public void register() {
        MaterielProp materielProp = new MaterielProp();
        //多语类型的，需要设置字符串
        materielProp.setDisplayName(new LocaleString("物料"));
        addBasedataPropModel(propertyKey.getRefBillEntityType(), materielProp);
    }
}
