// Stand-in of the host platform's complex property: a reference to an object of another type.
package kd.bos.dataentity.metadata.dynamicobject;

public class DynamicComplexProperty extends DynamicProperty {
    private DynamicObjectType complexType;

    public DynamicObjectType getDynamicComplexPropertyType() {
        return complexType;
    }

    public void setComplexType(DynamicObjectType complexType) {
        this.complexType = complexType;
    }
}
