// Stand-in of the host platform's link policy of a rule.
package kd.bos.entity.botp;

public class LinkEntityPolicy {
    private String sourceEntryKey;
    private String sourceSubEntryKey;
    private String targetEntryKey;
    private String targetSubEntryKey;
    private String sourceLayout;
    private LinkRecordType linkRecordType = LinkRecordType.ENTRY;

    public String getSourceEntryKey() {
        return sourceEntryKey;
    }

    public void setSourceEntryKey(String sourceEntryKey) {
        this.sourceEntryKey = sourceEntryKey;
    }

    public String getSourceSubEntryKey() {
        return sourceSubEntryKey;
    }

    public void setSourceSubEntryKey(String sourceSubEntryKey) {
        this.sourceSubEntryKey = sourceSubEntryKey;
    }

    public String getTargetEntryKey() {
        return targetEntryKey;
    }

    public void setTargetEntryKey(String targetEntryKey) {
        this.targetEntryKey = targetEntryKey;
    }

    public String getTargetSubEntryKey() {
        return targetSubEntryKey;
    }

    public void setTargetSubEntryKey(String targetSubEntryKey) {
        this.targetSubEntryKey = targetSubEntryKey;
    }

    public String getSourceLayout() {
        return sourceLayout;
    }

    public void setSourceLayout(String sourceLayout) {
        this.sourceLayout = sourceLayout;
    }

    public LinkRecordType getLinkRecordType() {
        return linkRecordType;
    }

    public void setLinkRecordType(LinkRecordType linkRecordType) {
        this.linkRecordType = linkRecordType;
    }
}
