// Stand-in of the host platform's referenced-basedata type.
package kd.bos.entity;

public class RefEntityType extends BasedataEntityType {
}
