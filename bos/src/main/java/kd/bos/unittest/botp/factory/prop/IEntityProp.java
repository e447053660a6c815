/*
 * Contract for property generators: the generators here expect init with the builder and key
 * first, and only then register, which queues their property.
 */
package kd.bos.unittest.botp.factory.prop;

import kd.bos.unittest.botp.bean.PropertyKey;
import kd.bos.unittest.botp.factory.EntityTypeBuilder;

/**
 * 实体属性生成器
 */

public interface IEntityProp {

    void register();

    void init(EntityTypeBuilder builder, PropertyKey propertyKey);

}
