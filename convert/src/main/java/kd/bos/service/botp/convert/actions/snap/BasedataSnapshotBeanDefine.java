/*
 * Collects Spring bean definitions that describe basedata entity types for a snapshot stored under
 * the name basedata.xml. Definitions arrive through the EntityTypeSnapshot default methods, which
 * put into the same map that getBeanDefinitions returns. Each entity type bean is built through
 * the factory method named below.
 */
package kd.bos.service.botp.convert.actions.snap;

import java.util.LinkedHashMap;
import java.util.Map;

import kd.bos.service.botp.convert.SingleRuleContext;

import org.springframework.beans.factory.config.BeanDefinition;

public class BasedataSnapshotBeanDefine implements SnapshotBeanDefine, EntityTypeSnapshot {

  private Map<String, BeanDefinition> entityBeanDefinition = new LinkedHashMap<>(32);
  protected SingleRuleContext ruleContext;

  public BasedataSnapshotBeanDefine(SingleRuleContext ruleContext) {
    this.ruleContext = ruleContext;
  }

  @Override
  public void generateBeanDefine() {
  }

  @Override
  public Map<String, BeanDefinition> getBeanDefinitions() {
    return this.getEntityBeanDefinition();
  }

  @Override
  public String getFileName() {
    return "basedata.xml";
  }

  @Override
  public Map<String, BeanDefinition> getEntityBeanDefinition() {
    return entityBeanDefinition;
  }

  @Override
  public String getFactoryMethod() {
    return "getBasedataEntityType";
  }


}
