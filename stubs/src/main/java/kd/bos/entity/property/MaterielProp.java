// Stand-in of the host platform's MaterielProp.
package kd.bos.entity.property;

public class MaterielProp extends BasedataProp {
}
