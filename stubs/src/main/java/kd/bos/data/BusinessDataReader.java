// Stand-in of the host platform's business data reader. With no database it answers nothing of its own.
package kd.bos.data;

import java.util.HashMap;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.metadata.dynamicobject.DynamicObjectType;

public class BusinessDataReader {

    public static Map<Object, DynamicObject> loadFromCache(Object[] pkArray, DynamicObjectType type) {
        return new HashMap<>();
    }
}
