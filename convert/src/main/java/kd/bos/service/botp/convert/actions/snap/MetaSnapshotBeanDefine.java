/*
 * Builds the meta.xml snapshot as Spring bean definitions for the link set, target and source
 * table definitions, source and target entity types, and a MetaPostProcessor. buildMeta fixes that
 * order, and the LinkedHashMap keeps it. Through EntityTypeSnapshot the entity-type beans go into
 * this same map and are created by the "getEntityType" factory method. Both entity types are built
 * with basedata references on, so the referenced basedata beans must be resolvable wherever this
 * file is loaded.
 */
package kd.bos.service.botp.convert.actions.snap;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import kd.bos.entity.BillEntityType;
import kd.bos.entity.EntityMetadataCache;
import kd.bos.entity.EntityType;
import kd.bos.entity.LinkEntryType;
import kd.bos.entity.LinkSetElement;
import kd.bos.entity.LinkSetItemElement;
import kd.bos.entity.botp.runtime.TableDefine;
import kd.bos.entity.property.LinkEntryProp;
import kd.bos.service.botp.convert.SingleRuleContext;
import kd.bos.service.botp.convert.compiler.LinkEntityMap;
import kd.bos.servicehelper.botp.ConvertMetaServiceHelper;
import kd.bos.unittest.botp.bean.TableDefines;
import kd.bos.unittest.botp.processor.MetaPostProcessor;

import org.springframework.beans.factory.config.BeanDefinition;
import org.springframework.beans.factory.config.RuntimeBeanReference;
import org.springframework.beans.factory.config.TypedStringValue;
import org.springframework.beans.factory.support.BeanDefinitionBuilder;
import org.springframework.beans.factory.support.ManagedList;

public class MetaSnapshotBeanDefine implements SnapshotBeanDefine, EntityTypeSnapshot {

  /**
   * getBeanDefinitions and getEntityBeanDefinition both return this map, so every bean built here
   * lands in one place.
   */
  private Map<String, BeanDefinition> beanDefinitionByNameForMeta = new LinkedHashMap<>(32);
  protected SingleRuleContext ruleContext;

  public MetaSnapshotBeanDefine(SingleRuleContext ruleContext) {
    this.ruleContext = ruleContext;
  }

  @Override
  public void generateBeanDefine() {
    buildMeta();
  }

  @Override
  public Map<String, BeanDefinition> getBeanDefinitions() {
    return beanDefinitionByNameForMeta;
  }

  @Override
  public String getFileName() {
    return "meta.xml";
  }

  private void buildMeta() {
    buildMetaForLinkSet();
    buildMetaForTableDefine();
    // The bean names "sourceEntityType" and "targetEntityType" are fixed, so the two calls do not
    // overwrite each other.
    buildMetaForBillEntityType(ruleContext.getContext().getSourceMainType(), "sourceEntityType", true);
    buildMetaForBillEntityType(ruleContext.getContext().getTargetMainType(), "targetEntityType", true);
    beanDefinitionByNameForMeta.put("metaPostProcessor", BeanDefinitionBuilder.genericBeanDefinition(MetaPostProcessor.class).getBeanDefinition());
  }

  /**
   * Registers one item bean for the compiler's link entry property, named "linkset_item_" plus its
   * name (link entry "lk" gives "linkset_item_lk"). The linkSet bean refers to that item by name
   * and copies its two table names from the cached link set.
   */
  private void buildMetaForLinkSet() {
    LinkEntityMap linkEntityMap = ruleContext.getRuleCompiler().getLinkEntityMap();
    LinkEntryProp linkEntryProp = linkEntityMap.getLinkEntryProp();
    BeanDefinitionBuilder linkSetItemBeanBuilder = BeanDefinitionBuilder.genericBeanDefinition(LinkSetItemElement.class);
    linkSetItemBeanBuilder.addPropertyValue("linkEntityKey", new TypedStringValue(linkEntryProp.getName()));
    linkSetItemBeanBuilder.addPropertyValue("parentEntityKey", new TypedStringValue(linkEntryProp.getParent().getName()));
    // The item's table name comes from the alias of the link entry's item type.
    linkSetItemBeanBuilder.addPropertyValue("tableName", new TypedStringValue(linkEntryProp.getItemType().getAlias()));
    String beanNameForLinkSetItem = "linkset_item_" + linkEntryProp.getName();
    beanDefinitionByNameForMeta.put(beanNameForLinkSetItem, linkSetItemBeanBuilder.getBeanDefinition());
    ManagedList<RuntimeBeanReference> items = new ManagedList(1);
    items.add(new RuntimeBeanReference(beanNameForLinkSetItem));
    // The cached link set is looked up by the target bill's name, not the source's.
    LinkSetElement linkSet = EntityMetadataCache.getLinkSet(ruleContext.getContext().getTargetMainType().getName());
    BeanDefinitionBuilder linkSetBeanBuilder = BeanDefinitionBuilder.genericBeanDefinition(LinkSetElement.class);
    linkSetBeanBuilder.addPropertyValue("trackerTable", new TypedStringValue(linkSet.getTrackerTable()));
    linkSetBeanBuilder.addPropertyValue("wbSnapTable", new TypedStringValue(linkSet.getWbSnapTable()));
    linkSetBeanBuilder.addPropertyValue("items", items);
    beanDefinitionByNameForMeta.put("linkSet", linkSetBeanBuilder.getBeanDefinition());
  }


