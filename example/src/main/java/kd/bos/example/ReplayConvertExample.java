/*
 * Replays a conversion snapshot and runs the conversion steps itself, in order: prepare the push,
 * load the source rows, build target bills, record the history start, write a new snapshot, add
 * the target info, and complete the history. The target info is added after the snapshot action so
 * that it can carry the new snapshot URLs. The finally block clears every mock even when a step
 * throws, and it runs after try-with-resources has already closed the Spring context.
 */
package kd.bos.example;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import kd.bos.context.RequestContext;
import kd.bos.data.BusinessDataReader;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.dataentity.metadata.IDataEntityProperty;
import kd.bos.dataentity.metadata.dynamicobject.DynamicObjectType;
import kd.bos.dataentity.metadata.dynamicobject.DynamicProperty;
import kd.bos.dataentity.metadata.dynamicobject.DynamicSimpleProperty;
import kd.bos.entity.BillEntityType;
import kd.bos.entity.EntityMetadataCache;
import kd.bos.entity.EntityType;
import kd.bos.entity.ExtendedDataEntity;
import kd.bos.entity.botp.ConvertRuleCache;
import kd.bos.entity.botp.ConvertRuleElement;
import kd.bos.entity.botp.FieldMapItem;
import kd.bos.entity.botp.runtime.args.MockPushArgs;
import kd.bos.entity.property.BasedataProp;
import kd.bos.entity.property.LinkEntryProp;
import kd.bos.service.botp.convert.ConvertContext;
import kd.bos.service.botp.convert.ConvertLogger;
import kd.bos.service.botp.convert.ConvertResultManager;
import kd.bos.service.botp.convert.SingleRuleContext;
import kd.bos.service.botp.convert.actions.LoadSourceDataAction;
import kd.bos.service.botp.convert.actions.SnapshotEngineAction;
import kd.bos.service.botp.convert.compiler.LinkEntityMap;
import kd.bos.unittest.botp.mockito.MockClassManager;
import kd.bos.unittest.botp.util.SpringIocUtil;

import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * Replays a conversion snapshot and does the conversion service's part around the actions: loads
 * the source rows, makes one target bill per row, writes a new snapshot and publishes the history.
 * The one argument is the snapshot folder (default: snapshot).
 */
public class ReplayConvertExample {

    /**
     * The five snapshot files, loaded in this order.
     */
    private static final String[] SNAPSHOT_FILES = {"meta.xml", "rule.xml", "data.xml", "ref_basedata.xml", "requestcontext.xml"};

    public static void main(String[] args) {
        try (ClassPathXmlApplicationContext ioc = replay(new File(args.length > 0 ? args[0] : "snapshot"))) {
            ConvertContext context = prepare(ioc);
            ConvertResultManager resultManager = new ConvertResultManager();
            // Runs after prepare has fed the snapshot rows to the ORM mocks; the loaded rows are
            // then read from the link entity map.
            new LoadSourceDataAction(context, resultManager).action();
            LinkEntityMap linkEntityMap = context.getRuleContext().getRuleCompiler().getLinkEntityMap();
            System.out.println("Source rows loaded:");
            linkEntityMap.getSourceRows().forEach(row -> System.out.println("  " + row));

            // Each bill's primary key is set from a counter that starts at 2001.
            ExtendedDataEntity[] bills = convert(context, resultManager);
            ConvertLogger logger = new ConvertLogger();
            logger.addConvertHistory(context.getRuleContext(), bills);
            context.getRuleContext().getRule().getOptionPolicy().setConvertSnapshot(true);
            new SnapshotEngineAction(context, resultManager).action();
            System.out.println("New snapshot: " + String.join(";", context.getSnapshotFileUrls()));
            logger.updateConvertTargetInfo(context, bills);
            // Collects each bill's primary key, the values assigned in convert, as the successful
            // target ids.
            List<Object> targetIds = new ArrayList<>();
            for (ExtendedDataEntity bill : bills) {
                targetIds.add(bill.getBillPkId());
            }
            logger.completeConvertHistory(context, targetIds, true);
        } finally {
            MockClassManager.clearAll();
        }
    }

