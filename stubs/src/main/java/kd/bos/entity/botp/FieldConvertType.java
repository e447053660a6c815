// Stand-in of the host platform's FieldConvertType.
package kd.bos.entity.botp;

public enum FieldConvertType {
    SOURCE, FORMULA, CONSTANT
}
