/*
 * Loads the source rows for one conversion rule into the rule's LinkEntityMap. First, plugins may
 * replace the select string and filters. The matching rows are then counted, and the request is
 * rejected with a KDBizException when the count exceeds the configured limit. The rows are then
 * read by one of three query paths and replace the map's source rows and its field-to-property
 * dictionary. Finally the rows are used to collect multi-select basedata numbers and are handed to
 * PushReport. The row limit comes from the option bos_max_push_rows, defaulting to 20000, and can
 * be switched off per tenant through a system property.
 */
package kd.bos.service.botp.convert.actions;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import kd.bos.algo.DataSet;
import kd.bos.context.RequestContext;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.dataentity.metadata.IDataEntityType;
import kd.bos.dataentity.metadata.dynamicobject.DynamicObjectType;
import kd.bos.dataentity.metadata.dynamicobject.DynamicProperty;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.dataentity.utils.StringUtils;
import kd.bos.entity.EntityMetadataCache;
import kd.bos.entity.botp.plugin.args.BeforeGetSourceDataEventArgs;
import kd.bos.exception.KDBizException;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.orm.ORM;
import kd.bos.orm.dataentity.ShardingHinter;
import kd.bos.orm.query.QFilter;
import kd.bos.service.botp.convert.ConvertContext;
import kd.bos.service.botp.convert.ConvertResultManager;
import kd.bos.service.botp.convert.compiler.LinkEntityMap;
import kd.bos.service.botp.convert.query.BotpQueryImpl;
import kd.bos.service.botp.convert.report.PushReport;
import kd.bos.session.SystemPropertyUtils;
import kd.bos.xdb.hint.ShardingHintContext;

/**
 * 装载源单数据
 *
 */
public class LoadSourceDataAction extends AbstractConvertAction {
    
    /**
     * Logger used to record the query inputs before a failed count or data query is rethrown.
     */
    private final static Log logger = LogFactory.getLog(LoadSourceDataAction.class);

    /** 默认最大允许一次处理的下推行数 */
    private final static int MAX_PUSH_ROWS = 20000;
    
    /**
     * Name of the option variable read by getMaxPushRows.
     */
    private final static String OP_NAME_MAX_PUSH_ROWS = "bos_max_push_rows";
    
    /**
     * Suffix of a tenant-specific system property read by isLimitMaxRows.
     */
    private final static String OP_NAME_LIMIT_MAX_ROWS = "bos_push_limit_max_rows";
    
    /**
     * 为true时，直接使用查询结果
     * 为false时，使用基础资料优化方案
     */
    private final static String QUERY_HAS_BASEDATA_ENABLE = "query_has_basedata_enable";
    

    
    /**
     * 获取选项bos_max_push_rows（一次允许下推的最大行数），未设置时默认为20000行
     * 
     * @return
     */
    public int getMaxPushRows() {
        // The value is read as a string with "20000" as the default. A non-numeric value makes
        // parseInt throw NumberFormatException.
        String rows = getContext().getOption().getVariableValue(OP_NAME_MAX_PUSH_ROWS, String.valueOf(MAX_PUSH_ROWS));
        return Integer.parseInt(rows);
    }
    
    // 按租户的系统属性判断是否限制最大行数，未设置时默认限制
    public boolean isLimitMaxRows(){ 
        String tenantCode = RequestContext.get().getTenantCode();
        // The property name is the tenant code, "_" and the suffix, so tenant "t1" reads
        // "t1_bos_push_limit_max_rows". Blank means the limit applies. Any value that
        // Boolean.parseBoolean does not read as true turns the limit off.
        String paramValue = System.getProperty(String.format("%s_%s", tenantCode, OP_NAME_LIMIT_MAX_ROWS));
        if (StringUtils.isBlank(paramValue)) {
            return true;
        }
        
        return Boolean.parseBoolean(paramValue);
    }

    /**
     * 仅读单据表
     */
    public boolean isOnlyReadBillTable(){ 
        // Only the exact string "true" enables bill-table-only reading. Null or any other value
        // gives false.
        return StringUtils.equals("true", getRuleContext().getRule().getOptionPolicy().getOnlyReadBillTable());
    }
    
    
    /**
     * 构造函数
     * @param context 转换上下文
     * @param resultManager 结果管理器
     */
    public LoadSourceDataAction(ConvertContext context, ConvertResultManager resultManager) {
        super(context, resultManager);
    }

    @Override
    protected void doAction() {
        super.doAction();
        
        loadSourceRows();
    }

