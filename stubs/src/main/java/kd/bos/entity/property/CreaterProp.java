// Stand-in of the host platform's CreaterProp.
package kd.bos.entity.property;

public class CreaterProp extends BasedataProp {
}
