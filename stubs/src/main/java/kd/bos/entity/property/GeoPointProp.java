// Stand-in of the host platform's GeoPointProp.
package kd.bos.entity.property;

public class GeoPointProp extends TextProp {
}
