// Stand-in of the host platform's VarcharProp.
package kd.bos.entity.property;

public class VarcharProp extends TextProp {
}
