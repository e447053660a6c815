// Stand-in of the host platform's ORM. There is no database: every query finds nothing.
package kd.bos.orm.impl;

import kd.bos.algo.DataSet;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.orm.ORM;
import kd.bos.orm.query.Distinctable;
import kd.bos.orm.query.QFilter;

public class ORMImpl implements ORM {

    @Override
    public int count(String algoKey, String entityName, String selectFields, QFilter[] filters, Distinctable distinctable, int limit) {
        return 0;
    }

    @Override
    public DataSet queryDataSet(String algoKey, String entityName, String selectFields, QFilter[] filters) {
        return () -> { };
    }

    @Override
    public DynamicObjectCollection toPlainDynamicObjectCollection(DataSet dataSet) {
        return new DynamicObjectCollection();
    }
}
