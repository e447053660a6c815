/*
 * Checks SnapshotEngineAction by a round trip. A context replayed from ../snapshot is loaded,
 * converted and snapshotted, and the single zip it yields is unpacked into a temp folder and
 * replayed again. describe() must then give the same lines for both replays. describe flattens
 * each replay's bills, rule, source property values and basedata records into ordered strings, so
 * a lost or reordered item fails the equality. Other tests check that no snapshot is taken without
 * SnapshotArgs, and that a failing zip step rethrows its own exception after the temp work folder
 * is gone. A last test checks that BeanDefineConvert output reloads with its abstract flag,
 * prototype scope and map entries intact.
 */
package kd.bos.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyBoolean;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.xml.bind.JAXB;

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
import kd.bos.service.botp.convert.SingleBatchResultManager;
import kd.bos.service.botp.convert.actions.LoadSourceDataAction;
import kd.bos.service.botp.convert.actions.SnapshotEngineAction;
import kd.bos.svc.util.FileHandlerUtil;
import kd.bos.unittest.botp.bean.PropertyVal;
import kd.bos.unittest.botp.bean.PropertyVals;
import kd.bos.unittest.botp.mockito.MockClassManager;
import kd.bos.unittest.botp.serialize.BeanDefineConvert;

import org.junit.After;
import org.junit.Test;
import org.mockito.MockedStatic;
import org.mockito.Mockito;
import org.springframework.beans.factory.config.BeanDefinition;
import org.springframework.beans.factory.support.DefaultListableBeanFactory;
import org.springframework.beans.factory.xml.XmlBeanDefinitionReader;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.springframework.core.io.ByteArrayResource;
import org.springframework.core.io.FileSystemResource;

/**
 * SnapshotEngineAction inside the replayed snapshot, as the example's host part joins it.
 */
public class SnapshotEngineActionTest {
    /**
     * Set by each replay test and swapped for the new replay's context inside
     * convertSnapshotAndReplay; the bean definition test never sets it.
     */
    private ClassPathXmlApplicationContext ioc;

    @After
    public void clear() {
        // Null when a test never replayed, as in the bean definition test.
        if (ioc != null) {
            ioc.close();
        }
        MockClassManager.clearAll();
    }

    /**
     * Bills (entities and properties in order), rule, source values and basedata records of a replay.
     */
    private static List<String> describe(ClassPathXmlApplicationContext ioc) {
        // Lines come in a fixed order: the source bill, then the target bill. Each entity is
        // written as name:ClassSimpleName, followed by its properties indented two spaces, so two
        // replays compare equal only if entity and property order match too.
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
        // One line for the rule: id, localized name, source entity number and target entity
        // number, joined by commas.
        lines.add(String.join(",", rule.getId(), rule.getName().getLocaleValue(), rule.getSourceEntityNumber(), rule.getTargetEntityNumber()));
        for (FieldMapItem item : rule.getFieldMapPolicy().getFieldMaps()) {
            // Each field map is written as target<-source:convertType:sumType, in the rule's map
            // order.
            lines.add(item.getTargetFieldKey() + "<-" + item.getSourceFieldKey() + ":" + item.getFieldConvertType() + ":" + item.getFieldSumType());
        }
        GroupByPolicy groupBy = rule.getGroupByPolicy();
        // The three group-by modes; the line after it holds the link policy's source entry, target
        // entry and link record type.
        lines.add(groupBy.getGroupByMode() + "," + groupBy.getGroupByMode2() + "," + groupBy.getGroupByMode3());
        LinkEntityPolicy link = rule.getLinkEntityPolicy();
        lines.add(link.getSourceEntryKey() + "," + link.getTargetEntryKey() + "," + link.getLinkRecordType());
        for (List<PropertyVal> row : ioc.getBean("propertyVals", PropertyVals.class).getPropertyValsGroup()) {
            for (PropertyVal val : row) {
                // Each stored source value is written as pk/entity/property=value, row by row.
                lines.add(val.getDataPkId() + "/" + val.getEntityKey() + "/" + val.getPropertyName() + "=" + val.getPropertyValue());
            }
        }
        // The basedata bean maps entity types to record lists; each record becomes its type's name
        // followed by its serialized form, so any changed basedata value changes the line.
        for (Map.Entry<?, ?> records : ((Map<?, ?>) ioc.getBean("ALLBASEDATA_MAP", Map.class)).entrySet()) {
            for (Object record : (List<?>) records.getValue()) {
                lines.add(((EntityType) records.getKey()).getName() + DataEntitySerializer.serializerToString((DynamicObject) record, null));
            }
        }
        return lines;
    }