    /**
     * Makes a request context current, with a tenant, and loads the folder's five snapshot files.
     */
    static ClassPathXmlApplicationContext replay(File folder) {
        // The tenant id and tenant code are set on the current context before the bean files load.
        RequestContext rc = RequestContext.create(true);
        rc.setTenantId("demo");
        rc.setTenantCode("demo");
        String[] xmls = new String[SNAPSHOT_FILES.length];
        for (int i = 0; i < xmls.length; i++) {
            // Absolute file URIs, so the files are read from the folder and not looked up on the
            // classpath.
            xmls[i] = new File(folder, SNAPSHOT_FILES[i]).toURI().toString();
        }
        return SpringIocUtil.runSpringIoc(xmls);
    }

    /**
     * The conversion context of the replayed push, its rule compiled, and the snapshot's source
     * rows built for the compiled row type.
     */
    static ConvertContext prepare(ClassPathXmlApplicationContext ioc) {
        MockPushArgs pushArgs = ioc.getBean("pushArgs", MockPushArgs.class);
        ConvertRuleElement rule = ConvertRuleCache.loadRule(pushArgs.getRuleId());
        ConvertContext context = new ConvertContext();
        context.setTaskId(UUID.randomUUID().toString());
        context.setInputArgs(pushArgs);
        context.setSourceMainType((BillEntityType) EntityMetadataCache.getDataEntityType(pushArgs.getSourceEntityNumber()));
        context.setTargetMainType((BillEntityType) EntityMetadataCache.getDataEntityType(pushArgs.getTargetEntityNumber()));
        // The rule context must be set before its compiler's link entity map can be read on the
        // next line.
        context.setRuleContext(new SingleRuleContext(context, rule));
        LinkEntityMap linkEntityMap = context.getRuleContext().getRuleCompiler().getLinkEntityMap();
        DynamicObjectType rowType = compileSource(rule, context.getSourceMainType(), context.getTargetMainType(), linkEntityMap);
        // The function receives the same columns that compileSource registered, so the rows it
        // serves can later be read by those properties.
        pushArgs.getSourceDataFunc().accept(rowType, linkEntityMap.getSrcFldPropertys());
        return context;
    }

    /**
     * What the rule compiler does for the source side: a row column per source field (the bill's
     * id and number first), the select string, and the target's link entry. Returns the row type.
     */
    private static DynamicObjectType compileSource(ConvertRuleElement rule, BillEntityType sourceType, BillEntityType targetType,
            LinkEntityMap linkEntityMap) {
        // Starts with id and billno, then adds each mapped source field. A key seen before, such
        // as billno mapped again, is skipped below because its alias is already registered.
        List<String> fieldKeys = new ArrayList<>(List.of("id", "billno"));
        rule.getFieldMapPolicy().getFieldMaps().forEach(item -> fieldKeys.add(item.getSourceFieldKey()));
        DynamicObjectType rowType = new DynamicObjectType(sourceType.getName());
        for (String fieldKey : fieldKeys) {
            if (linkEntityMap.getSrcFldAlias().containsKey(fieldKey)) {
                continue;
            }
            EntityType owner = ownerOf(sourceType, fieldKey);
            IDataEntityProperty property = owner.getProperty(fieldKey);
            // A header field keeps its key as alias, while an entry field gets its entity's name
            // as a prefix; for example qty in src_entry becomes src_entry_qty.
            String alias = owner == sourceType ? fieldKey : owner.getName() + "_" + fieldKey;
            // Simple properties keep their value type, and every other kind, such as a basedata
            // field, gets a Long column that holds its id.
            Class<?> type = property instanceof DynamicSimpleProperty ? ((DynamicSimpleProperty) property).getPropertyType() : Long.class;
            DynamicSimpleProperty column = new DynamicSimpleProperty(alias, type, null);
            rowType.registerSimpleProperty(column);
            linkEntityMap.getSrcFldAlias().put(fieldKey, alias);
            linkEntityMap.getSrcFldPropertys().put(fieldKey, column);
        }
        // Joins the aliases in the alias map's iteration order, for example
        // id,billno,src_entry_qty.
        linkEntityMap.setSrcSelectString(String.join(",", linkEntityMap.getSrcFldAlias().values()));
        // Scans every target entity, so if more than one link entry property exists, the last one
        // found is kept.
        for (EntityType entity : targetType.getAllEntities().values()) {
            for (IDataEntityProperty property : entity.getProperties()) {
                if (property instanceof LinkEntryProp) {
                    linkEntityMap.setLinkEntryProp((LinkEntryProp) property);
                }
            }
        }
        return rowType;
    }

