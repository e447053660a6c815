/*
 * Turns the conversion rule held by the SingleRuleContext into Spring bean definitions for
 * rule.xml. buildRule first creates beans for the field-map, group-by and link-entity policies. It
 * then creates a ConvertRuleElement bean that refers to them by name, and finally a post-processor
 * bean. Each field mapping gets its own fieldMapItem_ bean, and the field-map policy lists those
 * beans as references. All beans land in one insertion-ordered map keyed by bean name.
 */
package kd.bos.service.botp.convert.actions.snap;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import kd.bos.entity.botp.CRFormula;
import kd.bos.entity.botp.ConvertRuleElement;
import kd.bos.entity.botp.FieldMapItem;
import kd.bos.entity.botp.FieldMapPolicy;
import kd.bos.entity.botp.GroupByPolicy;
import kd.bos.entity.botp.LinkEntityPolicy;
import kd.bos.service.botp.convert.SingleRuleContext;
import kd.bos.unittest.botp.processor.ConvertRulePostProcessor;

import org.springframework.beans.factory.config.BeanDefinition;
import org.springframework.beans.factory.config.RuntimeBeanReference;
import org.springframework.beans.factory.config.TypedStringValue;
import org.springframework.beans.factory.support.BeanDefinitionBuilder;
import org.springframework.beans.factory.support.ManagedList;

public class RuleSnapshotBeanDefine implements SnapshotBeanDefine {

	/**
	 * Insertion order puts the field-map items and policies ahead of the rule element that
	 * references them.
	 */
	private Map<String, BeanDefinition> beanDefinitionByNameForRule = new LinkedHashMap<>(32);

	protected SingleRuleContext ruleContext;

	public RuleSnapshotBeanDefine(SingleRuleContext ruleContext) {
		this.ruleContext = ruleContext;
	}


	@Override
	public void generateBeanDefine() {
		buildRule();
	}

	@Override
	public Map<String, BeanDefinition> getBeanDefinitions() {
		return beanDefinitionByNameForRule;
	}

	@Override
	public String getFileName() {
		return "rule.xml";
	}
	
	private void buildRule() {

		// These methods register the policy beans under the exact names the RuntimeBeanReferences
		// below use, which resolve by bean name when the definitions are loaded.
		buildRuleForFieldMapPolicy();
		buildRuleForGroupByPolicy();
		buildRuleForLinkEntityPolicy();

		ConvertRuleElement rule = ruleContext.getRule();

		BeanDefinitionBuilder builder = BeanDefinitionBuilder.genericBeanDefinition(ConvertRuleElement.class);
		builder.addPropertyValue("id", new TypedStringValue(rule.getId()));
		// Only the locale value of the name is stored, not the full multilingual set.
		builder.addPropertyValue("name", new TypedStringValue(rule.getName().getLocaleValue()));
		builder.addPropertyValue("sourceEntityNumber", new TypedStringValue(rule.getSourceEntityNumber()));
		builder.addPropertyValue("targetEntityNumber", new TypedStringValue(rule.getTargetEntityNumber()));
		
		builder.addPropertyValue("fieldMapPolicy", new RuntimeBeanReference("fieldMapPolicy"));
		builder.addPropertyValue("groupByPolicy", new RuntimeBeanReference("groupByPolicy"));
		builder.addPropertyValue("linkEntityPolicy", new RuntimeBeanReference("linkEntityPolicy"));

		// Both version fields are fixed literals rather than values copied from the rule, so every
		// snapshot carries the same ones.
		builder.addPropertyValue("cacheVersion", new TypedStringValue("2099-03-02 01:22:20"));
		builder.addPropertyValue("checkVersionTimeMillis", new TypedStringValue("2678803441872"));

		beanDefinitionByNameForRule.put("convertRuleElement", builder.getBeanDefinition());
		beanDefinitionByNameForRule.put("convertRuleProcessor", BeanDefinitionBuilder.genericBeanDefinition(ConvertRulePostProcessor.class).getBeanDefinition());
	}

	private void buildRuleForFieldMapPolicy() {
		FieldMapPolicy fieldMapPolicy  = ruleContext.getRule().getFieldMapPolicy();

		// LinkedHashSet keeps field-map order and drops a repeated bean name, so two mappings to
		// the same target key leave one reference.
		Set<String> beanNameForFieldMapItem = new LinkedHashSet<>();

		for(FieldMapItem fieldMap  : fieldMapPolicy.getFieldMaps()){
			buildRuleForFieldMapItem(fieldMap, beanNameForFieldMapItem);
		}

		BeanDefinitionBuilder fieldMapPolicyBeanBuilder = BeanDefinitionBuilder.genericBeanDefinition(FieldMapPolicy.class);
		ManagedList<RuntimeBeanReference> fieldMapItems = new ManagedList<>();
		// The policy holds references, not inner beans; each item is a separate top-level bean
		// defined in buildRuleForFieldMapItem.
		beanNameForFieldMapItem.forEach(beanName->{
			fieldMapItems.add(new RuntimeBeanReference(beanName));
		});
		fieldMapPolicyBeanBuilder.addPropertyValue("fieldMaps", fieldMapItems);

		beanDefinitionByNameForRule.put("fieldMapPolicy", fieldMapPolicyBeanBuilder.getBeanDefinition());
	}

