// Stand-in of the host platform's MainOrgProp.
package kd.bos.entity.property;

public class MainOrgProp extends OrgProp {
}
