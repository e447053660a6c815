// Stand-in of the host platform's link set item: one link entry.
package kd.bos.entity;

public class LinkSetItemElement {
    private String linkEntityKey;
    private String parentEntityKey;
    private String tableName;

    public String getLinkEntityKey() {
        return linkEntityKey;
    }

    public void setLinkEntityKey(String linkEntityKey) {
        this.linkEntityKey = linkEntityKey;
    }

    public String getParentEntityKey() {
        return parentEntityKey;
    }

    public void setParentEntityKey(String parentEntityKey) {
        this.parentEntityKey = parentEntityKey;
    }

    public String getTableName() {
        return tableName;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }
}