  /**
   * Link entry entities are skipped on both sides. For each other entity, the loaded TableDefine's
   * number, key and id are copied into a new bean. Prefixing names with "tableDefine_target_" or
   * "tableDefine_source_" keeps a key shared by both bills from colliding. The tableDefines list
   * holds the target references first, then the source references.
   */
  private void buildMetaForTableDefine() {
    BillEntityType targetMainType = ruleContext.getContext().getTargetMainType();
    Map<String, EntityType> targetEntitys = targetMainType.getAllEntities();
    BillEntityType sourceMainType = ruleContext.getContext().getSourceMainType();
    Map<String, EntityType> sourceEntitys = sourceMainType.getAllEntities();
    Set<String> beanNameForTargetTableDefine = new LinkedHashSet<>();
    targetEntitys.forEach((entityKey, entityType) -> {
      // return inside the forEach lambda only skips this entry.
      if (entityType instanceof LinkEntryType) return;
      TableDefine tableDefine = ConvertMetaServiceHelper.loadTableDefine(targetMainType.getName(), entityKey);
      BeanDefinitionBuilder tableDefineBeanBuilder = BeanDefinitionBuilder.genericBeanDefinition(TableDefine.class);
      tableDefineBeanBuilder.addPropertyValue("entityNumber", new TypedStringValue(tableDefine.getEntityNumber()));
      tableDefineBeanBuilder.addPropertyValue("entityKey", new TypedStringValue(tableDefine.getEntityKey()));
      // tableId is stored as its string form.
      tableDefineBeanBuilder.addPropertyValue("tableId", new TypedStringValue(tableDefine.getTableId().toString()));
      String beanName = "tableDefine_target_" + tableDefine.getEntityKey();
      beanNameForTargetTableDefine.add(beanName);
      beanDefinitionByNameForMeta.put(beanName, tableDefineBeanBuilder.getBeanDefinition());
    });
    Set<String> beanNameForSourceTableDefine = new LinkedHashSet<>();
    sourceEntitys.forEach((entityKey, entityType) -> {
      if (entityType instanceof LinkEntryType) return;
      TableDefine tableDefine = ConvertMetaServiceHelper.loadTableDefine(sourceMainType.getName(), entityKey);
      BeanDefinitionBuilder tableDefineBeanBuilder = BeanDefinitionBuilder.genericBeanDefinition(TableDefine.class);
      tableDefineBeanBuilder.addPropertyValue("entityNumber", new TypedStringValue(tableDefine.getEntityNumber()));
      tableDefineBeanBuilder.addPropertyValue("entityKey", new TypedStringValue(tableDefine.getEntityKey()));
      tableDefineBeanBuilder.addPropertyValue("tableId", new TypedStringValue(tableDefine.getTableId().toString()));
      String beanName = "tableDefine_source_" + tableDefine.getEntityKey();
      beanNameForSourceTableDefine.add(beanName);
      beanDefinitionByNameForMeta.put(beanName, tableDefineBeanBuilder.getBeanDefinition());
    });
    // List capacity equals the exact number of references added below.
    ManagedList<RuntimeBeanReference> tableDefineItem = new ManagedList(beanNameForTargetTableDefine.size() + beanNameForSourceTableDefine.size());
    beanNameForTargetTableDefine.forEach(beanName -> tableDefineItem.add(new RuntimeBeanReference(beanName)));
    beanNameForSourceTableDefine.forEach(beanName -> tableDefineItem.add(new RuntimeBeanReference(beanName)));
    BeanDefinitionBuilder tableDefinesBeanBuilder = BeanDefinitionBuilder.genericBeanDefinition(TableDefines.class);
    tableDefinesBeanBuilder.addConstructorArgValue(tableDefineItem);
    beanDefinitionByNameForMeta.put("tableDefines", tableDefinesBeanBuilder.getBeanDefinition());
  }

  @Override
  public Map<String, BeanDefinition> getEntityBeanDefinition() {
    return beanDefinitionByNameForMeta;
  }

  @Override
  public String getFactoryMethod() {
    return "getEntityType";
  }


}
