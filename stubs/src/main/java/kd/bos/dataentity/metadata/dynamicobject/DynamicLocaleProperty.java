// Stand-in of the host platform's per-language collection property.
package kd.bos.dataentity.metadata.dynamicobject;

public class DynamicLocaleProperty extends DynamicCollectionProperty {

    public DynamicLocaleProperty(String name, DynamicObjectType itemType) {
        super(name, itemType);
    }
}
