// Stand-in of the host platform's permission settings of a basedata type; no job reads them.
package kd.bos.entity;

public class PermissionControlType {
}
