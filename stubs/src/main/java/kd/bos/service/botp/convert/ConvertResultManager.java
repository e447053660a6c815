// Stand-in of the conversion service's result manager: the results of the current rule and batch.
package kd.bos.service.botp.convert;

public class ConvertResultManager {
    private SingleRuleResultManager ruleResultManager = new SingleRuleResultManager();
    private SingleBatchResultManager batchResultManager;

    public SingleRuleResultManager getRuleResultManager() {
        return ruleResultManager;
    }

    public void setRuleResultManager(SingleRuleResultManager ruleResultManager) {
        this.ruleResultManager = ruleResultManager;
    }

    public SingleBatchResultManager getBatchResultManager() {
        return batchResultManager;
    }

    public void setBatchResultManager(SingleBatchResultManager batchResultManager) {
        this.batchResultManager = batchResultManager;
    }
}
