/*
 * Fixed string keys naming the parts of a conversion test setup: metadata, conversion-rule
 * policies, source data values, referenced base data and the request context. The values use mixed
 * styles, for example "linkSet" beside "ALLBASEDATA_MAP" and "all_basedata_types", so each must be
 * used exactly as written.
 */
package kd.bos.unittest.botp.constant;

public class BeanDefinitionConstant {
    //元数据
    public static final String META_LINKSET = "linkSet";
    public static final String META_TABLEDEFINES = "tableDefines";
    public static final String META_SOURCEENTITYTYPE = "sourceEntityType";
    public static final String META_TARGETENTITYTYPE = "targetEntityType";
    //转换规则
    public static final String RULE_CONVERTRULE = "convertRuleElement";
    public static final String RULE_FIELDMAPPOLICY = "fieldMapPolicy";
    public static final String RULE_GROUPBYPOLICY = "groupByPolicy";
    public static final String RULE_LINKENTITYPOLICY = "linkEntityPolicy";
    //源单实体数据
    public static final String DATA_PROPERTYVALS = "propertyVals";
    //基础资料数据
    public static final String REF_BASE_BASEDATAVALS = "refBasedataVals";
    public static final String REF_BASE_ALLBASEDATA_MAP = "ALLBASEDATA_MAP";
    public static final String BASE_ALL_BASEDATA_TYPES = "all_basedata_types";
    //上下文
    public static final String REQUEST_CONTEXT_VAL = "REQUEST_CONTEXT_VAL";


}
