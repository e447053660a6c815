// Stand-in of the conversion service's result manager: the results of the current rule; the host here makes no batches.
package kd.bos.service.botp.convert;

public class ConvertResultManager {
    private final SingleRuleResultManager ruleResultManager = new SingleRuleResultManager();

    public SingleRuleResultManager getRuleResultManager() {
        return ruleResultManager;
    }

    public SingleBatchResultManager getBatchResultManager() {
        return null;
    }
}
