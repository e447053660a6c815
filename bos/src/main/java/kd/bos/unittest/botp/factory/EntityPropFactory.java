/*
 * Maps property type names to IEntityProp implementations and registers one property on an
 * EntityTypeBuilder per call. registerProp looks up the class for the key's type name and swaps
 * the long-value class for the primary-key class. It then copies the first property name into a
 * blank secondary name and creates the class through its no-argument constructor. Finally it calls
 * init with the builder and key, then register. The table is a static map filled once in the
 * static block and shared by every caller.
 */
package kd.bos.unittest.botp.factory;

import java.util.HashMap;
import java.util.Map;

import kd.bos.dataentity.utils.StringUtils;
import kd.bos.unittest.botp.bean.PropertyKey;
import kd.bos.unittest.botp.factory.prop.IEntityProp;
import kd.bos.unittest.botp.factory.prop.collect.EntityMuliLangTextProp;
import kd.bos.unittest.botp.factory.prop.complex.EntityBasedataProp;
import kd.bos.unittest.botp.factory.prop.complex.EntityCreatorProp;
import kd.bos.unittest.botp.factory.prop.complex.EntityCurrencyProp;
import kd.bos.unittest.botp.factory.prop.complex.EntityFlexProp;
import kd.bos.unittest.botp.factory.prop.complex.EntityMainOrgProp;
import kd.bos.unittest.botp.factory.prop.complex.EntityMaterielProp;
import kd.bos.unittest.botp.factory.prop.complex.EntityModifierProp;
import kd.bos.unittest.botp.factory.prop.complex.EntityMulBasedataProp;
import kd.bos.unittest.botp.factory.prop.complex.EntityOrgProp;
import kd.bos.unittest.botp.factory.prop.complex.EntityRefBillProp;
import kd.bos.unittest.botp.factory.prop.complex.EntityUnitProp;
import kd.bos.unittest.botp.factory.prop.complex.EntityUserProp;
import kd.bos.unittest.botp.factory.prop.simple.EntityAmountProp;
import kd.bos.unittest.botp.factory.prop.simple.EntityBigIntProp;
import kd.bos.unittest.botp.factory.prop.simple.EntityBillStatusProp;
import kd.bos.unittest.botp.factory.prop.simple.EntityBooleanProp;
import kd.bos.unittest.botp.factory.prop.simple.EntityComboProp;
import kd.bos.unittest.botp.factory.prop.simple.EntityCreateDateProp;
import kd.bos.unittest.botp.factory.prop.simple.EntityDateProp;
import kd.bos.unittest.botp.factory.prop.simple.EntityDateTimeProp;
import kd.bos.unittest.botp.factory.prop.simple.EntityDecimalProp;
import kd.bos.unittest.botp.factory.prop.simple.EntityGeoPointProp;
import kd.bos.unittest.botp.factory.prop.simple.EntityIntegerProp;
import kd.bos.unittest.botp.factory.prop.simple.EntityLongProp;
import kd.bos.unittest.botp.factory.prop.simple.EntityModifyDateProp;
import kd.bos.unittest.botp.factory.prop.simple.EntityPkProp;
import kd.bos.unittest.botp.factory.prop.simple.EntityPriceProp;
import kd.bos.unittest.botp.factory.prop.simple.EntityQtyProp;
import kd.bos.unittest.botp.factory.prop.simple.EntityTextProp;

public class EntityPropFactory {
    /**
     * Keyed by the exact type string from PropertyKey; several names share one class, e.g.
     * "BillNoProp" and "TextProp" both map to EntityTextProp. Only the static block below adds
     * entries.
     */
    private static Map<String, Class<? extends IEntityProp>> entityPropItems = new HashMap<>();

