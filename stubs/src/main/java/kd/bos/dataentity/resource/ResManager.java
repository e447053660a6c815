// Stand-in of the host platform's resource texts: answers the given text.
package kd.bos.dataentity.resource;

public class ResManager {

    public static String loadKDString(String description, String resourceId, String systemType, Object... args) {
        return description;
    }
}
