// Stand-in of the host platform's link set item: one link entry.
package kd.bos.entity;

public class LinkSetItemElement {
    private String linkEntityKey;
    private String parentEntityKey;
    private String tableName;

    public void setLinkEntityKey(String linkEntityKey) {
        this.linkEntityKey = linkEntityKey;
    }

    public void setParentEntityKey(String parentEntityKey) {
        this.parentEntityKey = parentEntityKey;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }
}
