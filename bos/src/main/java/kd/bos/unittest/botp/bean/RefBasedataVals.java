/*
 * Keeps a list of referenced base data values and, on the first lookup, builds a map from type
 * bean name to value that serves that lookup and all later ones.
 */
package kd.bos.unittest.botp.bean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RefBasedataVals {
    private Map<String, RefBasedataVal> basedataValByIndex;
    private List<RefBasedataVal> refBasedataVals;

    public void setRefBasedataVals(List<RefBasedataVal> refBasedataVals) {
        this.refBasedataVals = refBasedataVals;
    }

    public RefBasedataVal getBasedataValByIndex(String index){
        // The index is built only once, from the list present at the first call, and later calls
        // reuse it; the list must be set before that call, and when names repeat the later list
        // entry wins.
        if(basedataValByIndex==null){
            basedataValByIndex = new HashMap<>(16);
            for (RefBasedataVal refBasedataVal : refBasedataVals) {
                basedataValByIndex.put(refBasedataVal.getTypeBeanName(),refBasedataVal);
            }
        }
        return basedataValByIndex.get(index);
    }

    public List<RefBasedataVal> getRefBasedataVals() {
        return refBasedataVals;
    }
}
