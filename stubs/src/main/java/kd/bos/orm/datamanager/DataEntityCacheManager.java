// Stand-in of the host platform's entity cache manager. With no cache server it answers nothing of its own.
package kd.bos.orm.datamanager;

import java.util.HashMap;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.metadata.IDataEntityType;

public class DataEntityCacheManager {
    private IDataEntityType dt;
    private String rootType;
    private String regionKey;
    private String numberRegionKey;

    public DataEntityCacheManager(IDataEntityType dt) {
        this.dt = dt;
        this.rootType = dt.getAlias().toLowerCase();
        getSubType();
        this.numberRegionKey = regionKey + "_number";
    }

    private void getSubType() {
        this.regionKey = rootType;
    }

    public Map<Object, DynamicObject> get(Object[] pkArray) {
        return new HashMap<>();
    }
}
