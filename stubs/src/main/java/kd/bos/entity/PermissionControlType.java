// Stand-in of the host platform's permission settings of a basedata type; nothing here reads them.
package kd.bos.entity;

public class PermissionControlType {
}
