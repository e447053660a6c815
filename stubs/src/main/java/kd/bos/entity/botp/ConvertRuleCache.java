// Stand-in of the host platform's rule cache. With no metadata server it answers nothing of its own.
package kd.bos.entity.botp;

import java.util.Collections;
import java.util.List;

public class ConvertRuleCache {

    public static ConvertRuleElement loadRule(String ruleId) {
        return null;
    }

    public static List<ConvertRuleElement> loadRules(String sourceEntityNumber, String targetEntityNumber) {
        return Collections.emptyList();
    }
}
