/*
 * Collects one convert-history message per conversion and publishes it as JSON to the
 * "kd.bos.botp.convertlog" queue, and also forwards plain log calls to a static logger.
 * addConvertHistory records the rule, source and target entity names, start time and source bill
 * links. updateConvertTargetInfo adds snapshot URLs and source-to-target bill links.
 * completeConvertHistory adds the end time and successful target ids, publishes the message and
 * then drops it. The three steps share one lazily created message field, so they belong on the
 * same instance and in that order. Errors inside each recording step are logged rather than
 * rethrown.
 */
package kd.bos.service.botp.convert;

import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Set;

import kd.bos.context.RequestContext;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.serialization.SerializationUtils;
import kd.bos.dataentity.utils.StringUtils;
import kd.bos.entity.BillEntityType;
import kd.bos.entity.ExtendedDataEntity;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.logging.LogTags;
import kd.bos.mq.MQFactory;
import kd.bos.mq.MessagePublisher;
import kd.bos.service.botp.convert.log.AddNewLog;
import kd.bos.service.botp.convert.log.CompleteLog;
import kd.bos.service.botp.convert.log.ConvertLink;
import kd.bos.service.botp.convert.log.ConvertLogMessage;
import kd.bos.service.botp.convert.log.UpdateTargetLog;

public class ConvertLogger {
    
    /**
     * Static logger that every info/warn/error overload below forwards to, with or without a tag.
     */
    private final static Log log = LogFactory.getLog(ConvertLogger.class);
    
    private final static String MESSAGE_QUEUE_NAME = "kd.bos.botp.convertlog";
    
    /**
     * Message still being built. It is null between conversions, created by getConvertMessage and
     * reset to null after completeConvertHistory tries to publish.
     */
    private ConvertLogMessage convertLogMessage;

    public void info(String message) {
        log.info(message);
    }

    public void warn(String message) {
        log.warn(message);
    }
    
    public void error(String message) {
        log.error(message);
    }

    public void error(Throwable exp) {
        log.error(exp);
    }

    public void info(LogTags tag, String message) {
        log.info(tag, message);
    }
    
    public void warn(LogTags tag, String message) {
        log.warn(tag, message);
    }

    public void error(LogTags tag, String message) {
        log.error(tag, message);
    }

    public void error(LogTags tag, Throwable exp) {
        log.error(tag, exp);
    }
    
    /**
     * 记录下推历史日志的内容和源单的关系（接口：记录新增日志）
     * @param ruleContext
     * @param extendedDataEntities
     */
    public void addConvertHistory(SingleRuleContext ruleContext, ExtendedDataEntity[] extendedDataEntities) {
        try {
            // Reuses the pending message, so this add-new part is published together with the
            // later update and complete parts.
            ConvertLogMessage message = getConvertMessage();
            AddNewLog addNew = new AddNewLog();
            
            addNew.setTaskId(ruleContext.getContext().getTaskId());
            addNew.setRuleId(ruleContext.getRule().getId());
            addNew.setRuleName(ruleContext.getRule().getName());
            addNew.setOpInfo(ruleContext.getContext().getInputArgs().getOpInfo());
            addNew.setSentityNumber(ruleContext.getContext().getSourceMainType().getName());
            addNew.setTentityNumber(ruleContext.getContext().getTargetMainType().getName());
            addNew.setStartTime(new Date()); // 取当前时间作为起始时间
            addNew.setTraceId(RequestContext.get().getTraceId());
            message.setAddNew(addNew);
            // The loop adds links to the set held by the AddNewLog after it is attached, so the
            // message is filled in place.
            Set<ConvertLink> batchLinks = addNew.getConvertLinks();
            
            for (ExtendedDataEntity extendedData : extendedDataEntities) {
                // "ConvertSource" holds the source rows a target was built from. Entities without
                // it add no links. Two targets with three source rows each add up to six links,
                // and only up to six because the links go into a Set.
                List<DynamicObject> convertSource = (List<DynamicObject>)extendedData.getValue("ConvertSource");
                if (convertSource == null || convertSource.isEmpty()) {
                    continue;
                }
                
                for (DynamicObject source : convertSource) {
                    ConvertLink link = new ConvertLink();
                    // The cast requires the source "id" value to be a Long. Any other type throws,
                    // and the catch below logs it.
                    link.setSbillid((Long)source.get("id"));
                    link.setSbillno(source.getString("billno"));
                    batchLinks.add(link);
                }
            }
        }
        catch (Exception ex) {
            // A failure part-way through leaves on the message whatever was already set, and the
            // message is still published later.
            log.error("新增转换规则日志异常！", ex);
        }
    }
    
