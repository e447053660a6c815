/*
 * Queues a ComboProp named and aliased by the field, with its options read from the key's custom
 * JSON entry comboItems.
 */
package kd.bos.unittest.botp.factory.prop.simple;

import java.util.List;

import kd.bos.dataentity.serialization.SerializationUtils;
import kd.bos.dataentity.utils.StringUtils;
import kd.bos.entity.ValueMapItem;
import kd.bos.entity.property.ComboProp;
import kd.bos.unittest.botp.factory.prop.AbstractEntityProp;

/**
 * 下拉框
 */
public class EntityComboProp extends AbstractEntityProp {

    @Override
    public void register() {

        ComboProp comboProp = new ComboProp();
        comboProp.setName(propName);
        comboProp.setAlias(propName);
        // A null or blank entry skips the block below, so the combo is queued with no items set.
        String comboItemsJson = propertyKey.getCustomJson().get("comboItems");

        if (StringUtils.isNotBlank(comboItemsJson)) {
            // The entry must be a JSON list of ValueMapItem objects, which the platform
            // SerializationUtils turns into the item list.
            List<ValueMapItem> comboItems = SerializationUtils.fromJsonStringToList(comboItemsJson,ValueMapItem.class);
            comboProp.setComboItems(comboItems);
        }

        addSimpleProperty(comboProp);
    }
}
