// Stand-in of the host platform's bill type: main org and bill number field names.
package kd.bos.entity;

public class BillEntityType extends MainEntityType {
    private String mainOrg;
    private String billNo;

    public void setMainOrg(String mainOrg) {
        this.mainOrg = mainOrg;
    }

    public String getBillNo() {
        return billNo;
    }

    public void setBillNo(String billNo) {
        this.billNo = billNo;
    }
}
