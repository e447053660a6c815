// Stand-in of the host platform's collection property: rows of an item type.
package kd.bos.dataentity.metadata.dynamicobject;

public class DynamicCollectionProperty extends DynamicProperty {
    private DynamicObjectType itemType;

    public DynamicCollectionProperty() {
    }

    public DynamicCollectionProperty(String name, DynamicObjectType itemType) {
        setName(name);
        this.itemType = itemType;
    }

    public DynamicObjectType getItemType() {
        return itemType;
    }

    public void setItemType(DynamicObjectType itemType) {
        this.itemType = itemType;
    }
}
