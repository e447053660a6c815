// Stand-in of the host platform's entry type.
package kd.bos.entity;

public class EntryType extends EntityType {
    private boolean dbIgnore;

    public boolean isDbIgnore() {
        return dbIgnore;
    }

    public void setDbIgnore(boolean dbIgnore) {
        this.dbIgnore = dbIgnore;
    }
}
