/*
 * Captures, as Spring bean definitions, the basedata types referenced by the conversion's source
 * and target bills, plus the basedata values actually present on the converted target entities.
 * generateBeanDefine drives the work in a fixed order. It registers a factory bean, walks every
 * source entity's basedata properties, then walks the target data, and ends with a post-processor
 * bean, all collected in one insertion-ordered map. Target data comes from the batch result
 * manager when one is set, otherwise from the rule result manager. Value beans are gathered in a
 * list across all entities and are turned into a single refBasedataVals bean only at the end.
 */
package kd.bos.service.botp.convert.actions.snap;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.metadata.IDataEntityProperty;
import kd.bos.dataentity.metadata.IDataEntityType;
import kd.bos.dataentity.serialization.DataEntitySerializer;
import kd.bos.dataentity.serialization.DataEntitySerializerOption;
import kd.bos.entity.BasedataEntityType;
import kd.bos.entity.BillEntityType;
import kd.bos.entity.EntityType;
import kd.bos.entity.ExtendedDataEntity;
import kd.bos.entity.ExtendedDataEntitySet;
import kd.bos.entity.property.BasedataProp;
import kd.bos.service.botp.convert.SingleBatchResultManager;
import kd.bos.service.botp.convert.SingleRuleContext;
import kd.bos.service.botp.convert.SingleRuleResultManager;
import kd.bos.unittest.botp.bean.RefBasedataVal;
import kd.bos.unittest.botp.bean.RefBasedataVals;
import kd.bos.unittest.botp.factory.EntityTypeFactory;
import kd.bos.unittest.botp.processor.RefBasedataPostProcessor;

import org.springframework.beans.factory.config.BeanDefinition;
import org.springframework.beans.factory.config.TypedStringValue;
import org.springframework.beans.factory.support.BeanDefinitionBuilder;
import org.springframework.beans.factory.support.ManagedList;

public class RefBasedataSnapshotBeanDefine implements SnapshotBeanDefine, EntityTypeSnapshot {

	protected SingleRuleContext ruleContext;

	protected SingleRuleResultManager ruleResultManager;

	protected SingleBatchResultManager batchResultManager;

	/**
	 * Keyed by bean name. LinkedHashMap keeps insertion order, and putting an existing name
	 * replaces the earlier definition.
	 */
	private Map<String, BeanDefinition> entityBeanDefinition = new LinkedHashMap<>(32);

	/**
	 * batchResultManager may be null; getTargetExtendedDataEntities then falls back to
	 * ruleResultManager.
	 */
	public RefBasedataSnapshotBeanDefine(SingleRuleContext ruleContext,
										 SingleRuleResultManager ruleResultManager,
										 SingleBatchResultManager batchResultManager) {
		this.ruleContext = ruleContext;
		this.ruleResultManager = ruleResultManager;
		this.batchResultManager = batchResultManager;
	}

	@Override
	public Map<String, BeanDefinition> getBeanDefinitions() {
		return getEntityBeanDefinition();
	}

	@Override
	public String getFileName() {
		return "ref_basedata.xml";
	}

	@Override
	public void generateBeanDefine() {
		entityBeanDefinition.put("entityTypeFactory", BeanDefinitionBuilder.genericBeanDefinition(EntityTypeFactory.class).getBeanDefinition());
		// Types are snapshotted before values, so the map lists entityTypeFactory first, then the
		// type beans, then refBasedataVals, then the post-processor.
		snapshotBasedataType();
		snapshotBasedataTypeAndData();
		entityBeanDefinition.put("refBasedataPostProcessor", BeanDefinitionBuilder.genericBeanDefinition(RefBasedataPostProcessor.class).getBeanDefinition());
	}

	private void snapshotBasedataType() {
		BillEntityType sourceMainType = ruleContext.getContext().getSourceMainType();
		Map<String, EntityType> dataEntitysByEntityKey = sourceMainType.getAllEntities();
		for (Map.Entry<String, EntityType> entry : dataEntitysByEntityKey.entrySet()) {
			EntityType value = entry.getValue();
			for (IDataEntityProperty property : value.getProperties()) {
				if (!(property instanceof BasedataProp)) {
					continue;
				}
				// The name joins bill, entity key and property. For example, bill pur_order,
				// entity billentry and property material give pur_order_billentry_material, so the
				// same property name on different entities stays distinct.
				String beanName = sourceMainType.getName() + "_" + entry.getKey() + "_" + property.getName();
				buildMetaForBillEntityType((BasedataEntityType) ((BasedataProp) property).getDynamicComplexPropertyType(), beanName, false);
			}
		}
	}

