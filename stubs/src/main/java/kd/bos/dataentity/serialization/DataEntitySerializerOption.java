// Stand-in of the host platform's serializer options; DataEntitySerializer here writes simple values only, so none is kept.
package kd.bos.dataentity.serialization;

public class DataEntitySerializerOption {

    public void setIncludeDataEntityState(boolean includeDataEntityState) {
    }

    public void setIncludeComplexProperty(boolean includeComplexProperty) {
    }

    public void setIncludeCollectionProperty(boolean includeCollectionProperty) {
    }

    public void setIncludeType(boolean includeType) {
    }
}
