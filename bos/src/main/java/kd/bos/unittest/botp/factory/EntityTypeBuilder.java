/*
 * Builds test entity metadata lazily: each builder collects deferred actions and only creates its
 * DynamicObjectType when build runs. Adding an entry, sub-entry, JSON sub-entry or link entry
 * returns a child builder and queues an action on the parent. That action builds the child type
 * and registers it as a collection property, so properties added to the child later are still
 * included. Calling build on a child forwards to its parent, and getHeader climbs one level, so a
 * call chain can end at any level and still yield the top type.
 */
package kd.bos.unittest.botp.factory;

import java.util.ArrayList;
import java.util.List;

import kd.bos.dataentity.Consumer;
import kd.bos.dataentity.entity.LocaleString;
import kd.bos.dataentity.metadata.dynamicobject.DynamicObjectType;
import kd.bos.dataentity.metadata.dynamicobject.DynamicSimpleProperty;
import kd.bos.db.DBRoute;
import kd.bos.entity.EntityItemTypes;
import kd.bos.entity.EntityType;
import kd.bos.entity.EntryType;
import kd.bos.entity.JsonSubEntryType;
import kd.bos.entity.LinkEntryType;
import kd.bos.entity.SubEntryType;
import kd.bos.entity.property.EntryProp;
import kd.bos.entity.property.LinkEntryProp;
import kd.bos.entity.property.SubEntryProp;

import org.jetbrains.annotations.NotNull;

public interface EntityTypeBuilder {

    /**
     * Returns a top-level builder; entityTypeCls needs an accessible no-argument constructor
     * because build creates the instance reflectively.
     */
    static EntityTypeBuilder builder(String name, Class<? extends DynamicObjectType> entityTypeCls) {
        return new EntityTypeBuilderImpl(name, entityTypeCls);
    }


    <T extends EntityType> T build();

    EntityTypeBuilder getHeader();

    EntityTypeBuilder addEntry(String fieldName, String entryEntityName);

    EntityTypeBuilder addSubEntry(String fieldName, String subEntryEntityName);

    EntityTypeBuilder addJsonSubEntry(String fieldName, String subEntryEntityName);

    EntityTypeBuilder addLinkEntry(String propName, String linkEntryEntityName);

    void addPropertyList(Consumer<DynamicObjectType> consumer);

    class EntityTypeBuilderImpl implements EntityTypeBuilder {
        private final Class<? extends DynamicObjectType> entityTypeCls;

        /**
         * The actions run in insertion order against the new type during build, so entries and
         * properties appear in the order they were added.
         */
        private final List<Consumer<DynamicObjectType>> propertyList = new ArrayList<>();

        private final String name;

        static {
            // Runs once when the class is initialised, so DynamicSimpleProperty is registered with
            // EntityItemTypes before any type is built.
            EntityItemTypes.register(DynamicSimpleProperty.class);
        }

        public EntityTypeBuilderImpl(String name, Class<? extends DynamicObjectType> entityTypeCls) {
            this.entityTypeCls = entityTypeCls;
            this.name = name;
        }

        public void addPropertyList(Consumer<DynamicObjectType> consumer) {
            this.propertyList.add(consumer);
        }

        public EntityTypeBuilder addEntry(String fieldName, String entryEntityName) {

            return createEntryEntityTypeBuilder(fieldName, entryEntityName, new EntryProp(), EntryType.class);

        }

        public EntityTypeBuilder addSubEntry(String fieldName, String subEntryEntityName) {

            return createEntryEntityTypeBuilder(fieldName, subEntryEntityName, new SubEntryProp(), SubEntryType.class);

        }

        public EntityTypeBuilder addLinkEntry(String propName, String linkEntryEntityName) {
            LinkEntryProp property = new LinkEntryProp();
            property.setDefaultRows(0);
            return createEntryEntityTypeBuilder(propName, linkEntryEntityName, property, LinkEntryType.class);
        }

        @Override
        public EntityTypeBuilder addJsonSubEntry(String fieldName, String subEntryEntityName) {

            EntryProp entryProp = new SubEntryProp();

            // Unlike the other entry kinds, the queued action keeps the alias set by innerBuild
            // (t_test_ plus the name) and clears the db-ignore flag instead.
            EntryEntityTypeBuilderImpl entryTypeBuilder = new EntryEntityTypeBuilderImpl(subEntryEntityName, JsonSubEntryType.class, fieldName, this);
            propertyList.add(type -> {
                EntryType entryType = entryTypeBuilder.innerBuild();
                entryType.setDbIgnore(false);
                entryProp.setName(entryTypeBuilder.getFieldName());
                entryProp.setItemType(entryType);
                type.registerCollectionProperty(entryProp);
            });
            return entryTypeBuilder;
        }


        @NotNull
        private EntryEntityTypeBuilderImpl createEntryEntityTypeBuilder(String fieldName, String entryEntityName, EntryProp property, Class<? extends EntryType> entryTypeClaz) {
            EntryEntityTypeBuilderImpl entryTypeBuilder = new EntryEntityTypeBuilderImpl(entryEntityName, entryTypeClaz, fieldName, this);
            // The child type is built only when the parent's build runs this action. Its alias is
            // then changed from t_test_ plus the name to the plain entry name, so entry "entry"
            // ends up with alias "entry".
            propertyList.add(type -> {
                EntryType entryType = entryTypeBuilder.innerBuild();
                entryType.setAlias(entryEntityName);
                property.setName(entryTypeBuilder.getFieldName());
                property.setItemType(entryType);
                type.registerCollectionProperty(property);
            });
            return entryTypeBuilder;
        }

        @Override
        public EntityTypeBuilder getHeader() {
            return this;
        }


        public <T extends EntityType> T build() {


            try {
                // This is an unchecked cast, so the caller's T must match entityTypeCls. Any
                // reflection failure, or an exception thrown by a queued action, is rethrown
                // wrapped in a RuntimeException.
                T entityType = (T) entityTypeCls.getDeclaredConstructor().newInstance();
                // For example, the name "bill" gives the alias "t_test_bill"; entry actions later
                // replace this alias on child types.
                entityType.setAlias("t_test_" + name);
                entityType.setName(name);
                entityType.setDBRouteKey(DBRoute.base.getRouteKey());

                entityType.setDisplayName(new LocaleString(name));

                propertyList.forEach(o -> o.accept(entityType));

                return entityType;
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    }

    class EntryEntityTypeBuilderImpl extends EntityTypeBuilderImpl {
        private final EntityTypeBuilder root;
        private final String fieldName;


        public EntryEntityTypeBuilderImpl(String name, Class<? extends EntryType> entityTypeCls, String fieldName, EntityTypeBuilder root) {
            super(name, entityTypeCls);
            this.root = root;
            this.fieldName = fieldName;
        }

        /**
         * Builds this level's own type. The parent's queued action calls this instead of build,
         * because build is overridden to go upward and would recurse back into the parent.
         */
        protected <T extends EntityType> T innerBuild() {
            return super.build();
        }

        @Override
        public <T extends EntityType> T build() {
            // The root of a nested entry is itself a child builder, so the call keeps forwarding
            // until it reaches the top-level builder.
            return root.build();
        }

        public String getFieldName() {
            return fieldName;
        }

        @Override
        public EntityTypeBuilder getHeader() {
            return this.root;
        }
    }
}