    /**
     * 加载源数据
     */
    private void loadSourceRows() {
        //获取字段别名列表选择语句，全量取字段   
        LinkEntityMap linkEntityMap = ruleContext.getRuleCompiler().getLinkEntityMap();
        
        // The args are seeded with the compiled select string and filters so that
        // fireBeforeGetSourceData can replace either. Later steps use only the values read back
        // from the args.
        BeforeGetSourceDataEventArgs beforeEventArgs = new BeforeGetSourceDataEventArgs(linkEntityMap.getSrcSelectString(), linkEntityMap.getQFilters());
        //插件接口：获取SQL语句前
        ruleContext.getPlugInProxy().fireBeforeGetSourceData(beforeEventArgs);
        
        String selectSQLString = beforeEventArgs.getSelectSQL();
        // The array is sized from the original filter count. If a plugin added filters, toArray
        // allocates a larger array, so the size is only a hint.
        QFilter[] qFilters = beforeEventArgs.getQFilters().toArray(new QFilter[linkEntityMap.getQFilters().size()]);
            
        String entityNumber = ruleContext.getContext().getInputArgs().getSourceEntityNumber();
        
        //限制最大可以下推的数据条数
        int count = queryCount(qFilters, entityNumber, selectSQLString);
        // With the default limit, a count of 20001 exceeds 20000 and throws before any rows are
        // queried, so the LinkEntityMap keeps its previous contents.
        if(isLimitMaxRows() && count > getMaxPushRows()){
            StringBuilder sBuilder = new StringBuilder();
            sBuilder.append(String.format(ResManager.loadKDString("您选择一次转换的数据量过大，超过（%s行），超出系统处理能力，建议按如下方式调整：", "LoadSourceDataAction_1", "bos-mservice-botp", new Object[0]), count-1));
            sBuilder.append("\r\n").append(String.format(ResManager.loadKDString("1.分多次转换，每次%s行以内；", "LoadSourceDataAction_2", "bos-mservice-botp", new Object[0]), getMaxPushRows()));
            sBuilder.append("\r\n").append(ResManager.loadKDString("2.修改转换规则，勾选【自动保存】选项，系统将自动分批处理；", "LoadSourceDataAction_3", "bos-mservice-botp", new Object[0]));
            sBuilder.append("\r\n").append(ResManager.loadKDString("3.改用下推并保存(pushandsave)操作，系统将自动分批处理；", "LoadSourceDataAction_4", "bos-mservice-botp", new Object[0]));
            throw new KDBizException(sBuilder.toString());
        }
        
        DynamicObjectCollection rows = queryData(linkEntityMap, qFilters, entityNumber, selectSQLString);
        // The map's source rows are cleared before adding, so they are replaced rather than
        // appended to.
        linkEntityMap.getSourceRows().clear();
        linkEntityMap.getSourceRows().addAll(rows);
        
        //更新属性字典表，前提：LinkEntityMap中已经保存有源单行数据以及源单的字段别名字典表
        DynamicObjectType dType = rows.getDynamicObjectType();
        Map<String, DynamicProperty> fldPropertys = buildSourceRowPropsDictory(dType, linkEntityMap.getSrcFldAlias());
        linkEntityMap.getSrcFldPropertys().clear();
        linkEntityMap.getSrcFldPropertys().putAll(fldPropertys);
        
        //收集下推时，目标包含的多选基础资料字段（从源单获取显示名称），用以批量多选基础资料字段赋值
        ruleContext.getMulbasedataParaManager().collectMulbasedataNumberForLoadSource(linkEntityMap, fldPropertys, rows);
        
        PushReport.setReportManager(context, resultManager, ruleContext, rows);
    }

    private int queryCount(QFilter[] qFilters, String entityNumber, String selectSQLString) {
        int count = 0;
        ORM orm = ORM.create();
        try {
            // The last argument is one more than the allowed rows, which is enough for the
            // comparison in loadSourceRows to detect an excess.
            count = orm.count(this.getClass().getName(), entityNumber, selectSQLString, qFilters, null, getMaxPushRows() + 1);
        } catch (RuntimeException e) {
            // Only the query inputs are logged here. The original exception travels wrapped in the
            // rethrown RuntimeException.
            logger.error(String.format("[BOTP-LoadSourceDataAciton]下推检索源单count出错,[entityNumber:%s],[selectSQLString:%s],[qFilters:%s]", 
                    entityNumber, selectSQLString, Arrays.toString(qFilters)));
            throw new RuntimeException(e);
        }
        return count;
    }

