// Stand-in of the host platform's link set of a target bill.
package kd.bos.entity;

import java.util.ArrayList;
import java.util.List;

public class LinkSetElement {
    private String trackerTable;
    private String wbSnapTable;
    private List<LinkSetItemElement> items = new ArrayList<>();

    public String getTrackerTable() {
        return trackerTable;
    }

    public void setTrackerTable(String trackerTable) {
        this.trackerTable = trackerTable;
    }

    public String getWbSnapTable() {
        return wbSnapTable;
    }

    public void setWbSnapTable(String wbSnapTable) {
        this.wbSnapTable = wbSnapTable;
    }

    public void setItems(List<LinkSetItemElement> items) {
        this.items = items;
    }
}
