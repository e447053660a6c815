/*
 * register has an empty body, so this generator queues nothing on the builder.
 */
package kd.bos.unittest.botp.factory.prop.complex;

import kd.bos.unittest.botp.factory.prop.AbstractEntityProp;

/**
 * 弹性域
 */
public class EntityFlexProp extends AbstractEntityProp {

    @Override
    public void register() {

    }
}
