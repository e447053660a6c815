// Stand-in of the conversion service's bill-table query: reads through the ORM; no database to scan for basedata ids.
package kd.bos.service.botp.convert.query;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import kd.bos.algo.DataSet;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.orm.ORM;
import kd.bos.orm.query.QFilter;

public class BotpQueryImpl {

    public DynamicObjectCollection query(BotpQueryParameter parameter, QFilter[] filters) {
        ORM orm = ORM.create();
        try (DataSet ds = orm.queryDataSet(getClass().getName(), parameter.getEntityNumber(), parameter.getSelectFields(), filters)) {
            return orm.toPlainDynamicObjectCollection(ds);
        }
    }

    /**
     * Basedata entity number to the ids the source rows refer to.
     */
    public Map<String, Set<Object>> queryBaseIds(BotpQueryParameter parameter, QFilter[] filters) {
        return new HashMap<>();
    }
}
