/*
 * Builds entity types from flat PropertyKey lists (entity key, property kind, name) and checks how
 * the factory orders containers and fields. It also checks which derived properties the factory
 * adds and how each key's own settings reach the built property. Results are read through
 * SnapshotReplayTest.describe.
 */
package kd.bos.unittest.botp.factory;

import static kd.bos.unittest.botp.SnapshotReplayTest.describe;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.Map;

import kd.bos.entity.BasedataEntityType;
import kd.bos.entity.BillEntityType;
import kd.bos.entity.EntityType;
import kd.bos.entity.LinkEntryType;
import kd.bos.entity.SubEntryType;
import kd.bos.entity.property.BasedataProp;
import kd.bos.entity.property.BillStatusProp;
import kd.bos.entity.property.ComboProp;
import kd.bos.entity.property.LinkEntryProp;
import kd.bos.entity.property.TextProp;
import kd.bos.unittest.botp.bean.PropertyKey;

import org.junit.Test;

public class EntityTypeFactoryTest {
    private final EntityTypeFactory factory = new EntityTypeFactory();

    private static PropertyKey key(String entityKey, String type, String name) {
        return new PropertyKey(entityKey, type, name);
    }

    @Test
    public void containersComeFirstThenFieldsInKeyOrder() {
        BillEntityType bill = factory.getEntityType("bill", List.of(
                key("bill", "TextProp", "remark"), key("bill", "BillNoProp", "billno"), key("bill", "PkProp", "id"),
                key("entry", "AmountProp", "amount"), key("bill", "EntryProp", "entry"), key("entry", "PkProp", "id"),
                key("entry", "SubEntryProp", "sub"), key("sub", "DateProp", "day"),
                key("entry", "LinkEntryProp", "lk"), key("lk", "BigIntProp", "sbillid")));
        // id and billno come before the entry container, and the remaining fields keep their input
        // order, so remark, listed first, ends last.
        assertEquals(List.of("id:LongProp", "billno:TextProp", "entry:EntryProp", "remark:TextProp"), describe(bill));
        Map<String, EntityType> entities = bill.getAllEntities();
        // Entities follow the order in which their containers were declared.
        assertEquals("[bill, entry, sub, lk]", entities.keySet().toString());
        assertEquals(List.of("id:LongProp", "sub:SubEntryProp", "lk:LinkEntryProp", "amount:AmountProp"), describe(entities.get("entry")));
        assertTrue(entities.get("sub") instanceof SubEntryType);
        // A subentry's alias is its own key, while the main bill's alias is t_test_ plus the bill
        // key.
        assertEquals("sub", entities.get("sub").getAlias());
        assertEquals("t_test_bill", bill.getAlias());
        // The link entry starts with no default rows.
        assertEquals(0, ((LinkEntryProp) entities.get("entry").getProperty("lk")).getDefaultRows());
        assertTrue(entities.get("lk") instanceof LinkEntryType);
        assertEquals("fbillno", ((TextProp) bill.getProperty("billno")).getAlias());
    }

    @Test
    public void unknownKindsAreSkippedAndKeysCarryTheirSettings() {
        PropertyKey combo = key("bd", "ComboProp", "color");
        // Combo items are parsed from the JSON text held under comboItems in the key's custom
        // settings.
        combo.setCustomJson(Map.of("comboItems", "[{\"value\":\"R\",\"name\":\"Red\"}]"));
        PropertyKey status = key("bd", "BillStatusProp", "status");
        status.setDefValue("C");
        BasedataEntityType unit = factory.getBasedataEntityType("bd_unit", List.of(key("bd_unit", "PkProp", "id")));
        PropertyKey ref = key("bd", "UnitProp", "unit");
        ref.setRefBillEntityType(unit);
        BasedataEntityType bd = factory.getBasedataEntityType("bd", List.of(key("bd", "LongProp", "id"),
                key("bd", "NoSuchProp", "ghost"), combo, status, ref, key("bd", "MuliLangTextProp", "name")));
        assertEquals(BasedataEntityType.class, bd.getClass());
        // UnitProp adds a unit_id LongProp just before itself, and MuliLangTextProp adds a
        // multilanguagetext locale property just after itself.
        assertEquals(List.of("id:LongProp", "color:ComboProp", "status:BillStatusProp", "unit_id:LongProp", "unit:UnitProp",
                "name:MuliLangTextProp", "multilanguagetext:DynamicLocaleProperty"), describe(bd));
        assertEquals("R", ((ComboProp) bd.getProperty("color")).getComboItems().get(0).getValue());
        assertEquals("C", ((BillStatusProp) bd.getProperty("status")).getDefValue());
        assertSame(unit, ((BasedataProp) bd.getProperty("unit")).getDynamicComplexPropertyType());
        // The base entity id is taken from the name of the referenced type, bd_unit.
        assertEquals("bd_unit", ((BasedataProp) bd.getProperty("unit")).getBaseEntityId());
        // The id key is of kind LongProp here, not PkProp, yet the type still gets a primary key
        // aliased fid.
        assertEquals("fid", bd.getPrimaryKey().getAlias());
    }
}
