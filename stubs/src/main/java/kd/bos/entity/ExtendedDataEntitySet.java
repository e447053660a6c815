// Stand-in of the host platform's set of extended data entities, by entity key.
package kd.bos.entity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ExtendedDataEntitySet {
    private final Map<String, List<ExtendedDataEntity>> extDataEntityMap = new LinkedHashMap<>();

    public Map<String, List<ExtendedDataEntity>> getExtDataEntityMap() {
        return extDataEntityMap;
    }

    public void add(String entityKey, ExtendedDataEntity dataEntity) {
        extDataEntityMap.computeIfAbsent(entityKey, k -> new ArrayList<>()).add(dataEntity);
    }
}