    private static File unzip(String zip) throws IOException {
        // Entries are copied straight under a new temp folder by their names, with no sub folders
        // created, and the folder is left in place afterwards.
        File folder = Files.createTempDirectory("replay").toFile();
        try (InputStream in = Files.newInputStream(new File(zip).toPath()); ZipInputStream entries = new ZipInputStream(in)) {
            for (ZipEntry entry = entries.getNextEntry(); entry != null; entry = entries.getNextEntry()) {
                // Files.copy reads the zip stream only up to the end of the current entry, so the
                // loop then moves on to the next one.
                Files.copy(entries, new File(folder, entry.getName()).toPath());
            }
        }
        return folder;
    }

    /**
     * Loads, converts into the given result manager's rule results, snapshots through the given one,
     * and replays the new snapshot; returns the replay's description.
     */
    private List<String> convertSnapshotAndReplay(ConvertResultManager converted, ConvertResultManager snapshotted) throws IOException {
        // Order matters: rows are loaded and converted before the snapshot, and setting
        // SnapshotArgs as input args is what makes the action take one.
        ConvertContext context = ReplayConvertExample.prepare(ioc);
        new LoadSourceDataAction(context, converted).action();
        ReplayConvertExample.convert(context, converted);
        context.setInputArgs(new SnapshotArgs());
        new SnapshotEngineAction(context, snapshotted).action();
        // Exactly one snapshot is expected; its url is a local zip path that unzip opens as a
        // file.
        assertEquals(1, context.getSnapshotFileUrls().size());
        File folder = unzip(context.getSnapshotFileUrls().get(0));

        // The old context is closed and the mocks are cleared before the unpacked folder is
        // replayed; the new context replaces ioc, so clear() closes it.
        ioc.close();
        MockClassManager.clearAll();
        ioc = ReplayConvertExample.replay(folder);
        return describe(ioc);
    }

    @Test
    public void theSnapshotReplaysToTheSameBillsRuleRowsAndBasedata() throws IOException {
        ioc = ReplayConvertExample.replay(new File("../snapshot"));
        List<String> replayed = describe(ioc);
        ConvertResultManager resultManager = new ConvertResultManager();
        // One manager both converts and snapshots, so the snapshot finds the target bills in the
        // rule results.
        assertEquals(replayed, convertSnapshotAndReplay(resultManager, resultManager));
    }

    @Test
    public void inABatchTheSnapshotTakesTheBatchsTargetBills() throws IOException {
        ioc = ReplayConvertExample.replay(new File("../snapshot"));
        List<String> replayed = describe(ioc);
        ConvertResultManager converted = new ConvertResultManager();
        // The batch's manager holds the target bills, the rule's manager none.
        ConvertResultManager snapshotted = new ConvertResultManager() {
            @Override
            public SingleBatchResultManager getBatchResultManager() {
                // Each call builds a new batch manager and fills it with every target bill, under
                // its key, from the converted rule results.
                SingleBatchResultManager batch = new SingleBatchResultManager();
                converted.getRuleResultManager().getTargetExtendedDataEntities().getExtDataEntityMap()
                        .forEach((key, bills) -> bills.forEach(bill -> batch.getTargetExtendedDataEntities().add(key, bill)));
                return batch;
            }
        };
        // Equal descriptions show that the snapshot took the bills from the batch manager.
        assertEquals(replayed, convertSnapshotAndReplay(converted, snapshotted));
    }

