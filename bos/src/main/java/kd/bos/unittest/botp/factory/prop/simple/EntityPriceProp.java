/*
 * Queues a PriceProp named and aliased by the field. Its control property name also comes from the
 * key's first property, so it equals propName.
 */
package kd.bos.unittest.botp.factory.prop.simple;

import kd.bos.entity.property.PriceProp;
import kd.bos.unittest.botp.factory.prop.AbstractEntityProp;

/**
 * 单价
 */
public class EntityPriceProp extends AbstractEntityProp {

    @Override
    public void register() {

        PriceProp priceProp = new PriceProp();
        priceProp.setName(propName);
        priceProp.setControlPropName(propertyKey.getFirstProperty());
        priceProp.setAlias(propName);
        addSimpleProperty(priceProp);
    }
}
