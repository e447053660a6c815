/*
 * Wraps a list of table definitions, stored as passed to the constructor, with a getter and no
 * setter.
 */
package kd.bos.unittest.botp.bean;

import java.util.List;

import kd.bos.entity.botp.runtime.TableDefine;

public class TableDefines {
    private List<TableDefine> tableDefines;

    public TableDefines(List<TableDefine> tableDefines) {
        this.tableDefines = tableDefines;
    }

    public List<TableDefine> getTableDefines() {
        return tableDefines;
    }
}
