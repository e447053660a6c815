/*
 * Replays the snapshot bean files on a fresh Spring context before each test and checks what the
 * replay installs: bill types built from property keys, the current request context, metadata,
 * rule and service mocks, seeded basedata, and push arguments that feed source rows to the ORM.
 * After each test the context is closed and every thread mock is cleared, so the next replay can
 * install its mocks again. The last test shows that clearing drops the caches and ORM data back to
 * empty answers.
 */
package kd.bos.unittest.botp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kd.bos.context.RequestContext;
import kd.bos.data.BusinessDataReader;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.dataentity.metadata.IDataEntityProperty;
import kd.bos.dataentity.metadata.IDataEntityType;
import kd.bos.dataentity.metadata.dynamicobject.DynamicObjectType;
import kd.bos.dataentity.metadata.dynamicobject.DynamicProperty;
import kd.bos.dataentity.metadata.dynamicobject.DynamicSimpleProperty;
import kd.bos.entity.BillEntityType;
import kd.bos.entity.EntityMetadataCache;
import kd.bos.entity.EntityMetadataLocalCache;
import kd.bos.entity.EntityType;
import kd.bos.entity.LinkEntryType;
import kd.bos.entity.RefEntityType;
import kd.bos.entity.botp.ConvertRuleCache;
import kd.bos.entity.botp.ConvertRuleElement;
import kd.bos.entity.botp.runtime.args.MockPushArgs;
import kd.bos.entity.property.BasedataProp;
import kd.bos.entity.property.BillStatusProp;
import kd.bos.entity.property.LongProp;
import kd.bos.inte.api.IInteService;
import kd.bos.orm.ORM;
import kd.bos.orm.datamanager.DataEntityCacheManager;
import kd.bos.orm.query.QFilter;
import kd.bos.permission.api.PermissionService;
import kd.bos.service.ServiceFactory;
import kd.bos.unittest.botp.mockito.MockClassManager;
import kd.bos.unittest.botp.util.SpringIocUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * Replays the project's hand-written snapshot (../snapshot) with an extra file of basedata types.
 */
public class SnapshotReplayTest {
    private ClassPathXmlApplicationContext ioc;

    @Before
    public void replay() {
        // The request context is made current before any bean file loads, and its tenant code t1
        // is still expected after the snapshot's request context file has been applied.
        RequestContext rc = RequestContext.create(true);
        rc.setTenantCode("t1");
        List<String> xmls = new ArrayList<>();
        for (String file : new String[]{"meta.xml", "rule.xml", "data.xml", "ref_basedata.xml", "requestcontext.xml"}) {
            // The snapshot files are passed as absolute file URIs built from the working
            // directory, while the extra types file below is passed as a plain name that the
            // classpath context resolves.
            xmls.add(new File("../snapshot", file).toURI().toString());
        }
        xmls.add("basedata_types.xml");
        ioc = SpringIocUtil.runSpringIoc(xmls.toArray(new String[0]));
    }

    @After
    public void clear() {
        // The Spring context is closed first and the mocks cleared after it. Leaving a mock open
        // makes the next replay fail, because a second mocked construction of the same class
        // throws (see the last test).
        ioc.close();
        MockClassManager.clearAll();
    }

    /**
     * Lists each property as name:SimpleClassName in the type's own property order. The factory
     * test reuses it, so a change of format changes the expected lists in both tests.
     */
    public static List<String> describe(IDataEntityType type) {
        List<String> props = new ArrayList<>();
        for (IDataEntityProperty property : type.getProperties()) {
            props.add(property.getName() + ":" + property.getClass().getSimpleName());
        }
        return props;
    }

    @Test
    public void buildsTheBillTypesFromTheKeys() {
        BillEntityType source = ioc.getBean("sourceEntityType", BillEntityType.class);
        // Entities are keyed in the order main bill, entry, subentry.
        assertEquals("[demo_src, src_entry, src_subentry]", source.getAllEntities().keySet().toString());
        // The entry container comes first among the header properties, followed by the fields.
        assertEquals(List.of("src_entry:EntryProp", "id:LongProp", "billno:TextProp", "billstatus:BillStatusProp"), describe(source));
        EntityType entry = source.getAllEntities().get("src_entry");
        assertEquals(List.of("src_subentry:SubEntryProp", "id:LongProp", "material_id:LongProp", "material:BasedataProp", "qty:QtyProp"),
                describe(entry));
        assertSame(source, entry.getParent());
        LongProp pk = (LongProp) source.getProperty("id");
        // The primary key column alias is fid, and only the header id is marked as the primary
        // key.
        assertEquals("fid", pk.getAlias());
        assertTrue(pk.isPrimaryKey());
        assertFalse(((LongProp) entry.getProperty("material_id")).isPrimaryKey());
        BasedataProp material = (BasedataProp) entry.getProperty("material");
        // The basedata field's type is the bean named <bill>_<entry>_<field>, so its identity can
        // be checked with assertSame.
        assertSame(ioc.getBean("demo_src_src_entry_material", RefEntityType.class), material.getDynamicComplexPropertyType());
        // The material reference stores its id in the separate material_id LongProp that precedes
        // it.
        assertEquals("material_id", material.getRefIdPropName());
        assertEquals("A", ((BillStatusProp) source.getProperty("billstatus")).getDefValue());

        BillEntityType target = ioc.getBean("targetEntityType", BillEntityType.class);
        // The link entry is an entity of its own whose parent is the target entry.
        assertTrue(target.getAllEntities().get("tgt_entry_lk") instanceof LinkEntryType);
        assertEquals("tgt_entry", target.getAllEntities().get("tgt_entry_lk").getParent().getName());
    }

