// Stand-in of the host platform's field map policy of a rule.
package kd.bos.entity.botp;

import java.util.ArrayList;
import java.util.List;

public class FieldMapPolicy {
    private List<FieldMapItem> fieldMaps = new ArrayList<>();

    public List<FieldMapItem> getFieldMaps() {
        return fieldMaps;
    }

    public void setFieldMaps(List<FieldMapItem> fieldMaps) {
        this.fieldMaps = fieldMaps;
    }
}
