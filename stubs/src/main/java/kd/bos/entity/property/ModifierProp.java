// Stand-in of the host platform's ModifierProp.
package kd.bos.entity.property;

public class ModifierProp extends BasedataProp {
}
