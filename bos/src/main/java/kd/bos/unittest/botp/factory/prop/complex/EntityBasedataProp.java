/*
 * Builds a base-data reference field from the BasedataEntityType the key supplies.
 * addBasedataPropModel is shared by subclasses, which pass their own BasedataProp subtype and set
 * extra fields on it beforehand.
 */
package kd.bos.unittest.botp.factory.prop.complex;

import kd.bos.entity.BasedataEntityType;
import kd.bos.entity.PermissionControlType;
import kd.bos.entity.property.BasedataProp;
import kd.bos.entity.property.LongProp;
import kd.bos.unittest.botp.factory.prop.AbstractEntityProp;

/**
 * 基础资料属性
 */
public class EntityBasedataProp extends AbstractEntityProp {

    @Override
    public void register() {
        addBasedataPropModel(propertyKey.getRefBillEntityType(), new BasedataProp());
    }

    protected <T extends BasedataProp> void addBasedataPropModel(BasedataEntityType baseEntityType, T prop) {
        // A fresh PermissionControlType is set on the referenced type each time this helper runs.
        baseEntityType.setPermissionControlType(new PermissionControlType());

        prop.setName(propName);
        prop.setAlias(propName);
        prop.setComplexType(baseEntityType);
        prop.setBaseEntityId(baseEntityType.getName());

        LongProp refIdProp = new LongProp();
        // The id column is the field name plus _id, so a field named customer gets customer_id.
        refIdProp.setName(propName + "_id");
        refIdProp.setPrimaryKey(false);

        // The id column is queued as a simple property before the reference itself is queued as a
        // complex property.
        this.addSimpleProperty(refIdProp);

        prop.setRefIdProp(refIdProp);
        prop.setRefIdPropName(refIdProp.getName());

        this.addComplexProperty(prop);
    }
}
