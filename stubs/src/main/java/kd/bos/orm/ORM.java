// Stand-in of the host platform's ORM entry point. No database: see ORMImpl.
package kd.bos.orm;

import kd.bos.algo.DataSet;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.orm.impl.ORMImpl;
import kd.bos.orm.query.Distinctable;
import kd.bos.orm.query.QFilter;

public interface ORM {

    static ORM create() {
        return new ORMImpl();
    }

    int count(String algoKey, String entityName, String selectFields, QFilter[] filters, Distinctable distinctable, int limit);

    DataSet queryDataSet(String algoKey, String entityName, String selectFields, QFilter[] filters);

    DynamicObjectCollection toPlainDynamicObjectCollection(DataSet dataSet);
}
