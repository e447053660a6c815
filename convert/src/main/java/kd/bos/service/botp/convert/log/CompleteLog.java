/*
 * Holds the end of a conversion: a success flag fixed at construction, a separate complete flag,
 * the end time, and the saved target bill ids.
 */
package kd.bos.service.botp.convert.log;

import java.util.Date;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * History of a finished conversion: whether it succeeded and the target bills saved.
 */
public class CompleteLog {
    /**
     * Final, so success cannot change once the log is made.
     */
    private final boolean success;
    private String taskId;
    private Date endTime;
    /**
     * Live set, filled through the getter; ids keep insertion order and repeated ids are stored
     * once.
     */
    private final Set<Long> successTargetBillIds = new LinkedHashSet<>();
    /**
     * Stays false until setComplete is called.
     */
    private boolean complete;

    public CompleteLog(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public Date getEndTime() {
        return endTime;
    }

    public void setEndTime(Date endTime) {
        this.endTime = endTime;
    }

    public Set<Long> getSuccessTargetBillIds() {
        return successTargetBillIds;
    }

    public boolean isComplete() {
        return complete;
    }

    public void setComplete(boolean complete) {
        this.complete = complete;
    }
}