    static {
        entityPropItems.put("PkProp", EntityPkProp.class);
        entityPropItems.put("BillNoProp", EntityTextProp.class);
        // Registered under its own class, but registerProp converts it to EntityPkProp, so this
        // factory never instantiates EntityLongProp.
        entityPropItems.put("LongProp", EntityLongProp.class);
        entityPropItems.put("BigIntProp", EntityBigIntProp.class);
        entityPropItems.put("IntegerProp", EntityIntegerProp.class);
        entityPropItems.put("TextProp", EntityTextProp.class);
        entityPropItems.put("DateProp", EntityDateProp.class);
        entityPropItems.put("DateTimeProp", EntityDateTimeProp.class);
        entityPropItems.put("ModifyDateProp", EntityModifyDateProp.class);
        entityPropItems.put("CreateDateProp", EntityCreateDateProp.class);
        entityPropItems.put("AmountProp", EntityAmountProp.class);
        entityPropItems.put("DecimalProp", EntityDecimalProp.class);
        entityPropItems.put("GeoPointProp", EntityGeoPointProp.class);
        entityPropItems.put("UnitProp", EntityUnitProp.class);
        entityPropItems.put("MaterielProp", EntityMaterielProp.class);
        entityPropItems.put("CurrencyProp", EntityCurrencyProp.class);
        entityPropItems.put("BasedataProp", EntityBasedataProp.class);
        entityPropItems.put("MulBasedataProp", EntityMulBasedataProp.class);
        entityPropItems.put("FlexProp", EntityFlexProp.class);
        entityPropItems.put("MainOrgProp", EntityMainOrgProp.class);
        entityPropItems.put("OrgProp", EntityOrgProp.class);
        entityPropItems.put("RefBillProp", EntityRefBillProp.class);
        entityPropItems.put("CreaterProp", EntityCreatorProp.class);
        entityPropItems.put("ModifierProp", EntityModifierProp.class);
        entityPropItems.put("UserProp", EntityUserProp.class);
        entityPropItems.put("BillStatusProp", EntityBillStatusProp.class);
        entityPropItems.put("BooleanProp", EntityBooleanProp.class);
        entityPropItems.put("MuliLangTextProp", EntityMuliLangTextProp.class);
        entityPropItems.put("QtyProp", EntityQtyProp.class);
        entityPropItems.put("PriceProp", EntityPriceProp.class);
        entityPropItems.put("ComboProp", EntityComboProp.class);
    }

    public static void registerProp(EntityTypeBuilder builder, PropertyKey propertyKey) throws IllegalAccessException, InstantiationException {
        String propType = propertyKey.getPropertyType();
        Class<? extends IEntityProp> clazz = entityPropItems.get(propType);
        // An unknown name such as "FooProp", or a null type, finds no class, so registration stops
        // before any instance is made; the type name is included in the exception message.
        if (clazz == null) {
            throw new IllegalAccessException("'methodName' is not container in method list! property type is: " + propertyKey.getPropertyType());
        }
        clazz = tryConvertPkProp(clazz);
        // Runs before init, so the implementation receives the filled-in key; e.g. a key built as
        // ("billhead", "TextProp", "billno") reaches init with secondary name "billno".
        checkPropertyKey(propertyKey);
        // Reflective creation needs an accessible no-argument constructor; failures surface as the
        // declared InstantiationException or IllegalAccessException.
        IEntityProp entityProp = clazz.newInstance();
        // register takes no arguments, so it relies on the builder and key passed to init; the two
        // calls must stay in this order.
        entityProp.init(builder,propertyKey);
        entityProp.register();
    }

    private static Class<? extends IEntityProp> tryConvertPkProp(Class<? extends IEntityProp> clazz) {
        //尝试转换为PkProp
        if(clazz==EntityLongProp.class){
            return EntityPkProp.class;
        }
        return clazz;
    }

    private static void checkPropertyKey(PropertyKey propertyKey) {
        // A key built with the three-argument constructor has a null secondary name and gets the
        // first name copied in; a secondary name set explicitly and not blank is left as it is.
        if(StringUtils.isBlank(propertyKey.getSecondaryProperty())){
            propertyKey.setSecondaryProperty(propertyKey.getFirstProperty());
        }
    }
}
