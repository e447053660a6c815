// Stand-in of the conversion service's context: what the host sets before it runs its actions.
package kd.bos.service.botp.convert;

import java.util.ArrayList;
import java.util.List;

import kd.bos.dataentity.OperateOption;
import kd.bos.entity.BillEntityType;
import kd.bos.entity.botp.runtime.PushArgs;

public class ConvertContext {
    private String taskId;
    private PushArgs inputArgs;
    private OperateOption option = new OperateOption();
    private BillEntityType sourceMainType;
    private BillEntityType targetMainType;
    private SingleRuleContext ruleContext;
    private final List<String> snapshotFileUrls = new ArrayList<>();

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public PushArgs getInputArgs() {
        return inputArgs;
    }

    public void setInputArgs(PushArgs inputArgs) {
        this.inputArgs = inputArgs;
    }

    public OperateOption getOption() {
        return option;
    }

    public BillEntityType getSourceMainType() {
        return sourceMainType;
    }

    public void setSourceMainType(BillEntityType sourceMainType) {
        this.sourceMainType = sourceMainType;
    }

    public BillEntityType getTargetMainType() {
        return targetMainType;
    }

    public void setTargetMainType(BillEntityType targetMainType) {
        this.targetMainType = targetMainType;
    }

    /**
     * The rule being converted, which the actions work on.
     */
    public SingleRuleContext getRuleContext() {
        return ruleContext;
    }

    public void setRuleContext(SingleRuleContext ruleContext) {
        this.ruleContext = ruleContext;
    }

    public List<String> getSnapshotFileUrls() {
        return snapshotFileUrls;
    }

    public void addSnapshotFileUrl(String url) {
        snapshotFileUrls.add(url);
    }
}
