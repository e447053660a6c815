// Stand-in of the host platform's UserProp.
package kd.bos.entity.property;

public class UserProp extends BasedataProp {
}
