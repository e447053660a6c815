// Stand-in of the host platform's registry of metadata item classes; nothing reads it here.
package kd.bos.entity;

public class EntityItemTypes {

    public static void register(Class<?> itemType) {
    }
}
