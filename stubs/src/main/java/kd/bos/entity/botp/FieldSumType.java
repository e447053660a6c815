// Stand-in of the host platform's FieldSumType.
package kd.bos.entity.botp;

public enum FieldSumType {
    NONE, SUM
}
