/*
 * Runs LoadSourceDataAction against a context rebuilt from the ../snapshot folder before each test
 * and checks what lands in the LinkEntityMap's source rows. Each test first shapes the run, with a
 * stale row, a zero row limit, the bill-table-only option with its query parameter, or a system
 * property. It then calls load() and inspects the rows, the mapped field properties, or the mocked
 * BotpQueryImpl, ShardingHinter and hint. clear() removes both system properties after every test,
 * because they are JVM-wide and would otherwise carry into later tests.
 */
package kd.bos.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.same;
import static org.mockito.Mockito.doReturn;
import static org.mockito.Mockito.inOrder;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.mockConstruction;
import static org.mockito.Mockito.mockStatic;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.withSettings;

import java.io.File;
import java.math.BigDecimal;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.metadata.dynamicobject.DynamicObjectType;
import kd.bos.entity.MockBosCoreManager;
import kd.bos.entity.RefEntityType;
import kd.bos.exception.KDBizException;
import kd.bos.orm.dataentity.ShardingHinter;
import kd.bos.service.botp.convert.ConvertContext;
import kd.bos.service.botp.convert.ConvertResultManager;
import kd.bos.service.botp.convert.actions.LoadSourceDataAction;
import kd.bos.service.botp.convert.compiler.LinkEntityMap;
import kd.bos.service.botp.convert.query.BotpQueryImpl;
import kd.bos.service.botp.convert.query.BotpQueryParameter;
import kd.bos.unittest.botp.mockito.MockClassManager;
import kd.bos.xdb.hint.ShardingHintContext;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.mockito.Answers;
import org.mockito.InOrder;
import org.mockito.MockedConstruction;
import org.mockito.MockedStatic;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * LoadSourceDataAction inside the replayed snapshot, as the example's host part joins it.
 */
public class LoadSourceDataActionTest {
    /**
     * Rebuilt by replay for every test and closed in clear; the tests also read beans from it
     * directly.
     */
    private ClassPathXmlApplicationContext ioc;
    private ConvertContext context;
    private LinkEntityMap linkEntityMap;

    @Before
    public void replay() {
        ioc = ReplayConvertExample.replay(new File("../snapshot"));
        context = ReplayConvertExample.prepare(ioc);
        // Taken from the prepared context's rule compiler, so the rows and query parameter the
        // tests inspect are the same objects the action fills.
        linkEntityMap = context.getRuleContext().getRuleCompiler().getLinkEntityMap();
    }

    @After
    public void clear() {
        ioc.close();
        MockClassManager.clearAll();
        System.clearProperty("demo_bos_push_limit_max_rows");
        System.clearProperty("demo_query_has_basedata_enable");
    }

    private void load() {
        // A fresh ConvertResultManager on each call; the tests read results only through
        // linkEntityMap, never through the manager.
        new LoadSourceDataAction(context, new ConvertResultManager()).action();
    }

    private void readBillTableOnly() {
        // Switches the rule to reading only the bill table and fills the shared query parameter:
        // entity demo_src, the source select string, and material_id as a referenced id property.
        // Both bill-table tests call this before load.
        context.getRuleContext().getRule().getOptionPolicy().setOnlyReadBillTable("true");
        BotpQueryParameter parameter = linkEntityMap.getQueryParameter();
        parameter.setEntityNumber("demo_src");
        parameter.setSelectFields(linkEntityMap.getSrcSelectString());
        parameter.getQueryRefIdProps().add("material_id");
    }

    @Test
    public void loadReplacesTheRowsAndMapsEachFieldToItsColumn() {
        // A stale row of another type goes in first; a size of 2 after load shows that the action
        // replaces the list rather than appending to it.
        linkEntityMap.getSourceRows().add(new DynamicObject(new DynamicObjectType("earlier")));
        load();
        List<DynamicObject> rows = linkEntityMap.getSourceRows();
        assertEquals(2, rows.size());
        assertEquals(1001L, rows.get(0).get("id"));
        assertEquals(new BigDecimal("3"), rows.get(1).get("src_entry_qty"));
        DynamicObjectType rowType = rows.get(0).getDataEntityType();
        // assertSame shows the field-to-property map holds the very property objects of the loaded
        // rows' type: key material resolves to src_entry_material and billno to billno.
        assertSame(rowType.getProperty("src_entry_material"), linkEntityMap.getSrcFldPropertys().get("material"));
        assertSame(rowType.getProperty("billno"), linkEntityMap.getSrcFldPropertys().get("billno"));
    }

    @Test
    public void aLoadPastTheRowLimitIsRefusedUnlessTheTenantTurnedTheLimitOff() {
        // A limit of 0 makes the two snapshot rows too many, so the load throws and leaves the
        // rows empty; the expected message text carries that 0.
        context.getOption().setVariableValue("bos_max_push_rows", "0");
        KDBizException refused = assertThrows(KDBizException.class, this::load);
        assertTrue(refused.getMessage().contains("1.分多次转换，每次0行以内；"));
        assertTrue(linkEntityMap.getSourceRows().isEmpty());

        // With this property set to false, the same zero limit no longer stops the load and both
        // rows arrive.
        System.setProperty("demo_bos_push_limit_max_rows", "false");
        load();
        assertEquals(2, linkEntityMap.getSourceRows().size());
    }

    @Test
    public void billTableOnlyReadsThroughBotpQueryWhenTheTenantEnablesIt() {
        readBillTableOnly();
        System.setProperty("demo_query_has_basedata_enable", "true");
        // CALLS_REAL_METHODS keeps each constructed BotpQueryImpl working, so the rows still load
        // while the test verifies that query received the very parameter readBillTableOnly filled.
        try (MockedConstruction<BotpQueryImpl> queries = mockConstruction(BotpQueryImpl.class,
                withSettings().defaultAnswer(Answers.CALLS_REAL_METHODS))) {
            load();
            verify(queries.constructed().get(0)).query(same(linkEntityMap.getQueryParameter()), any());
        }
        assertEquals(2, linkEntityMap.getSourceRows().size());
    }

    @Test
    public void billTableOnlyOtherwiseHintsTheShardOfTheReferencedBasedata() {
        readBillTableOnly();
        RefEntityType material = ioc.getBean("demo_tgt_tgt_entry_material", RefEntityType.class);
        MockBosCoreManager.EntityMetadataLocalCacheProxy.mockGetDataEntityType(material);
        ShardingHintContext hint = mock(ShardingHintContext.class);
        // Without a default answer the constructed queries return defaults, except queryBaseIds,
        // which reports material id 1 under bd_material. The static ShardingHinter mock treats
        // t_test_bd_material as sharded and hands back the mock hint for the material type.
        try (MockedConstruction<BotpQueryImpl> queries = mockConstruction(BotpQueryImpl.class,
                (query, c) -> doReturn(Map.of("bd_material", Set.of(1L))).when(query).queryBaseIds(any(), any()));
             MockedStatic<ShardingHinter> hinter = mockStatic(ShardingHinter.class)) {
            hinter.when(() -> ShardingHinter.isSharding("t_test_bd_material")).thenReturn(true);
            hinter.when(() -> ShardingHinter.tryHint(same(material), any())).thenReturn(hint);
            load();
            // query is never called on this path, yet the assertion below still finds two rows.
            verify(queries.constructed().get(0), never()).query(any(), any());
        }
        // The hint must be set before it is closed, and InOrder checks that order.
        InOrder order = inOrder(hint);
        order.verify(hint).set();
        order.verify(hint).close();
        assertEquals(2, linkEntityMap.getSourceRows().size());
    }
}
