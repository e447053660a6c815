// Stand-in of the host platform's event before the source rows are read: plug-ins may change both.
package kd.bos.entity.botp.plugin.args;

import java.util.ArrayList;
import java.util.List;

import kd.bos.orm.query.QFilter;

public class BeforeGetSourceDataEventArgs {
    private String selectSQL;
    private final List<QFilter> qFilters;

    public BeforeGetSourceDataEventArgs(String selectSQL, List<QFilter> qFilters) {
        this.selectSQL = selectSQL;
        this.qFilters = new ArrayList<>(qFilters);
    }

    public String getSelectSQL() {
        return selectSQL;
    }

    public List<QFilter> getQFilters() {
        return qFilters;
    }
}
