package kd.bos.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.metadata.IDataEntityProperty;
import kd.bos.dataentity.serialization.DataEntitySerializer;
import kd.bos.entity.BillEntityType;
import kd.bos.entity.EntityType;
import kd.bos.entity.botp.ConvertRuleElement;
import kd.bos.entity.botp.FieldMapItem;
import kd.bos.entity.botp.GroupByPolicy;
import kd.bos.entity.botp.LinkEntityPolicy;
import kd.bos.entity.botp.runtime.args.SnapshotArgs;
import kd.bos.service.botp.convert.ConvertContext;
import kd.bos.service.botp.convert.ConvertResultManager;
import kd.bos.service.botp.convert.actions.LoadSourceDataAction;
import kd.bos.service.botp.convert.actions.SnapshotEngineAction;
import kd.bos.unittest.botp.bean.PropertyVal;
import kd.bos.unittest.botp.bean.PropertyVals;
import kd.bos.unittest.botp.mockito.MockClassManager;

import org.junit.After;
import org.junit.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * SnapshotEngineAction inside the replayed snapshot, as the example's host part joins it.
 */
public class SnapshotEngineActionTest {
    private ClassPathXmlApplicationContext ioc;

    @After
    public void clear() {
        ioc.close();
        MockClassManager.clearAll();
    }

    /**
     * Bills (entities and properties in order), rule, source values and basedata records of a replay.
     */
    private static List<String> describe(ClassPathXmlApplicationContext ioc) {
        List<String> lines = new ArrayList<>();
        for (String bean : new String[]{"sourceEntityType", "targetEntityType"}) {
            for (EntityType entity : ioc.getBean(bean, BillEntityType.class).getAllEntities().values()) {
                lines.add(entity.getName() + ":" + entity.getClass().getSimpleName());
                for (IDataEntityProperty property : entity.getProperties()) {
                    lines.add("  " + property.getName() + ":" + property.getClass().getSimpleName());
                }
            }
        }
        ConvertRuleElement rule = ioc.getBean("convertRuleElement", ConvertRuleElement.class);
        lines.add(String.join(",", rule.getId(), rule.getName().getLocaleValue(), rule.getSourceEntityNumber(), rule.getTargetEntityNumber()));
        for (FieldMapItem item : rule.getFieldMapPolicy().getFieldMaps()) {
            lines.add(item.getTargetFieldKey() + "<-" + item.getSourceFieldKey() + ":" + item.getFieldConvertType() + ":" + item.getFieldSumType());
        }
        GroupByPolicy groupBy = rule.getGroupByPolicy();
        lines.add(groupBy.getGroupByMode() + "," + groupBy.getGroupByMode2() + "," + groupBy.getGroupByMode3());
        LinkEntityPolicy link = rule.getLinkEntityPolicy();
        lines.add(link.getSourceEntryKey() + "," + link.getTargetEntryKey() + "," + link.getLinkRecordType());
        for (List<PropertyVal> row : ioc.getBean("propertyVals", PropertyVals.class).getPropertyValsGroup()) {
            for (PropertyVal val : row) {
                lines.add(val.getDataPkId() + "/" + val.getEntityKey() + "/" + val.getPropertyName() + "=" + val.getPropertyValue());
            }
        }
        for (Map.Entry<?, ?> records : ((Map<?, ?>) ioc.getBean("ALLBASEDATA_MAP", Map.class)).entrySet()) {
            for (Object record : (List<?>) records.getValue()) {
                lines.add(((EntityType) records.getKey()).getName() + DataEntitySerializer.serializerToString((DynamicObject) record, null));
            }
        }
        return lines;
    }

    private static File unzip(String zip) throws IOException {
        File folder = Files.createTempDirectory("replay").toFile();
        try (InputStream in = Files.newInputStream(new File(zip).toPath()); ZipInputStream entries = new ZipInputStream(in)) {
            for (ZipEntry entry = entries.getNextEntry(); entry != null; entry = entries.getNextEntry()) {
                Files.copy(entries, new File(folder, entry.getName()).toPath());
            }
        }
        return folder;
    }

    @Test
    public void theSnapshotReplaysToTheSameBillsRuleRowsAndBasedata() throws IOException {
        ioc = ReplayConvertExample.replay(new File("../snapshot"));
        List<String> replayed = describe(ioc);
        ConvertContext context = ReplayConvertExample.prepare(ioc);
        ConvertResultManager resultManager = new ConvertResultManager();
        new LoadSourceDataAction(context, resultManager).action();
        ReplayConvertExample.convert(context, resultManager);
        context.setInputArgs(new SnapshotArgs());
        new SnapshotEngineAction(context, resultManager).action();
        assertEquals(1, context.getSnapshotFileUrls().size());
        File folder = unzip(context.getSnapshotFileUrls().get(0));

        ioc.close();
        MockClassManager.clearAll();
        ioc = ReplayConvertExample.replay(folder);
        assertEquals(replayed, describe(ioc));
    }

    @Test
    public void withNeitherTriggerNoSnapshotIsTaken() {
        ioc = ReplayConvertExample.replay(new File("../snapshot"));
        ConvertContext context = ReplayConvertExample.prepare(ioc);
        new SnapshotEngineAction(context, new ConvertResultManager()).action();
        assertTrue(context.getSnapshotFileUrls().isEmpty());
    }
}
