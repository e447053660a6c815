/*
 * Builds Spring bean definitions that record the field values of the rule's source rows, for a
 * snapshot stored under the name data.xml. generateBeanDefine first inverts the compiler's
 * source-field alias map into fldProperties and then calls buildData. buildData turns each
 * non-null property value of each row into a PropertyVal definition, groups them by row into one
 * PropertyVals bean, and adds three post-processor beans. getBeanDefinitions returns an empty map
 * until generateBeanDefine has run.
 */
package kd.bos.service.botp.convert.actions.snap;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.Properties;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.metadata.IDataEntityProperty;
import kd.bos.dataentity.metadata.clr.DataEntityPropertyCollection;
import kd.bos.service.botp.convert.SingleRuleContext;
import kd.bos.unittest.botp.bean.PropertyVal;
import kd.bos.unittest.botp.bean.PropertyVals;
import kd.bos.unittest.botp.processor.DataPostProcessor;
import kd.bos.unittest.botp.processor.OtherPostProcessor;
import kd.bos.unittest.botp.processor.PushArgsPostProcessor;

import org.springframework.beans.factory.config.BeanDefinition;
import org.springframework.beans.factory.config.TypedStringValue;
import org.springframework.beans.factory.support.BeanDefinitionBuilder;
import org.springframework.beans.factory.support.ManagedList;

public class DataSnapshotBeanDefine implements SnapshotBeanDefine {

  private Map<String, BeanDefinition> beanDefinitionByNameForData = new LinkedHashMap<>(32);
  protected SingleRuleContext ruleContext;
  /**
   * Maps each alias back to its source field key; filled by generateBeanDefine and read by
   * buildDataForProperty.
   */
  private Properties fldProperties = new Properties();

  public DataSnapshotBeanDefine(SingleRuleContext ruleContext) {
    this.ruleContext = ruleContext;
  }

  @Override
  public void generateBeanDefine() {
    Map<String, String> srcFldAlias = ruleContext.getRuleCompiler().getLinkEntityMap().getSrcFldAlias();
    // Keys and values swap here, so an entry "billno" -> "f1" becomes property "f1" = "billno"; if
    // two keys share one alias, the key iterated last wins.
    srcFldAlias.forEach((key, value) -> {
      fldProperties.setProperty(value, key);
    });
    buildData();
  }

  @Override
  public Map<String, BeanDefinition> getBeanDefinitions() {
    return beanDefinitionByNameForData;
  }

  @Override
  public String getFileName() {
    return "data.xml";
  }

  private void buildData() {
    // Outer list has one inner list per source row, in row order; a row whose values are all null
    // still adds an empty inner list.
    ManagedList<ManagedList> propertiesBeanForData = new ManagedList();
    for (DynamicObject sourceRow : ruleContext.getRuleCompiler().getLinkEntityMap().getSourceRows()) {
      DataEntityPropertyCollection properties = sourceRow.getDataEntityType().getProperties();
      ManagedList<BeanDefinition> propertiesBean = new ManagedList();
      for (IDataEntityProperty property : properties) {
        Optional<BeanDefinition> propertiesBeanDefinition = buildDataForProperty(sourceRow, property);
        propertiesBeanDefinition.ifPresent(propertiesBean::add);
      }
      propertiesBeanForData.add(propertiesBean);
    }
    BeanDefinitionBuilder builder = BeanDefinitionBuilder.genericBeanDefinition(PropertyVals.class);
    builder.addPropertyValue("propertyValsGroup", propertiesBeanForData);
    // The map keeps insertion order, so propertyVals is registered ahead of the three
    // post-processors.
    beanDefinitionByNameForData.put("propertyVals", builder.getBeanDefinition());
    beanDefinitionByNameForData.put("dataPostProcessor", BeanDefinitionBuilder.genericBeanDefinition(DataPostProcessor.class).getBeanDefinition());
    beanDefinitionByNameForData.put("pushArgsPostProcessor", BeanDefinitionBuilder.genericBeanDefinition(PushArgsPostProcessor.class).getBeanDefinition());
    beanDefinitionByNameForData.put("otherPostProcessor", BeanDefinitionBuilder.genericBeanDefinition(OtherPostProcessor.class).getBeanDefinition());
  }


  /**
   * Returns empty for a null value, so that property is left out of the row. Otherwise the
   * PropertyVal constructor gets, in order, the row id, the row's entity type name, the field key
   * found by looking up the property name in fldProperties, and the value's string form.
   */
  private Optional<BeanDefinition> buildDataForProperty(DynamicObject sourceRow, IDataEntityProperty property) {
    Object value = property.getValue(sourceRow);
    if (value == null) return Optional.empty();
    BeanDefinitionBuilder builder = BeanDefinitionBuilder.genericBeanDefinition(PropertyVal.class);
    builder.addConstructorArgValue(new TypedStringValue(sourceRow.get("id").toString()));
    builder.addConstructorArgValue(new TypedStringValue(sourceRow.getDataEntityType().getName()));
    builder.addConstructorArgValue(new TypedStringValue(fldProperties.getProperty(property.getName())));
    builder.addConstructorArgValue(new TypedStringValue(value.toString()));
    return Optional.of(builder.getBeanDefinition());
  }


}
