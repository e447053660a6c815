// Stand-in of the host platform's trace ids: a random id.
package kd.bos.trace.util;

import java.util.UUID;

public class TraceIdUtil {

    public static String createTraceIdString() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
