/*
 * Default methods that turn bill metadata into Spring bean definitions. buildMetaForBillEntityType
 * calls buildMetaForEntity for every entity of the bill, which calls buildMetaForProperty for each
 * kept property, which calls buildCustomJsonForPropertyKey. All PropertyKey definitions go into
 * one ordered set, which becomes the argument list of a single bean created by the implementer's
 * factory method on the "entityTypeFactory" bean. Implementers supply the target map and the
 * factory method name.
 */
package kd.bos.service.botp.convert.actions.snap;

import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kd.bos.dataentity.metadata.IDataEntityProperty;
import kd.bos.dataentity.metadata.clr.DataEntityPropertyCollection;
import kd.bos.dataentity.metadata.dynamicobject.DynamicLocaleProperty;
import kd.bos.dataentity.serialization.SerializationUtils;
import kd.bos.entity.BillEntityType;
import kd.bos.entity.EntityType;
import kd.bos.entity.LinkEntryType;
import kd.bos.entity.SubEntryType;
import kd.bos.entity.ValueMapItem;
import kd.bos.entity.property.BasedataProp;
import kd.bos.entity.property.BillStatusProp;
import kd.bos.entity.property.ComboProp;
import kd.bos.entity.property.EntryProp;
import kd.bos.unittest.botp.bean.PropertyKey;
import kd.bos.unittest.botp.factory.EntityTypeFactory;

import org.springframework.beans.factory.config.BeanDefinition;
import org.springframework.beans.factory.config.RuntimeBeanReference;
import org.springframework.beans.factory.config.TypedStringValue;
import org.springframework.beans.factory.support.BeanDefinitionBuilder;
import org.springframework.beans.factory.support.ManagedList;
import org.springframework.beans.factory.support.ManagedMap;

public interface EntityTypeSnapshot {

  /**
   * Map that receives the finished entity-type bean; implementers return the map they also expose
   * as their output.
   */
  Map<String, BeanDefinition> getEntityBeanDefinition();

  /**
   * Name of the method invoked on the "entityTypeFactory" bean to create the entity type.
   */
  String getFactoryMethod();

  /**
   * One LinkedHashSet is shared by every entity, so the final list keeps entity order and then
   * property order within each entity. The bill's name is passed as entityNumber for entries too.
   */
  default void buildMetaForBillEntityType(BillEntityType billEntityType, String beanNameForEntityType, boolean isRefBasedata) {
    Set<BeanDefinition> beanDefinitionForEntityProperty = new LinkedHashSet<>();
    Map<String, EntityType> allEntities = billEntityType.getAllEntities();
    for (Map.Entry<String, EntityType> entry : allEntities.entrySet()) {
      buildMetaForEntity(billEntityType.getName(), entry.getValue(), beanDefinitionForEntityProperty, isRefBasedata);
    }
    BeanDefinitionBuilder billEntityTypeBeanBuilder = BeanDefinitionBuilder.genericBeanDefinition(EntityTypeFactory.class);
    // The constructor arguments below become the factory method's arguments: the bill name and the
    // property list.
    billEntityTypeBeanBuilder.setFactoryMethodOnBean(this.getFactoryMethod(), "entityTypeFactory");
    billEntityTypeBeanBuilder.addConstructorArgValue(new TypedStringValue(billEntityType.getName()));
    ManagedList<BeanDefinition> propertiesItem = new ManagedList();
    beanDefinitionForEntityProperty.forEach(beanDefinition -> propertiesItem.add(beanDefinition));
    billEntityTypeBeanBuilder.addConstructorArgValue(propertiesItem);
    // put replaces any earlier definition stored under the same bean name.
    this.getEntityBeanDefinition().put(beanNameForEntityType, billEntityTypeBeanBuilder.getBeanDefinition());
  }

