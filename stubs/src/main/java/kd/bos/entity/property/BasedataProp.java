// Stand-in of the host platform's BasedataProp: a basedata reference with its id field.
package kd.bos.entity.property;

import kd.bos.dataentity.metadata.IDataEntityProperty;
import kd.bos.dataentity.metadata.dynamicobject.DynamicComplexProperty;
import kd.bos.dataentity.metadata.dynamicobject.DynamicSimpleProperty;

public class BasedataProp extends DynamicComplexProperty {
    private String baseEntityId;
    private DynamicSimpleProperty refIdProp;
    private String refIdPropName;

    public String getBaseEntityId() {
        return baseEntityId;
    }

    public void setBaseEntityId(String baseEntityId) {
        this.baseEntityId = baseEntityId;
    }

    public IDataEntityProperty getRefIdProp() {
        return refIdProp;
    }

    public void setRefIdProp(DynamicSimpleProperty refIdProp) {
        this.refIdProp = refIdProp;
    }

    public String getRefIdPropName() {
        return refIdPropName;
    }

    public void setRefIdPropName(String refIdPropName) {
        this.refIdPropName = refIdPropName;
    }
}
