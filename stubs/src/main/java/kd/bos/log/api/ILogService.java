// Stand-in of the host platform's operation log service.
package kd.bos.log.api;

import java.util.List;

public interface ILogService {

    void addBatchLog(List<?> logs);
}
