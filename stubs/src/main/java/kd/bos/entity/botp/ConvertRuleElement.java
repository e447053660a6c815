// Stand-in of the host platform's conversion rule: a bean whose properties Spring sets by name.
package kd.bos.entity.botp;

import kd.bos.dataentity.entity.LocaleString;

public class ConvertRuleElement {
    private String id;
    private LocaleString name;
    private String sourceEntityNumber;
    private String targetEntityNumber;
    private FieldMapPolicy fieldMapPolicy = new FieldMapPolicy();
    private GroupByPolicy groupByPolicy = new GroupByPolicy();
    private LinkEntityPolicy linkEntityPolicy = new LinkEntityPolicy();
    private OptionPolicy optionPolicy = new OptionPolicy();
    private String cacheVersion;
    private long checkVersionTimeMillis;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public LocaleString getName() {
        return name;
    }

    public void setName(LocaleString name) {
        this.name = name;
    }

    public String getSourceEntityNumber() {
        return sourceEntityNumber;
    }

    public void setSourceEntityNumber(String sourceEntityNumber) {
        this.sourceEntityNumber = sourceEntityNumber;
    }

    public String getTargetEntityNumber() {
        return targetEntityNumber;
    }

    public void setTargetEntityNumber(String targetEntityNumber) {
        this.targetEntityNumber = targetEntityNumber;
    }

    public FieldMapPolicy getFieldMapPolicy() {
        return fieldMapPolicy;
    }

    public void setFieldMapPolicy(FieldMapPolicy fieldMapPolicy) {
        this.fieldMapPolicy = fieldMapPolicy;
    }

    public GroupByPolicy getGroupByPolicy() {
        return groupByPolicy;
    }

    public void setGroupByPolicy(GroupByPolicy groupByPolicy) {
        this.groupByPolicy = groupByPolicy;
    }

    public LinkEntityPolicy getLinkEntityPolicy() {
        return linkEntityPolicy;
    }

    public void setLinkEntityPolicy(LinkEntityPolicy linkEntityPolicy) {
        this.linkEntityPolicy = linkEntityPolicy;
    }

    public OptionPolicy getOptionPolicy() {
        return optionPolicy;
    }

    public void setOptionPolicy(OptionPolicy optionPolicy) {
        this.optionPolicy = optionPolicy;
    }

    public void setCacheVersion(String cacheVersion) {
        this.cacheVersion = cacheVersion;
    }

    public void setCheckVersionTimeMillis(long checkVersionTimeMillis) {
        this.checkVersionTimeMillis = checkVersionTimeMillis;
    }
}
