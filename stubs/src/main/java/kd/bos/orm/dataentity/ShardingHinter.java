// Stand-in of the host platform's sharding hints. No table is sharded here.
package kd.bos.orm.dataentity;

import kd.bos.dataentity.metadata.IDataEntityType;
import kd.bos.xdb.hint.ShardingHintContext;

public class ShardingHinter {

    public static boolean isSharding(String tableName) {
        return false;
    }

    public static ShardingHintContext tryHint(IDataEntityType dataEntityType, Object[] pkValues) {
        return new ShardingHintContext();
    }
}
