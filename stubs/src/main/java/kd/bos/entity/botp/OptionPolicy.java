// Stand-in of the host platform's rule options.
package kd.bos.entity.botp;

public class OptionPolicy {
    private boolean convertSnapshot;
    private String onlyReadBillTable;

    public boolean isConvertSnapshot() {
        return convertSnapshot;
    }

    public void setConvertSnapshot(boolean convertSnapshot) {
        this.convertSnapshot = convertSnapshot;
    }

    public String getOnlyReadBillTable() {
        return onlyReadBillTable;
    }

    public void setOnlyReadBillTable(String onlyReadBillTable) {
        this.onlyReadBillTable = onlyReadBillTable;
    }
}
