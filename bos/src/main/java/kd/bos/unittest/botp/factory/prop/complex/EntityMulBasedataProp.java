/*
 * register has an empty body, so this generator queues nothing on the builder.
 */
package kd.bos.unittest.botp.factory.prop.complex;

import kd.bos.unittest.botp.factory.prop.AbstractEntityProp;

/**
 * 多选基础资料
 */
public class EntityMulBasedataProp extends AbstractEntityProp{

    @Override
    public void register() {

    }
}
