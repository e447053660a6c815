// Stand-in of the host platform's basedata type.
package kd.bos.entity;

public class BasedataEntityType extends BillEntityType {
    private PermissionControlType permissionControlType;

    public void setPermissionControlType(PermissionControlType permissionControlType) {
        this.permissionControlType = permissionControlType;
    }
}
