// Stand-in of the conversion service's multi-select basedata collector; nothing here reads what it collects.
package kd.bos.service.botp.convert;

import java.util.Map;

import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.dataentity.metadata.dynamicobject.DynamicProperty;
import kd.bos.service.botp.convert.compiler.LinkEntityMap;

public class MulBasedataParaManager {

    public void collectMulbasedataNumberForLoadSource(LinkEntityMap linkEntityMap, Map<String, DynamicProperty> fldPropertys,
            DynamicObjectCollection rows) {
    }
}