	private void snapshotBasedataTypeAndData() {
		List<BeanDefinition> beanDefinitionsForBasedataVal = new ArrayList<>();
		// One list of extended entities per entity key of the target bill.
		Map<String, List<ExtendedDataEntity>> dataEntitysByEntityKey = getTargetExtendedDataEntities().getExtDataEntityMap();
		for (Map.Entry<String, List<ExtendedDataEntity>> entry : dataEntitysByEntityKey.entrySet()) {
			List<ExtendedDataEntity> extendedDataEntities = entry.getValue();
			// The entity type is read from the first element only, so each list must be non-empty
			// and its elements are taken to share that type.
			IDataEntityType dataEntityType = extendedDataEntities.get(0).getDataEntity().getDataEntityType();
			for (IDataEntityProperty property : dataEntityType.getProperties()) {
				if (!(property instanceof BasedataProp)) {
					continue;
				}
				// Same naming scheme as snapshotBasedataType, but built from the target main
				// type's name.
				String beanName = ruleContext.getContext().getTargetMainType().getName() + "_" + entry.getKey() + "_" + property.getName();
				buildMetaForBillEntityType((BasedataEntityType) ((BasedataProp) property).getDynamicComplexPropertyType(), beanName, false);

				// The list of row objects is rebuilt for every basedata property of the entity.
				List<DynamicObject> dataEntitys = extendedDataEntities.stream().map(ExtendedDataEntity::getDataEntity).collect(Collectors.toList());
				lazyBuildBasedataVal(beanName, dataEntitys, property, beanDefinitionsForBasedataVal);
			}
		}
		// Runs once, after all entities and properties, so duplicates across them are folded into
		// a single bean.
		buildBasedataVals(beanDefinitionsForBasedataVal);
	}

	private void lazyBuildBasedataVal(String beanName, List<DynamicObject> dataEntities,
			IDataEntityProperty property,
			List<BeanDefinition> beanDefinitionsForBasedataVal) {
		// Entity state is kept, but complex, collection and type information is left out of the
		// serialized string.
		DataEntitySerializerOption serializerOption = new DataEntitySerializerOption();
		serializerOption.setIncludeDataEntityState(true);
		serializerOption.setIncludeComplexProperty(false);
		serializerOption.setIncludeCollectionProperty(false);
		serializerOption.setIncludeType(false);

		for (DynamicObject dataEntity : dataEntities) {
			DynamicObject data = (DynamicObject) property.getValue(dataEntity);
			// A row whose basedata reference is empty produces no bean.
			if (data == null) {
				continue;
			}
			String dataSerializer = DataEntitySerializer.serializerToString(data, serializerOption);

			BeanDefinitionBuilder entityBeanBuilder = BeanDefinitionBuilder.genericBeanDefinition(RefBasedataVal.class);
			// The constructor arguments are, in order, the type bean name, the primary key as text
			// and the serialized data. The same basedata on several rows yields one bean per row
			// until buildBasedataVals folds them.
			entityBeanBuilder.addConstructorArgValue(new TypedStringValue(beanName));
			entityBeanBuilder.addConstructorArgValue(new TypedStringValue(data.getPkValue().toString()));
			entityBeanBuilder.addConstructorArgValue(new TypedStringValue(dataSerializer));

			beanDefinitionsForBasedataVal.add(entityBeanBuilder.getBeanDefinition());
		}
	}

	private void buildBasedataVals(List<BeanDefinition> beanDefinitionsForBasedataVal) {
		// de-duplicate bean definitions by their hash code, keeping the first occurrence
		Map<Integer, BeanDefinition> beanDefinitionMap = new LinkedHashMap<>();
		for (BeanDefinition beanDefinition : beanDefinitionsForBasedataVal) {
			int hashCode = beanDefinition.hashCode();
			if (!beanDefinitionMap.containsKey(hashCode)) {
				beanDefinitionMap.put(hashCode, beanDefinition);
			}
		}

		// The remaining value beans become inner beans of one RefBasedataVals bean through a
		// ManagedList, in first-seen order.
		BeanDefinitionBuilder beanBuilder = BeanDefinitionBuilder.genericBeanDefinition(RefBasedataVals.class);

		ManagedList<BeanDefinition> managedList = new ManagedList<>();
		managedList.addAll(beanDefinitionMap.values());

		beanBuilder.addPropertyValue("refBasedataVals", managedList);

		entityBeanDefinition.put("refBasedataVals", beanBuilder.getBeanDefinition());
	}

	public ExtendedDataEntitySet getTargetExtendedDataEntities() {
		// Batch results take precedence; the rule result manager is used only when no batch
		// manager was supplied.
		if(batchResultManager != null){
			return batchResultManager.getTargetExtendedDataEntities();
		}else{
			return ruleResultManager.getTargetExtendedDataEntities();
		}
	}

	@Override
	public Map<String, BeanDefinition> getEntityBeanDefinition() {
		return entityBeanDefinition;
	}

	@Override
	public String getFactoryMethod() {
		return "getRefEntityType";
	}
}
