/*
 * Queues a currency field through the inherited base-data helper, using a CurrencyProp whose
 * display name is set as a LocaleString before the call.
 */
package kd.bos.unittest.botp.factory.prop.complex;

import kd.bos.dataentity.entity.LocaleString;
import kd.bos.entity.property.CurrencyProp;

/**
 * 币别
 */
public class EntityCurrencyProp extends EntityBasedataProp {

    @Override
    public void register() {
        CurrencyProp currencyProp = new CurrencyProp();
        //多语类型的，需要设置字符串
        currencyProp.setDisplayName(new LocaleString("币别"));
        addBasedataPropModel(propertyKey.getRefBillEntityType(), currencyProp);
    }
}
