// Stand-in of the host platform's dynamic type: named properties in registration order.
package kd.bos.dataentity.metadata.dynamicobject;

import kd.bos.dataentity.entity.LocaleString;
import kd.bos.dataentity.metadata.IDataEntityProperty;
import kd.bos.dataentity.metadata.IDataEntityType;
import kd.bos.dataentity.metadata.clr.DataEntityPropertyCollection;

public class DynamicObjectType implements IDataEntityType {
    private String name;
    private String alias;
    private String dbRouteKey;
    private LocaleString displayName;
    private DynamicObjectType parent;
    private final DataEntityPropertyCollection properties = new DataEntityPropertyCollection();

    public DynamicObjectType() {
    }

    public DynamicObjectType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setDBRouteKey(String dbRouteKey) {
        this.dbRouteKey = dbRouteKey;
    }

    public LocaleString getDisplayName() {
        return displayName;
    }

    public void setDisplayName(LocaleString displayName) {
        this.displayName = displayName;
    }

    public DynamicObjectType getParent() {
        return parent;
    }

    public void setParent(DynamicObjectType parent) {
        this.parent = parent;
    }

    public DataEntityPropertyCollection getProperties() {
        return properties;
    }

    public DynamicProperty getProperty(String name) {
        return (DynamicProperty) properties.get(name);
    }

    /**
     * The first simple property marked as primary key, or null.
     */
    public DynamicSimpleProperty getPrimaryKey() {
        for (IDataEntityProperty property : properties) {
            if (property instanceof DynamicSimpleProperty && ((DynamicSimpleProperty) property).isPrimaryKey()) {
                return (DynamicSimpleProperty) property;
            }
        }
        return null;
    }

    public void registerSimpleProperty(DynamicSimpleProperty property) {
        register(property);
    }

    public void registerComplexProperty(DynamicComplexProperty property) {
        register(property);
    }

    /**
     * The item type of the collection gets this type as its parent.
     */
    public void registerCollectionProperty(DynamicCollectionProperty property) {
        register(property);
        if (property.getItemType() != null) {
            property.getItemType().setParent(this);
        }
    }

    private void register(DynamicProperty property) {
        property.setParent(this);
        properties.add(property);
    }
}
