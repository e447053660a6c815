// Stand-in of the host platform's selected list row.
package kd.bos.entity.datamodel;

public class ListSelectedRow {
    private Object primaryKeyValue;

    public void setPrimaryKeyValue(Object primaryKeyValue) {
        this.primaryKeyValue = primaryKeyValue;
    }
}