  default void buildMetaForEntity(String entityNumber, EntityType entityType, Set<BeanDefinition> beanDefinitionForEntityProperty, boolean isRefBasedata) {
    // An entry, subentry or link entry first adds a PropertyKey for itself: parent name, kind,
    // then its own name. The LinkEntryType check runs last, so it decides the kind if both checks
    // match.
    if (!(entityType instanceof BillEntityType)) {
      BeanDefinitionBuilder entityBeanBuilder = BeanDefinitionBuilder.genericBeanDefinition(PropertyKey.class);
      entityBeanBuilder.addConstructorArgValue(new TypedStringValue(entityType.getParent().getName()));
      String propType = "EntryProp";
      if (entityType instanceof SubEntryType) propType = "SubEntryProp";
      if (entityType instanceof LinkEntryType) propType = "LinkEntryProp";
      entityBeanBuilder.addConstructorArgValue(new TypedStringValue(propType));
      entityBeanBuilder.addConstructorArgValue(new TypedStringValue(entityType.getName()));
      beanDefinitionForEntityProperty.add(entityBeanBuilder.getBeanDefinition());
    }
    DataEntityPropertyCollection properties = entityType.getProperties();
    //排除refId
    Set<IDataEntityProperty> refIdProps = new HashSet<>();
    // Ref id properties are gathered in a separate first pass, so they are excluded whatever their
    // position relative to their BasedataProp.
    for (IDataEntityProperty property : properties) {
      if (property instanceof BasedataProp) {
        IDataEntityProperty refIdProp = ((BasedataProp) property).getRefIdProp();
        refIdProps.add(refIdProp);
      }
    }
    for (IDataEntityProperty property : properties) {
      // Entry properties are skipped because each entry is described by its own EntityType in the
      // caller's loop.
      if (property instanceof EntryProp) continue;
      if (refIdProps.contains(property)) continue;
      if (unwantedSnapshotProp(property)) continue;
      buildMetaForProperty(entityNumber, entityType.getName(), property, beanDefinitionForEntityProperty, isRefBasedata);
    }
  }

  //不需要快照的属性
  default boolean unwantedSnapshotProp(IDataEntityProperty property) {
    // Only locale properties are excluded here; an implementer can override this to exclude more.
    return property instanceof DynamicLocaleProperty;
  }

  /**
   * PropertyKey gets the parent entity name, the property class's simple name and the property
   * name. With isRefBasedata set, a basedata property also references a bean named from the bill,
   * entity and property, e.g. "bill", "entry", "material" gives "bill_entry_material"; that bean
   * must exist when the context resolves references.
   */
  default void buildMetaForProperty(String entityNumber, String entityKey, IDataEntityProperty property, Set<BeanDefinition> beanDefinitionForEntityProperty, boolean isRefBasedata) {
    BeanDefinitionBuilder propertyBeanBuilder = BeanDefinitionBuilder.genericBeanDefinition(PropertyKey.class);
    propertyBeanBuilder.addConstructorArgValue(new TypedStringValue(property.getParent().getName()));
    propertyBeanBuilder.addConstructorArgValue(new TypedStringValue(property.getClass().getSimpleName()));
    propertyBeanBuilder.addConstructorArgValue(new TypedStringValue(property.getName()));
    if (isRefBasedata && property instanceof BasedataProp) {
      String refBeanName = entityNumber + "_" + entityKey + "_" + property.getName();
      propertyBeanBuilder.addPropertyValue("refBillEntityType", new RuntimeBeanReference(refBeanName));
    }
    if (property instanceof BillStatusProp) {
      // The bill status default value is stored in its string form.
      propertyBeanBuilder.addPropertyValue("defValue", new TypedStringValue(((BillStatusProp) property).getDefValue().toString()));
    }
    buildCustomJsonForPropertyKey(propertyBeanBuilder, property);
    beanDefinitionForEntityProperty.add(propertyBeanBuilder.getBeanDefinition());
  }

  default void buildCustomJsonForPropertyKey(BeanDefinitionBuilder propertyBeanBuilder, IDataEntityProperty property) {
    //单独处理需要自定义序列化的属性
    ManagedMap<String, TypedStringValue> propertiesItem = new ManagedMap();
    if (property instanceof ComboProp) {
      List<ValueMapItem> comboItems = ((ComboProp) property).getComboItems();
      // Combo items are stored as a JSON string made by SerializationUtils.
      propertiesItem.put("comboItems", new TypedStringValue(SerializationUtils.toJsonString(comboItems)));
    }
    if (!propertiesItem.isEmpty()) {
      propertyBeanBuilder.addPropertyValue("customJson", propertiesItem);
    }
  }

}
