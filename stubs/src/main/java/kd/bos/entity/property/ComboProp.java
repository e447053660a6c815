// Stand-in of the host platform's ComboProp: a text value chosen from items.
package kd.bos.entity.property;

import java.util.List;

import kd.bos.entity.ValueMapItem;

public class ComboProp extends TextProp {
    private List<ValueMapItem> comboItems;

    public List<ValueMapItem> getComboItems() {
        return comboItems;
    }

    public void setComboItems(List<ValueMapItem> comboItems) {
        this.comboItems = comboItems;
    }
}
