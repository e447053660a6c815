/*
 * Turns a flat list of PropertyKey descriptions into a bill, base-data or reference entity type
 * for tests. A fresh map from entity key to builder is filled level by level: the header first,
 * then entries, sub-entries and link entries. Each container's primary key, and for most of them
 * its bill number, is registered as soon as its builder exists. All remaining keys go to the
 * builder named by their entity key, and building the header assembles the whole tree.
 */
package kd.bos.unittest.botp.factory;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kd.bos.entity.BasedataEntityType;
import kd.bos.entity.BillEntityType;
import kd.bos.entity.RefEntityType;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.unittest.botp.bean.PropertyKey;

import org.springframework.beans.BeansException;
import org.springframework.beans.factory.BeanFactory;
import org.springframework.beans.factory.BeanFactoryAware;

public class EntityTypeFactory implements BeanFactoryAware {

  private BeanFactory beanFactory;
  private static final Log log = LogFactory.getLog(EntityTypeFactory.class);

  /**
   * Spring calls this during bean setup and the factory is kept in the field.
   */
  @Override
  public void setBeanFactory(BeanFactory beanFactory) throws BeansException {
      this.beanFactory = beanFactory;
  }

    /**
     * The three public methods differ only in the entity type class that the header builder
     * instantiates.
     */
    public BasedataEntityType getBasedataEntityType(String entityNumber,List<PropertyKey> propertyKeys) {
        return getEntityType( entityNumber, propertyKeys, BasedataEntityType.class);
    }
    public RefEntityType getRefEntityType(String entityNumber,List<PropertyKey> propertyKeys) {
        return getEntityType( entityNumber, propertyKeys, RefEntityType.class);
    }
    public BillEntityType getEntityType(String entityNumber, List<PropertyKey> propertyKeys) {
        return getEntityType(entityNumber,propertyKeys,BillEntityType.class);
    }


  /**
   * Each call starts with an empty map, so builders are never shared between calls. Example: a
   * PkProp on "bill", an EntryProp on "bill" with first property "entry", and a key of another
   * type on "entry" give the map bill→header and entry→entry builder. The last key lands in the
   * entry builder, inside the "entry" collection of the built bill.
   */
  private <T extends BillEntityType> T getEntityType(String entityNumber, List<PropertyKey> propertyKeys,Class<? extends BillEntityType> entityTypeClass) {
      Map<String, EntityTypeBuilder> buildersForEntityKey = new HashMap<>();

      EntityTypeBuilder headBuilder = buildHead(entityNumber, propertyKeys, buildersForEntityKey,entityTypeClass);
      // The order matters. Sub-entries look up their parent among the builders added by
      // buildEntry, and link entries may hang off an entry, so entries must exist first.
      buildEntry(propertyKeys,buildersForEntityKey);
      buildSubEntry(propertyKeys,buildersForEntityKey);
      buildLinkEntry(propertyKeys,buildersForEntityKey);

      // Container, primary-key and bill-number keys are excluded here because the steps above
      // already handled them. A PkProp or BillNoProp whose entity key names no header or container
      // is therefore never registered.
      propertyKeys.stream()
              .filter(propertyKey ->
                      !"EntryProp".equals(propertyKey.getPropertyType())
                              && !"SubEntryProp".equals(propertyKey.getPropertyType())
                              && !"LinkEntryProp".equals(propertyKey.getPropertyType())
                              && !"PkProp".equals(propertyKey.getPropertyType())
                              && !"BillNoProp".equals(propertyKey.getPropertyType())
              )
              .forEach(propertyKey -> registerProp(buildersForEntityKey, propertyKey)
              );
    // Building the header runs every queued action, which also builds all child entries; the cast
    // to T is unchecked.
    return (T) headBuilder.build();
  }

    private EntityTypeBuilder buildHead(String entityNumber, List<PropertyKey> propertyKeys, Map<String, EntityTypeBuilder> buildersForEntityKey,Class<? extends BillEntityType> entityTypeClass) {
        EntityTypeBuilder headBuilder = EntityTypeBuilder.builder(entityNumber, entityTypeClass);
        buildersForEntityKey.put(entityNumber, headBuilder);

        // The primary key is queued before the bill number, and both before every other property,
        // because actions run in the order they were added.
        propertyKeys.stream()
                .filter(propertyKey -> "PkProp".equals(propertyKey.getPropertyType()) && entityNumber.equals(propertyKey.getEntityKey()))
                .forEach(propertyKey -> registerProp(buildersForEntityKey, propertyKey));


        propertyKeys.stream()
                .filter(propertyKey -> "BillNoProp".equals(propertyKey.getPropertyType()) && entityNumber.equals(propertyKey.getEntityKey()))
                .forEach(propertyKey -> registerProp(buildersForEntityKey, propertyKey));


        return headBuilder;
    }