	private void buildRuleForGroupByPolicy() {
		GroupByPolicy groupByPolicy = ruleContext.getRule().getGroupByPolicy();

		BeanDefinitionBuilder builder = BeanDefinitionBuilder.genericBeanDefinition(GroupByPolicy.class);
		// Each mode is stored as its toString text, and each field key is copied as-is, for all
		// three grouping levels.
		builder.addPropertyValue("groupByMode", new TypedStringValue(groupByPolicy.getGroupByMode().toString()));
		builder.addPropertyValue("groupByField", new TypedStringValue(groupByPolicy.getGroupByField()));
		builder.addPropertyValue("groupByMode2", new TypedStringValue(groupByPolicy.getGroupByMode2().toString()));
		builder.addPropertyValue("groupByField2", new TypedStringValue(groupByPolicy.getGroupByField2()));
		builder.addPropertyValue("groupByMode3", new TypedStringValue(groupByPolicy.getGroupByMode3().toString()));
		builder.addPropertyValue("groupByField3", new TypedStringValue(groupByPolicy.getGroupByField3()));

		beanDefinitionByNameForRule.put("groupByPolicy", builder.getBeanDefinition());
	}

	private void buildRuleForLinkEntityPolicy() {
		LinkEntityPolicy linkEntityPolicy = ruleContext.getRule().getLinkEntityPolicy();

		BeanDefinitionBuilder builder = BeanDefinitionBuilder.genericBeanDefinition(LinkEntityPolicy.class);

		// Entry keys, subentry keys and the layout are copied as text; linkRecordType is stored as
		// its toString text.
		builder.addPropertyValue("sourceEntryKey", new TypedStringValue(linkEntityPolicy.getSourceEntryKey()));
		builder.addPropertyValue("sourceSubEntryKey", new TypedStringValue(linkEntityPolicy.getSourceSubEntryKey()));
		builder.addPropertyValue("targetEntryKey", new TypedStringValue(linkEntityPolicy.getTargetEntryKey()));
		builder.addPropertyValue("targetSubEntryKey", new TypedStringValue(linkEntityPolicy.getTargetSubEntryKey()));
		builder.addPropertyValue("sourceLayout", new TypedStringValue(linkEntityPolicy.getSourceLayout()));
		builder.addPropertyValue("linkRecordType", new TypedStringValue(linkEntityPolicy.getLinkRecordType().toString()));

		beanDefinitionByNameForRule.put("linkEntityPolicy", builder.getBeanDefinition());
	}


	private void buildRuleForFieldMapItem( FieldMapItem fieldMap, Set<String> beanNameForFieldMapItem ) {
		BeanDefinitionBuilder fieldMapItemBeanBuilder = BeanDefinitionBuilder.genericBeanDefinition(FieldMapItem.class);
		fieldMapItemBeanBuilder.addPropertyValue("targetFieldKey", new TypedStringValue(fieldMap.getTargetFieldKey()));
		fieldMapItemBeanBuilder.addPropertyValue("sourceFieldKey", new TypedStringValue(fieldMap.getSourceFieldKey()));
		fieldMapItemBeanBuilder.addPropertyValue("fieldConvertType", new TypedStringValue(fieldMap.getFieldConvertType().toString()));
		fieldMapItemBeanBuilder.addPropertyValue("FieldSumType", new TypedStringValue(fieldMap.getFieldSumType().toString()));

		// Formula and constant become inner CRFormula beans that carry only the expression; when
		// either is absent, that property is left unset.
		if (fieldMap.getFormula() != null) {
			fieldMapItemBeanBuilder.addPropertyValue("formula", 
					BeanDefinitionBuilder.genericBeanDefinition(CRFormula.class).addPropertyValue("expression", new TypedStringValue(fieldMap.getFormula().getExpression())).getBeanDefinition());
		}
		if (fieldMap.getConstant() != null) {
			fieldMapItemBeanBuilder.addPropertyValue("constant", 
					BeanDefinitionBuilder.genericBeanDefinition(CRFormula.class).addPropertyValue("expression", new TypedStringValue(fieldMap.getConstant().getExpression())).getBeanDefinition());			
		}

		// The name comes from the target field key, so target key qty gives fieldMapItem_qty. A
		// second mapping with the same target key replaces the first definition in the map.
		String beanName = "fieldMapItem_" + fieldMap.getTargetFieldKey();
		beanNameForFieldMapItem.add(beanName);
		beanDefinitionByNameForRule.put(beanName,fieldMapItemBeanBuilder.getBeanDefinition());
	}

}
