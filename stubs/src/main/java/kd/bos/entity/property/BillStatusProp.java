// Stand-in of the host platform's BillStatusProp: a text value with a default.
package kd.bos.entity.property;

public class BillStatusProp extends TextProp {
    private Object defValue;

    public Object getDefValue() {
        return defValue;
    }

    public void setDefValue(Object defValue) {
        this.defValue = defValue;
    }
}
