// Stand-in of the host platform's conversion metadata helper: reads through EntityMetadataLocalCache.
package kd.bos.servicehelper.botp;

import kd.bos.entity.EntityMetadataLocalCache;
import kd.bos.entity.botp.runtime.TableDefine;

public class ConvertMetaServiceHelper {

    public static TableDefine loadTableDefine(String entityNumber, String entityKey) {
        return EntityMetadataLocalCache.getTableDefine(entityNumber, entityKey);
    }
}
