package kd.bos.service.botp.convert.log;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * History of the target bills made: the snapshot files and a link per source and target bill.
 */
public class UpdateTargetLog {
    private String taskId;
    private String snapshotFileUrl;
    private final Set<ConvertLink> convertLinks = new LinkedHashSet<>();

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getSnapshotFileUrl() {
        return snapshotFileUrl;
    }

    public void setSnapshotFileUrl(String snapshotFileUrl) {
        this.snapshotFileUrl = snapshotFileUrl;
    }

    public Set<ConvertLink> getConvertLinks() {
        return convertLinks;
    }
}