    /**
     * One target bill per source row, with the mapped values in the header or the rule's target
     * entry; basedata values are read through the platform's basedata reader.
     */
    static ExtendedDataEntity[] convert(ConvertContext context, ConvertResultManager resultManager) {
        ConvertRuleElement rule = context.getRuleContext().getRule();
        BillEntityType targetType = context.getTargetMainType();
        LinkEntityMap linkEntityMap = context.getRuleContext().getRuleCompiler().getLinkEntityMap();
        List<ExtendedDataEntity> bills = new ArrayList<>();
        String entryKey = rule.getLinkEntityPolicy().getTargetEntryKey();
        // One bill per source row with consecutive ids: two rows give 2001 and 2002.
        long nextId = 2001;
        for (DynamicObject row : linkEntityMap.getSourceRows()) {
            DynamicObject bill = new DynamicObject(targetType);
            bill.set(targetType.getPrimaryKey(), nextId++);
            // Each bill gets one new row in the rule's target entry, and entry fields are written
            // to that row.
            DynamicObject entryRow = ((DynamicObjectCollection) bill.get(entryKey)).addNew();
            for (FieldMapItem item : rule.getFieldMapPolicy().getFieldMaps()) {
                // The source value is read through the column that compileSource registered for
                // the field key.
                Object value = row.get(linkEntityMap.getSrcFldPropertys().get(item.getSourceFieldKey()));
                EntityType owner = ownerOf(targetType, item.getTargetFieldKey());
                DynamicObject target = owner == targetType ? bill : entryRow;
                DynamicProperty property = owner.getProperty(item.getTargetFieldKey());
                if (property instanceof BasedataProp) {
                    BasedataProp basedataProp = (BasedataProp) property;
                    // The raw id goes to the reference id property first. The value is then
                    // replaced by the loaded basedata object, which is null for an unseeded id, so
                    // the reference stays empty while the id is kept.
                    target.set(basedataProp.getRefIdPropName(), value);
                    value = BusinessDataReader.loadFromCache(new Object[]{value}, basedataProp.getDynamicComplexPropertyType()).get(value);
                }
                target.set(property, value);
            }
            ExtendedDataEntity extendedBill = new ExtendedDataEntity(bill);
            // The logger reads the source side of the bill's link from this one-row list.
            extendedBill.setValue("ConvertSource", Collections.singletonList(row));
            bills.add(extendedBill);
            // The bill is registered under the target bill name and the entry row under the entry
            // key, where the snapshot action finds them.
            resultManager.getRuleResultManager().getTargetExtendedDataEntities().add(targetType.getName(), extendedBill);
            resultManager.getRuleResultManager().getTargetExtendedDataEntities().add(entryKey, new ExtendedDataEntity(entryRow));
        }
        return bills.toArray(new ExtendedDataEntity[0]);
    }

    /**
     * Returns the first entity, in getAllEntities order, that has the field, and throws if none
     * has it.
     */
    private static EntityType ownerOf(BillEntityType billType, String fieldKey) {
        for (EntityType entity : billType.getAllEntities().values()) {
            if (entity.getProperty(fieldKey) != null) {
                return entity;
            }
        }
        throw new IllegalArgumentException("no field " + fieldKey + " in " + billType.getName());
    }
}
