/*
 * Holds what is recorded when a conversion starts: the task, the rule and its name, the operation,
 * the source and target bill numbers, the start time, the trace id, and the source-to-target
 * links. A JSON mapper reads the fields through the getters; in the logger test, startTime comes
 * out as a number and ruleName as an object with localeValue.
 */
package kd.bos.service.botp.convert.log;

import java.util.Date;
import java.util.LinkedHashSet;
import java.util.Set;

import kd.bos.dataentity.entity.LocaleString;

/**
 * History of a conversion as it starts: the rule, the task and a link per source bill.
 */
public class AddNewLog {
    private String taskId;
    private String ruleId;
    /**
     * A LocaleString rather than plain text, so the JSON output holds an object, not a string.
     */
    private LocaleString ruleName;
    private String opInfo;
    private String sentityNumber;
    private String tentityNumber;
    private Date startTime;
    private String traceId;
    /**
     * The set is final and has no setter, so callers add to the live set that the getter returns.
     * Links keep insertion order, and because ConvertLink does not override equals, only the very
     * same instance added twice is dropped.
     */
    private final Set<ConvertLink> convertLinks = new LinkedHashSet<>();

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getRuleId() {
        return ruleId;
    }

    public void setRuleId(String ruleId) {
        this.ruleId = ruleId;
    }

    public LocaleString getRuleName() {
        return ruleName;
    }

    public void setRuleName(LocaleString ruleName) {
        this.ruleName = ruleName;
    }

    public String getOpInfo() {
        return opInfo;
    }

    public void setOpInfo(String opInfo) {
        this.opInfo = opInfo;
    }

    public String getSentityNumber() {
        return sentityNumber;
    }

    public void setSentityNumber(String sentityNumber) {
        this.sentityNumber = sentityNumber;
    }

    public String getTentityNumber() {
        return tentityNumber;
    }

    public void setTentityNumber(String tentityNumber) {
        this.tentityNumber = tentityNumber;
    }

    public Date getStartTime() {
        return startTime;
    }

    public void setStartTime(Date startTime) {
        this.startTime = startTime;
    }

    public String getTraceId() {
        return traceId;
    }

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }

    public Set<ConvertLink> getConvertLinks() {
        return convertLinks;
    }
}