    /**
     * 记录下推历史日志的内容和源单的关系（结束：更新记录的目标单信息）
     * @param context
     * @param extendedDataEntities
     */
    public void updateConvertTargetInfo(ConvertContext context, ExtendedDataEntity[] extendedDataEntities) {
        try {
            ConvertLogMessage message = getConvertMessage();
            UpdateTargetLog update = new UpdateTargetLog();
            update.setTaskId(context.getTaskId());
            // Snapshot URLs are joined with ";", so ["a", "b"] becomes "a;b" and an empty list
            // becomes "".
            update.setSnapshotFileUrl(String.join(";", context.getSnapshotFileUrls()));
            message.setUpdateTargetInfo(update);
            Set<ConvertLink> batchLinks = update.getConvertLinks();
            
            for (ExtendedDataEntity extendedData : extendedDataEntities) {
                List<DynamicObject> convertSource = (List<DynamicObject>)extendedData.getValue("ConvertSource");
                if (convertSource == null || convertSource.isEmpty()) {
                    continue;
                }
                // The target primary key is cast to Long for every link of this entity.
                Object tbillid = extendedData.getBillPkId();
                
                for (DynamicObject source : convertSource) {
                    ConvertLink link = new ConvertLink();
                    link.setTbillid((Long)tbillid);
                    // The target bill number is looked up once per source row, although it is the
                    // same for every row of this entity.
                    link.setTbillno(getBillno(
                        (BillEntityType)extendedData.getDataEntity().getDataEntityType(),
                        extendedData.getDataEntity()));
                    link.setSbillid((Long)source.get("id"));
                    link.setSbillno(source.getString("billno"));
                    batchLinks.add(link);
                }
            }
        }
        catch (Exception ex) {
            log.error("更新转换规则日志的目标单信息异常！", ex);
        }
    }
    
    private ConvertLogMessage getConvertMessage() {
        if (this.convertLogMessage == null) {
            this.convertLogMessage = new ConvertLogMessage();
        }
        
        return convertLogMessage;
    }
    
    /**
     * 记录下推历史日志的完成状态及成功的目标单，并发布日志消息
     * @param context
     * @param targetBillIds
     * @param success
     */
    public void completeConvertHistory(ConvertContext context, Collection<Object> targetBillIds, boolean success) {
        // The publisher is created outside the try. The finally closes it and clears the message
        // whether publishing succeeded or failed.
        MessagePublisher pub = MQFactory.get().createSimplePublisher("bos", MESSAGE_QUEUE_NAME);
        
        try {
            ConvertLogMessage message = getConvertMessage();
            // The success flag goes to the constructor. setComplete(true) below marks the record
            // complete whatever that flag is.
            CompleteLog complete = new CompleteLog(success);
            complete.setTaskId(context.getTaskId());
            complete.setEndTime(new Date());
            message.setComplete(complete);
            Set<Long> batchTargetIds = complete.getSuccessTargetBillIds();
            
            for (Object targetBillId : targetBillIds) {
                // Each target id must be a Long. A ClassCastException is caught below, and in that
                // case nothing is published.
                batchTargetIds.add((Long)targetBillId);
            }
            complete.setComplete(true);
            String json = SerializationUtils.toJsonString(message);
            pub.publish(json);
        }
        catch (Exception ex) {
            log.error("更新转换规则日志的状态信息异常！", ex);
        }
        finally {
            pub.close();
            // Clearing the message lets a reused logger start a fresh record on its next
            // addConvertHistory call.
            this.convertLogMessage = null;
        }
    }
    
    private String getBillno(BillEntityType mainType, DynamicObject obj) {
        // Reads the bill-number field name from the entity type. A blank name gives "" instead of
        // a field lookup.
        String billnoKey = mainType.getBillNo();
        if (StringUtils.isNotBlank(billnoKey)) {
            return obj.getString(billnoKey);
        }
        return "";
    }
    
}
