/*
 * register has an empty body, so this generator queues nothing on the builder.
 */
package kd.bos.unittest.botp.factory.prop.complex;

import kd.bos.unittest.botp.factory.prop.AbstractEntityProp;

/**
 * 关联单据
 */
public class EntityRefBillProp extends AbstractEntityProp {

    @Override
    public void register() {

    }
}
