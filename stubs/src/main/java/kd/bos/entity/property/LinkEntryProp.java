// Stand-in of the host platform's LinkEntryProp: the link rows of an entry.
package kd.bos.entity.property;

public class LinkEntryProp extends EntryProp {
    private int defaultRows;

    public int getDefaultRows() {
        return defaultRows;
    }

    public void setDefaultRows(int defaultRows) {
        this.defaultRows = defaultRows;
    }
}
