// Stand-in of the host platform's MuliLangTextProp: text with its per-language rows.
package kd.bos.entity.property;

import kd.bos.dataentity.metadata.dynamicobject.DynamicCollectionProperty;
import kd.bos.dataentity.metadata.dynamicobject.DynamicSimpleProperty;

public class MuliLangTextProp extends TextProp {
    private DynamicCollectionProperty localeProperty;
    private DynamicSimpleProperty localeTextProperty;

    public void setLocaleProperty(DynamicCollectionProperty localeProperty, DynamicSimpleProperty localeTextProperty) {
        this.localeProperty = localeProperty;
        this.localeTextProperty = localeTextProperty;
    }
}