    private DynamicObjectCollection queryData(LinkEntityMap linkEntityMap, QFilter[] qFilters, String entityNumber,
            String selectSQLString) {
        DynamicObjectCollection rows = null;
        // There are three paths. Bill-table-only reading with referenced basedata id fields, plus
        // the tenant flag, uses BotpQueryImpl directly. The same case without the flag goes
        // through queryHasBasedata with sharding hints. Every other case runs a plain ORM query.
        if(isOnlyReadBillTable() && !linkEntityMap.getQueryParameter().getQueryRefIdProps().isEmpty()) {
            if (this.isQueryHasBasedata()) {
                // 高效查询：仅在单据表检索
                BotpQueryImpl botpQueryExecuter = new BotpQueryImpl();
                rows = botpQueryExecuter.query(linkEntityMap.getQueryParameter(), qFilters);
            } else {
                rows = queryHasBasedata(linkEntityMap, qFilters, entityNumber, selectSQLString, rows);
            }
        }else {
            ORM orm = ORM.create();
            try {
                // The DataSet is closed by try-with-resources after it has been copied into a
                // plain collection.
                try(DataSet ds = orm.queryDataSet(this.getClass().getName(), entityNumber, selectSQLString, qFilters)) { //全量数据查询
                    rows = orm.toPlainDynamicObjectCollection(ds);
                }
            } catch (RuntimeException e) {
                logger.error(String.format("[BOTP-LoadSourceDataAciton]下推检索源单数据出错,[entityNumber:%s],[selectSQLString:%s],[qFilters:%s]",
                        entityNumber, selectSQLString, Arrays.toString(qFilters)));
                throw new RuntimeException(e);
            }

        }
        return rows;
    }

    /*
     * 执行基础资料分表优化逻辑，并且使用sharding提示功能
     */
    private DynamicObjectCollection queryHasBasedata(LinkEntityMap linkEntityMap, QFilter[] qFilters, String entityNumber, String selectSQLString,
            DynamicObjectCollection rows) {
        // The rows argument is not read before being overwritten with the query result.
        logger.info("执行基础资料分表时取数的优化逻辑。");
        ShardingHintContext hintContext = null;
        if(!linkEntityMap.getQueryParameter().getQueryRefIdProps().isEmpty()) {
            logger.info("执行基础资料分表时取数的优化逻辑，统计基础资料不为空");
            BotpQueryImpl botpQuery = new BotpQueryImpl();
            // Ids of the referenced basedata, grouped by basedata entity number, are used to pick
            // a sharding hint.
            Map<String, Set<Object>> queryBaseIds = botpQuery.queryBaseIds(linkEntityMap.getQueryParameter(), qFilters);
            // 依次检查引用的基础资料，仅对第一个分表的基础资料做分片提示
            for (Map.Entry<String, Set<Object>> entry : queryBaseIds.entrySet()) {
                String keyEntityNumber = entry.getKey();
                IDataEntityType dataEntityType = EntityMetadataCache.getDataEntityType(keyEntityNumber);
                // Entity numbers with no metadata are skipped.
                if (dataEntityType == null) {
                    continue;
                }
              
                String keyTable = dataEntityType.getAlias();
                // Only the first referenced basedata whose table is sharded gets a hint. The loop
                // stops there, and later entries are ignored.
                if (ShardingHinter.isSharding(keyTable)) {
                    hintContext = ShardingHinter.tryHint(dataEntityType, entry.getValue().toArray());
                    break;
                }
            } // for
        }
       
        // 设置分片提示
        if(null != hintContext) {
            // The hint is set just before the query so that it applies to that query. The finally
            // closes it even when the query fails.
            hintContext.set();
        }

        ORM orm = ORM.create();
        try {
            try(DataSet ds = orm.queryDataSet(this.getClass().getName(), entityNumber, selectSQLString, qFilters)) {
                rows = orm.toPlainDynamicObjectCollection(ds);
            }
        } catch (RuntimeException e) {
            logger.error(String.format("[BOTP-LoadSourceDataAciton]下推检索源单数据出错,[entityNumber:%s],[selectSQLString:%s],[qFilters:%s]",
                    entityNumber, selectSQLString, Arrays.toString(qFilters)));
            throw new RuntimeException(e);
        } finally {
            // 关闭分片提示
            if (null != hintContext) {
                hintContext.close();
            }
        }
        return rows;
    }

    /*
     * 当前租户是否启用非分表直接返回结果
     * 
     */
    private boolean isQueryHasBasedata() {
        // This reads the tenant id, whereas isLimitMaxRows builds its property name from the
        // tenant code.
        String tenantId = RequestContext.get().getTenantId();
        return SystemPropertyUtils.getBoolean(tenantId, QUERY_HAS_BASEDATA_ENABLE);
    }

    /**
     * 构造一个属性字典表映射关系（字段编码->属性对象）
     * @param dType 源表类型信息
     * @param fldAlias 字段编码与别名的映射
     * @return 属性字典表
     */
    private Map<String, DynamicProperty> buildSourceRowPropsDictory(DynamicObjectType dType,
            Map<String, String> fldAlias) {
        // Maps each field name to the result property found under that field's alias.
        Map<String, DynamicProperty> fldPropertys = new HashMap<>(fldAlias.size());
        for(Map.Entry<String, String> fldAliasItem: fldAlias.entrySet()) {
            String fldName = fldAliasItem.getKey(); 
            String alias = fldAliasItem.getValue();
            
            DynamicProperty property = dType.getProperty(alias);
            fldPropertys.put(fldName, property);
        }
        
        return fldPropertys;
    }
    
}
