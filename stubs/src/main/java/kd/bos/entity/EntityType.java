// Stand-in of the host platform's entity type: a DynamicObjectType that knows the entities below it.
package kd.bos.entity;

import java.util.LinkedHashMap;
import java.util.Map;

import kd.bos.dataentity.metadata.IDataEntityProperty;
import kd.bos.dataentity.metadata.dynamicobject.DynamicCollectionProperty;
import kd.bos.dataentity.metadata.dynamicobject.DynamicObjectType;

public class EntityType extends DynamicObjectType {

    /**
     * This type and every entity type below it, by name, header first.
     */
    public Map<String, EntityType> getAllEntities() {
        Map<String, EntityType> entities = new LinkedHashMap<>();
        collectEntities(entities);
        return entities;
    }

    private void collectEntities(Map<String, EntityType> entities) {
        entities.put(getName(), this);
        for (IDataEntityProperty property : getProperties()) {
            if (property instanceof DynamicCollectionProperty
                    && ((DynamicCollectionProperty) property).getItemType() instanceof EntityType) {
                ((EntityType) ((DynamicCollectionProperty) property).getItemType()).collectEntities(entities);
            }
        }
    }
}
