/*
 * Queues a GeoPointProp whose name and alias are both the field name taken from the key at init
 * time.
 */
package kd.bos.unittest.botp.factory.prop.simple;

import kd.bos.entity.property.GeoPointProp;
import kd.bos.unittest.botp.factory.prop.AbstractEntityProp;

/**
 * 地理位置
 */
public class EntityGeoPointProp extends AbstractEntityProp {

    @Override
    public void register() {
        GeoPointProp geoPointProp = new GeoPointProp();
        geoPointProp.setName(propName);
        geoPointProp.setAlias(propName);
        addSimpleProperty(geoPointProp);
    }
}
