// Stand-in of the host platform's tenant system properties: read from the JVM's properties as "<tenant>_<key>".
package kd.bos.session;

public class SystemPropertyUtils {

    public static boolean getBoolean(String tenantId, String key) {
        return Boolean.getBoolean(tenantId + "_" + key);
    }
}
