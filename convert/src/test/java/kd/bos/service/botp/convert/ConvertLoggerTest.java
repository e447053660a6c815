/*
 * Records every java.util.logging message through a root handler and builds small src and tgt bill
 * types and a rule context. It then drives ConvertLogger through add, update and complete, and
 * parses the JSON that follows the history prefix. The tests show that one message is published
 * per run, that each run starts with empty state, and that a bad source row is logged and skipped
 * rather than thrown.
 */
package kd.bos.service.botp.convert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import kd.bos.context.RequestContext;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.LocaleString;
import kd.bos.dataentity.metadata.dynamicobject.DynamicObjectType;
import kd.bos.entity.BillEntityType;
import kd.bos.entity.ExtendedDataEntity;
import kd.bos.entity.botp.ConvertRuleElement;
import kd.bos.entity.botp.runtime.PushArgs;
import kd.bos.unittest.botp.bean.PropertyKey;
import kd.bos.unittest.botp.factory.EntityTypeFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class ConvertLoggerTest {
    private final List<LogRecord> records = new ArrayList<>();
    /**
     * Keeps every record that reaches the root logger, including ones that are not history
     * messages; published() filters them.
     */
    private final Handler handler = new Handler() {
        public void publish(LogRecord record) {
            records.add(record);
        }

        public void flush() {
        }

        public void close() {
        }
    };
    private final Logger root = Logger.getLogger("");
    private final ConvertLogger logger = new ConvertLogger();
    private ConvertContext context;
    private SingleRuleContext ruleContext;
    private BillEntityType sourceType;
    private BillEntityType targetType;

    @Before
    public void setUp() {
        // Added here and removed in tearDown, so handlers do not pile up across tests and
        // duplicate the records.
        root.addHandler(handler);
        // This trace id is expected to reappear as traceId in the addNew part.
        RequestContext.create(true).setTraceId("trace-1");
        EntityTypeFactory factory = new EntityTypeFactory();
        sourceType = factory.getEntityType("src", List.of(new PropertyKey("src", "PkProp", "id"), new PropertyKey("src", "BillNoProp", "billno")));
        targetType = factory.getEntityType("tgt", List.of(new PropertyKey("tgt", "PkProp", "id"), new PropertyKey("tgt", "BillNoProp", "billno")));
        // Marks billno as the target's number field; the tbillno values such as T-21 are expected
        // to come from it.
        targetType.setBillNo("billno");
        ConvertRuleElement rule = new ConvertRuleElement();
        rule.setId("rule-1");
        rule.setName(new LocaleString("Rule one"));
        PushArgs args = new PushArgs();
        args.setOpInfo("push");
        context = new ConvertContext();
        context.setTaskId("task-1");
        context.setInputArgs(args);
        context.setSourceMainType(sourceType);
        context.setTargetMainType(targetType);
        ruleContext = new SingleRuleContext(context, rule);
    }

    @After
    public void tearDown() {
        root.removeHandler(handler);
    }

    /**
     * Sets ConvertSource only when source ids are given, so target(23) has no source rows and
     * yields no link.
     */
    private ExtendedDataEntity target(long id, long... sourceIds) {
        ExtendedDataEntity target = new ExtendedDataEntity(bill(targetType, id, "T-" + id));
        if (sourceIds.length > 0) {
            List<DynamicObject> rows = new ArrayList<>();
            for (long sourceId : sourceIds) {
                rows.add(bill(sourceType, sourceId, "S-" + sourceId));
            }
            target.setValue("ConvertSource", rows);
        }
        return target;
    }

    private static DynamicObject bill(DynamicObjectType type, Object id, String billno) {
        DynamicObject bill = new DynamicObject(type);
        bill.set("id", id);
        bill.set("billno", billno);
        return bill;
    }

    /**
     * Only records that start with the history prefix are parsed, and the prefix is removed before
     * the JSON is read.
     */
    private List<JsonNode> published() throws Exception {
        List<JsonNode> messages = new ArrayList<>();
        for (LogRecord record : records) {
            String prefix = "[bos/kd.bos.botp.convertlog] ";
            if (record.getMessage().startsWith(prefix)) {
                messages.add(new ObjectMapper().readTree(record.getMessage().substring(prefix.length())));
            }
        }
        return messages;
    }

    @Test
    public void theThreeCallsPublishOneHistoryMessage() throws Exception {
        // The third target has no source rows, so only the links for sources 11 and 12 are
        // expected.
        ExtendedDataEntity[] targets = {target(21, 11L), target(22, 12L), target(23)};
        logger.addConvertHistory(ruleContext, targets);
        context.addSnapshotFileUrl("u1");
        context.addSnapshotFileUrl("u2");
        logger.updateConvertTargetInfo(context, targets);
        logger.completeConvertHistory(context, List.of(21L, 22L), true);

        List<JsonNode> messages = published();
        // Three calls yield a single message, so nothing is published before the complete call.
        assertEquals(1, messages.size());
        JsonNode addNew = messages.get(0).get("addNew");
        assertEquals("task-1", addNew.get("taskId").asText());
        assertEquals("rule-1", addNew.get("ruleId").asText());
        assertEquals("Rule one", addNew.get("ruleName").get("localeValue").asText());
        assertEquals("push", addNew.get("opInfo").asText());
        assertEquals("src", addNew.get("sentityNumber").asText());
        assertEquals("tgt", addNew.get("tentityNumber").asText());
        assertTrue(addNew.get("startTime").isNumber());
        assertEquals("trace-1", addNew.get("traceId").asText());
        // At add time the target side of each link is still null.
        assertEquals("[{\"sbillid\":11,\"sbillno\":\"S-11\",\"tbillid\":null,\"tbillno\":null},"
                + "{\"sbillid\":12,\"sbillno\":\"S-12\",\"tbillid\":null,\"tbillno\":null}]", addNew.get("convertLinks").toString());
        JsonNode update = messages.get(0).get("updateTargetInfo");
        // Several snapshot URLs are joined with semicolons into one field.
        assertEquals("u1;u2", update.get("snapshotFileUrl").asText());
        // After the update, the same links carry the target id and number.
        assertEquals("[{\"sbillid\":11,\"sbillno\":\"S-11\",\"tbillid\":21,\"tbillno\":\"T-21\"},"
                + "{\"sbillid\":12,\"sbillno\":\"S-12\",\"tbillid\":22,\"tbillno\":\"T-22\"}]", update.get("convertLinks").toString());
        JsonNode complete = messages.get(0).get("complete");
        assertTrue(complete.get("success").asBoolean());
        assertTrue(complete.get("complete").asBoolean());
        assertTrue(complete.get("endTime").isNumber());
        assertEquals("[21,22]", complete.get("successTargetBillIds").toString());
    }

    @Test
    public void theNextRunStartsWithAnEmptyMessage() throws Exception {
        logger.addConvertHistory(ruleContext, new ExtendedDataEntity[]{target(21, 11L)});
        logger.completeConvertHistory(context, List.of(21L), true);
        logger.addConvertHistory(ruleContext, new ExtendedDataEntity[]{target(22, 12L)});
        logger.completeConvertHistory(context, List.of(22L), false);

        JsonNode second = published().get(1);
        assertEquals(1, second.get("addNew").get("convertLinks").size());
        assertEquals(12, second.get("addNew").get("convertLinks").get(0).get("sbillid").asLong());
        // The second run never called updateTargetInfo, and its message holds only its own link,
        // so the logger's state is reset after each complete.
        assertTrue(second.get("updateTargetInfo").isNull());
        assertEquals("[22]", second.get("complete").get("successTargetBillIds").toString());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aFailureWhileCollectingIsLoggedNotThrown() throws Exception {
        ExtendedDataEntity target = target(21, 11L);
        // a source row whose id is text, not a Long
        ((List<DynamicObject>) target.getValue("ConvertSource")).add(bill(new DynamicObjectType("raw"), "S-x", "S-x"));
        logger.addConvertHistory(ruleContext, new ExtendedDataEntity[]{target});
        logger.completeConvertHistory(context, List.of(21L), true);

        // The failure is logged at SEVERE with the exception attached instead of escaping the
        // call.
        assertTrue(records.stream().anyMatch(r -> r.getLevel() == Level.SEVERE && r.getThrown() instanceof ClassCastException));
        // Only the link from the row with a Long id remains.
        assertEquals(1, published().get(0).get("addNew").get("convertLinks").size());
    }
}
