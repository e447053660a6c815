// Stand-in of the conversion service's action base: the host builds an action and runs it with action().
package kd.bos.service.botp.convert.actions;

import kd.bos.service.botp.convert.ConvertContext;
import kd.bos.service.botp.convert.ConvertResultManager;
import kd.bos.service.botp.convert.SingleBatchResultManager;
import kd.bos.service.botp.convert.SingleRuleContext;
import kd.bos.service.botp.convert.SingleRuleResultManager;

public abstract class AbstractConvertAction {
    protected ConvertContext context;
    protected ConvertResultManager resultManager;
    protected SingleRuleContext ruleContext;

    public AbstractConvertAction(ConvertContext context, ConvertResultManager resultManager) {
        this.context = context;
        this.resultManager = resultManager;
        this.ruleContext = context.getRuleContext();
    }

    public void action() {
        doAction();
    }

    protected void doAction() {
    }

    public ConvertContext getContext() {
        return context;
    }

    public SingleRuleContext getRuleContext() {
        return ruleContext;
    }

    public SingleRuleResultManager getRuleResultManager() {
        return resultManager.getRuleResultManager();
    }

    public SingleBatchResultManager getBatchResultManager() {
        return resultManager.getBatchResultManager();
    }
}