    @Test
    public void installsTheContextMetadataRuleAndServiceMocks() {
        assertEquals(10L, RequestContext.get().getCurrUserId());
        assertEquals(100L, RequestContext.get().getOrgId());
        assertEquals("t1", RequestContext.get().getTenantCode());

        assertSame(ioc.getBean("sourceEntityType"), EntityMetadataLocalCache.getDataEntityType("demo_src"));
        assertSame(ioc.getBean("targetEntityType"), EntityMetadataCache.getDataEntityType("demo_tgt"));
        assertSame(ioc.getBean("linkSet"), EntityMetadataLocalCache.getLinkSet("demo_tgt"));
        // Table definitions are looked up by bill and entity together, so the same entity key
        // under another bill gives null.
        assertEquals(Long.valueOf(102), EntityMetadataLocalCache.getTableDefine("demo_src", "src_entry").getTableId());
        assertNull(EntityMetadataLocalCache.getTableDefine("demo_tgt", "src_entry"));
        assertSame(ioc.getBean("bd_unit"), EntityMetadataCache.getDataEntityType("bd_unit"));

        ConvertRuleElement rule = ConvertRuleCache.loadRule("demo_rule");
        assertSame(ioc.getBean("convertRuleElement"), rule);
        // Looking the rules up by source and target bill returns exactly the one replayed rule.
        assertEquals(List.of(rule), ConvertRuleCache.loadRules("demo_src", "demo_tgt"));
        assertEquals(3, rule.getFieldMapPolicy().getFieldMaps().size());

        assertEquals("zh_CN", ServiceFactory.getService(IInteService.class).getEnabledLang().get(0).getNumber());
        assertTrue(ServiceFactory.getService(PermissionService.class).isBindingAddNewPerm("demo_tgt"));
    }

    @Test
    public void servesTheSeededBasedataByPrimaryKey() {
        RefEntityType type = ioc.getBean("demo_tgt_tgt_entry_material", RefEntityType.class);
        // Id 9 was not seeded. The map still has key 9, but its value is null, so callers must
        // test the value and not containsKey.
        Map<Object, DynamicObject> read = BusinessDataReader.loadFromCache(new Object[]{1L, 9L}, type);
        assertEquals("Bolt", read.get(1L).getString("name"));
        assertTrue(read.containsKey(9L));
        assertNull(read.get(9L));
        // A DataEntityCacheManager built directly reads from the same seeded rows.
        assertEquals("Nut", new DataEntityCacheManager(type).get(new Object[]{2L}).get(2L).getString("name"));
        // ALLBASEDATA_MAP is keyed by basedata type and holds that type's seeded rows, here two.
        assertEquals(2, ((List<?>) ioc.getBean("ALLBASEDATA_MAP", Map.class).get(type)).size());
    }

    @Test
    public void pushArgsBuildAndServeTheSourceRows() {
        MockPushArgs pushArgs = ioc.getBean("pushArgs", MockPushArgs.class);
        assertEquals("demo_rule", pushArgs.getRuleId());
        assertEquals("demo_src", pushArgs.getSourceEntityNumber());
        assertEquals("demo_tgt", pushArgs.getTargetEntityNumber());
        assertEquals(1, pushArgs.getSelectedRows().size());

        // Builds by hand what a compiled push would pass: a row type named after the source bill
        // and one column per field, aliased "f"+field (id becomes fid), mapped by field key.
        DynamicObjectType rowType = new DynamicObjectType("demo_src");
        Map<String, DynamicProperty> fields = new HashMap<>();
        for (String field : new String[]{"id", "billno", "material", "qty"}) {
            DynamicSimpleProperty column = new DynamicSimpleProperty("f" + field, String.class, null);
            rowType.registerSimpleProperty(column);
            fields.put(field, column);
        }
        // Calling the function is what loads the snapshot's source rows into the ORM mocks; before
        // this the ORM has nothing to serve for demo_src.
        pushArgs.getSourceDataFunc().accept(rowType, fields);

        ORM orm = ORM.create();
        // The count is 1 while the data set serves 2 rows, so the two ORM calls are not expected
        // to agree.
        assertEquals(1, orm.count("test", "demo_src", "fid", new QFilter[0], null, 10));
        DynamicObjectCollection rows = orm.toPlainDynamicObjectCollection(orm.queryDataSet("test", "demo_src", "fid", new QFilter[0]));
        assertEquals(2, rows.size());
        // The rows come back typed with the caller's row type, so their values are read by column
        // alias such as fbillno.
        assertSame(rowType, rows.getDynamicObjectType());
        assertEquals("SRC-002", rows.get(1).getString("fbillno"));
        assertEquals(2, ioc.getBean("sourceDatas", DynamicObject[].class).length);
    }

    @Test
    public void clearAllClosesEveryMockOfTheThread() {
        // With the replay's mock still open, a second mocked construction of the same class
        // throws.
        assertThrows(RuntimeException.class,
                () -> MockClassManager.createMockedConstruction(DataEntityCacheManager.class, true, (mock, context) -> { }));
        // After clearing, the rule and metadata caches return null and the ORM count is 0. The
        // @After call to clearAll then runs on a thread that has no mocks left.
        MockClassManager.clearAll();
        assertNull(ConvertRuleCache.loadRule("demo_rule"));
        assertNull(EntityMetadataLocalCache.getDataEntityType("demo_src"));
        assertEquals(0, ORM.create().count("test", "demo_src", "fid", new QFilter[0], null, 10));
    }
}
