// Stand-in of the host platform's UnitProp.
package kd.bos.entity.property;

public class UnitProp extends BasedataProp {
}
