/*
 * Builds a multilingual text field together with its per-locale storage. The storage is a "locale"
 * DynamicObjectType with a string key pkid, a localeid column defaulting to zh_CN, and a text
 * column named after the field. That type is wrapped in a DynamicLocaleProperty collection called
 * multilanguagetext, which setLocaleProperty links to the main MuliLangTextProp.
 */
package kd.bos.unittest.botp.factory.prop.collect;

import kd.bos.dataentity.entity.LocaleString;
import kd.bos.dataentity.metadata.dynamicobject.DynamicCollectionProperty;
import kd.bos.dataentity.metadata.dynamicobject.DynamicLocaleProperty;
import kd.bos.dataentity.metadata.dynamicobject.DynamicObjectType;
import kd.bos.dataentity.metadata.dynamicobject.DynamicSimpleProperty;
import kd.bos.entity.property.MuliLangTextProp;
import kd.bos.entity.property.TextProp;
import kd.bos.unittest.botp.factory.prop.AbstractEntityProp;

/**
 * 多语言属性
 */
public class EntityMuliLangTextProp extends AbstractEntityProp {


    @Override
    public void register() {

        MuliLangTextProp muliLangProp = new MuliLangTextProp();

        muliLangProp.setName(propName);
        muliLangProp.setAlias(propName);
        muliLangProp.setAlias("");

        // The locale row type gets all three columns before the collection property is created
        // from it and linked to the main property.
        DynamicObjectType localeDt = new DynamicObjectType("locale");
        String pkName = "pkid";
        DynamicSimpleProperty prop = new DynamicSimpleProperty(pkName, String.class, null);
        prop.setName(pkName);
        prop.setPrimaryKey(true);
        prop.setAlias("F" + pkName);
        localeDt.registerSimpleProperty(prop);

        prop = new DynamicSimpleProperty("localeid", String.class, "zh_CN");
        prop.setName("localeid");
        prop.setAlias("FLocaleId");
        localeDt.registerSimpleProperty(prop);

        DynamicCollectionProperty cp = new DynamicLocaleProperty("multilanguagetext", localeDt);

        TextProp localeTextProp = new TextProp();
        localeTextProp.setName(propName);
        localeTextProp.setDbIgnore(true);
        localeTextProp.setDisplayName(new LocaleString("名称"));
        localeTextProp.setAlias("");
        localeDt.registerSimpleProperty(localeTextProp);

        muliLangProp.setLocaleProperty(cp, localeTextProp);

        // The main property is queued as a simple property first, and the locale collection is
        // queued after it as a collection property.
        addSimpleProperty(muliLangProp);
        addCollectProperty(cp);
    }

}
