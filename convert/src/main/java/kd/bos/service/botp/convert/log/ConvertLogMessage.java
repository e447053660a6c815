package kd.bos.service.botp.convert.log;

/**
 * The conversion history message published as JSON: what the add, update and complete steps recorded.
 */
public class ConvertLogMessage {
    private AddNewLog addNew;
    private UpdateTargetLog updateTargetInfo;
    private CompleteLog complete;

    public AddNewLog getAddNew() {
        return addNew;
    }

    public void setAddNew(AddNewLog addNew) {
        this.addNew = addNew;
    }

    public UpdateTargetLog getUpdateTargetInfo() {
        return updateTargetInfo;
    }

    public void setUpdateTargetInfo(UpdateTargetLog updateTargetInfo) {
        this.updateTargetInfo = updateTargetInfo;
    }

    public CompleteLog getComplete() {
        return complete;
    }

    public void setComplete(CompleteLog complete) {
        this.complete = complete;
    }
}
