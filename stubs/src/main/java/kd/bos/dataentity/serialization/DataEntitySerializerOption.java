// Stand-in of the host platform's serializer options; DataEntitySerializer here writes simple values only.
package kd.bos.dataentity.serialization;

public class DataEntitySerializerOption {
    private boolean includeDataEntityState;
    private boolean includeComplexProperty;
    private boolean includeCollectionProperty;
    private boolean includeType;

    public void setIncludeDataEntityState(boolean includeDataEntityState) {
        this.includeDataEntityState = includeDataEntityState;
    }

    public void setIncludeComplexProperty(boolean includeComplexProperty) {
        this.includeComplexProperty = includeComplexProperty;
    }

    public void setIncludeCollectionProperty(boolean includeCollectionProperty) {
        this.includeCollectionProperty = includeCollectionProperty;
    }

    public void setIncludeType(boolean includeType) {
        this.includeType = includeType;
    }
}
