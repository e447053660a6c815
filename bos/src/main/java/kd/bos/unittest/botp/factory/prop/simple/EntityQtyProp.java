/*
 * Queues a QtyProp whose name and alias are both the field name taken from the key at init.
 */
package kd.bos.unittest.botp.factory.prop.simple;

import kd.bos.entity.property.QtyProp;
import kd.bos.unittest.botp.factory.prop.AbstractEntityProp;

/**
 * 数量
 */
public class EntityQtyProp extends AbstractEntityProp {

    @Override
    public void register() {

        QtyProp qtyProp = new QtyProp();

        qtyProp.setName(propName);
        qtyProp.setAlias(propName);
        addSimpleProperty(qtyProp);
    }
}
