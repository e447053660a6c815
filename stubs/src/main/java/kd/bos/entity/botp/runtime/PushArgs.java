// Stand-in of the host platform's push arguments.
package kd.bos.entity.botp.runtime;

import java.util.List;
import kd.bos.entity.datamodel.ListSelectedRow;

public class PushArgs {
    private String appId;
    private String sourceEntityNumber;
    private String targetEntityNumber;
    private String ruleId;
    private List<ListSelectedRow> selectedRows;
    private String opInfo;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getSourceEntityNumber() {
        return sourceEntityNumber;
    }

    public void setSourceEntityNumber(String sourceEntityNumber) {
        this.sourceEntityNumber = sourceEntityNumber;
    }

    public String getTargetEntityNumber() {
        return targetEntityNumber;
    }

    public void setTargetEntityNumber(String targetEntityNumber) {
        this.targetEntityNumber = targetEntityNumber;
    }

    public String getRuleId() {
        return ruleId;
    }

    public void setRuleId(String ruleId) {
        this.ruleId = ruleId;
    }

    public List<ListSelectedRow> getSelectedRows() {
        return selectedRows;
    }

    public void setSelectedRows(List<ListSelectedRow> selectedRows) {
        this.selectedRows = selectedRows;
    }

    public String getOpInfo() {
        return opInfo;
    }

    public void setOpInfo(String opInfo) {
        this.opInfo = opInfo;
    }
}