    private void buildEntry(List<PropertyKey> propertyKeys, Map<String, EntityTypeBuilder> buildersForEntityKey) {
        propertyKeys.stream()
                .filter(propertyKey -> "EntryProp".equals(propertyKey.getPropertyType()))
                .forEach(propertyKey -> {
                    // The parent must already be in the map. For an EntryProp whose entity key has
                    // no builder, get returns null and addEntry throws a NullPointerException,
                    // which is not caught here.
                    EntityTypeBuilder headBuilder = buildersForEntityKey.get(propertyKey.getEntityKey());
                    // The first property serves as both the collection property name and the entry
                    // entity name, and it becomes the map key for the entry's own fields.
                    EntityTypeBuilder entryBuilder = headBuilder.addEntry(propertyKey.getFirstProperty(), propertyKey.getFirstProperty());
                    buildersForEntityKey.put(propertyKey.getFirstProperty(), entryBuilder);

                    // 注册pkprop
                    propertyKeys.stream()
                            .filter(p -> "PkProp".equals(p.getPropertyType()) && propertyKey.getFirstProperty()
                                    .equals(p.getEntityKey()))
                            .forEach(p -> registerProp(buildersForEntityKey, p));

                    // 注册billnoprop
                    propertyKeys.stream()
                            .filter(p -> "BillNoProp".equals(p.getPropertyType()) && propertyKey.getFirstProperty()
                                    .equals(p.getEntityKey()))
                            .forEach(p -> registerProp(buildersForEntityKey, p));

                });
    }

    private void buildSubEntry(List<PropertyKey> propertyKeys, Map<String, EntityTypeBuilder> buildersForEntityKey) {
        propertyKeys.stream()
                .filter(propertyKey -> "SubEntryProp".equals(propertyKey.getPropertyType()))
                .forEach(propertyKey -> {
                    // The parent is usually an entry added by buildEntry, but any key already in
                    // the map, including the header, is accepted.
                    EntityTypeBuilder entryBuilder = buildersForEntityKey.get(propertyKey.getEntityKey());
                    EntityTypeBuilder subEntryBuilder = entryBuilder.addSubEntry(propertyKey.getFirstProperty(), propertyKey.getFirstProperty());
                    buildersForEntityKey.put(propertyKey.getFirstProperty(), subEntryBuilder);

                    // 注册pkprop
                    propertyKeys.stream()
                            .filter(p -> "PkProp".equals(p.getPropertyType()) && propertyKey.getFirstProperty()
                                    .equals(p.getEntityKey()))
                            .forEach(p -> registerProp(buildersForEntityKey, p));

                    // 注册billnoprop
                    propertyKeys.stream()
                            .filter(p -> "BillNoProp".equals(p.getPropertyType()) && propertyKey.getFirstProperty()
                                    .equals(p.getEntityKey()))
                            .forEach(p -> registerProp(buildersForEntityKey, p));
                });
    }

    private void buildLinkEntry(List<PropertyKey> propertyKeys, Map<String, EntityTypeBuilder> buildersForEntityKey) {
        propertyKeys.stream()
                .filter(propertyKey -> "LinkEntryProp".equals(propertyKey.getPropertyType()))
                .forEach(propertyKey -> {
                    EntityTypeBuilder entryBuilder = buildersForEntityKey.get(propertyKey.getEntityKey());
                    // Only the primary key is registered for link entries. A BillNoProp aimed at a
                    // link entry matches none of the steps and is left out.
                    EntityTypeBuilder linkBuilder = entryBuilder.addLinkEntry(propertyKey.getFirstProperty(), propertyKey.getFirstProperty());
                    buildersForEntityKey.put(propertyKey.getFirstProperty(), linkBuilder);

                    // 注册pkprop
                    propertyKeys.stream()
                            .filter(p -> "PkProp".equals(p.getPropertyType()) && propertyKey.getFirstProperty()
                                    .equals(p.getEntityKey()))
                            .forEach(p -> registerProp(buildersForEntityKey, p));
                });
    }

    private void registerProp(Map<String, EntityTypeBuilder> buildersForEntityKey, PropertyKey propertyKey) {
        try {

            // Any exception from the lookup or from EntityPropFactory is logged and swallowed. One
            // bad key then leaves that property out without stopping the rest of the build.
            EntityTypeBuilder builder = buildersForEntityKey.get(propertyKey.getEntityKey());
            EntityPropFactory.registerProp(builder, propertyKey);
        } catch (Exception e) {
            log.error(e);
        }
    }
}