    @Test
    public void withNeitherTriggerNoSnapshotIsTaken() {
        ioc = ReplayConvertExample.replay(new File("../snapshot"));
        ConvertContext context = ReplayConvertExample.prepare(ioc);
        // No input args are set, so the action writes no snapshot and the url list stays empty.
        new SnapshotEngineAction(context, new ConvertResultManager()).action();
        assertTrue(context.getSnapshotFileUrls().isEmpty());
    }

    @Test
    public void theWorkFolderSitsInTheTempFolderAndAFailedZipIsThrownAfterItIsRemoved() {
        ioc = ReplayConvertExample.replay(new File("../snapshot"));
        ConvertContext context = ReplayConvertExample.prepare(ioc);
        context.setInputArgs(new SnapshotArgs());
        RuntimeException failure = new RuntimeException("zip failed");
        AtomicReference<File> folder = new AtomicReference<>();
        try (MockedStatic<FileHandlerUtil> zip = Mockito.mockStatic(FileHandlerUtil.class)) {
            // The answer records the third argument, the work folder, and then throws, so the zip
            // step fails after the folder has been handed over.
            zip.when(() -> FileHandlerUtil.createZipForLocal(any(), any(), any(), anyBoolean())).thenAnswer(call -> {
                folder.set(call.getArgument(2));
                throw failure;
            });
            // assertSame shows that the action rethrows the very exception, not a wrapper.
            assertSame(failure, assertThrows(RuntimeException.class, () -> new SnapshotEngineAction(context, new ConvertResultManager()).action()));
        }
        // Checked after the static mock is closed: the work folder sat directly under
        // java.io.tmpdir and no longer exists.
        assertEquals(new File(System.getProperty("java.io.tmpdir")), folder.get().getParentFile());
        assertFalse(folder.get().exists());
    }

    @Test
    public void aParsedDefinitionKeepsItsScopeAbstractFlagAndMapKeys() throws IOException {
        DefaultListableBeanFactory parsed = new DefaultListableBeanFactory();
        // Two beans cover the cases: an abstract ArrayList definition and a prototype HashMap
        // built from a one-entry map.
        new XmlBeanDefinitionReader(parsed).loadBeanDefinitions(new ByteArrayResource((
                "<beans xmlns=\"http://www.springframework.org/schema/beans\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\""
                + " xsi:schemaLocation=\"http://www.springframework.org/schema/beans http://www.springframework.org/schema/beans/spring-beans.xsd\">"
                + "<bean id=\"base\" class=\"java.util.ArrayList\" abstract=\"true\"/>"
                + "<bean id=\"map\" class=\"java.util.HashMap\" scope=\"prototype\">"
                + "<constructor-arg index=\"0\"><map><entry key=\"k\" value=\"v\"/></map></constructor-arg></bean>"
                + "</beans>").getBytes()));
        // LinkedHashMap keeps the parse order of the definitions handed to the converter.
        Map<String, BeanDefinition> definitions = new LinkedHashMap<>();
        for (String name : parsed.getBeanDefinitionNames()) {
            definitions.put(name, parsed.getBeanDefinition(name));
        }
        File xml = File.createTempFile("beans", ".xml");
        xml.deleteOnExit();
        // BeanDefineConvert turns the definitions into an object that JAXB writes as XML to the
        // temp file, which is deleted when the JVM exits.
        JAXB.marshal(new BeanDefineConvert().generate(definitions), xml);

        DefaultListableBeanFactory loaded = new DefaultListableBeanFactory();
        new XmlBeanDefinitionReader(loaded).loadBeanDefinitions(new FileSystemResource(xml));
        assertTrue(loaded.getBeanDefinition("base").isAbstract());
        assertTrue(loaded.isPrototype("map"));
        // Getting the prototype runs HashMap's copy constructor on the k-to-v map, so equality
        // shows the entry's key and value survived the round trip.
        assertEquals(Map.of("k", "v"), loaded.getBean("map"));
    }
}
