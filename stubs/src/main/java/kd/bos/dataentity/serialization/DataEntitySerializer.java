// Stand-in of the host platform's object serializer: JSON of an object's simple values, and back.
package kd.bos.dataentity.serialization;

import java.util.LinkedHashMap;
import java.util.Map;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.metadata.IDataEntityProperty;
import kd.bos.dataentity.metadata.IDataEntityType;
import kd.bos.dataentity.metadata.dynamicobject.DynamicObjectType;
import kd.bos.dataentity.metadata.dynamicobject.DynamicSimpleProperty;

public class DataEntitySerializer {

    /**
     * The option is ignored: only simple property values are written, so complex and collection
     * properties never reach the JSON, while the platform's serializer honours these options.
     */
    public static String serializerToString(DynamicObject data, DataEntitySerializerOption option) {
        Map<String, Object> values = new LinkedHashMap<>();
        for (IDataEntityProperty property : data.getDataEntityType().getProperties()) {
            if (property instanceof DynamicSimpleProperty) {
                values.put(property.getName(), data.get(property));
            }
        }
        return SerializationUtils.toJsonString(values);
    }

    /**
     * Each value is converted to its property's type; names the type lacks are dropped.
     */
    public static Object deSerializerFromString(String json, IDataEntityType type) {
        DynamicObjectType dType = (DynamicObjectType) type;
        DynamicObject data = new DynamicObject(dType);
        try {
            Map<String, Object> values = SerializationUtils.MAPPER.readValue(json, new TypeReference<Map<String, Object>>() { });
            values.forEach((name, value) -> {
                if (dType.getProperty(name) instanceof DynamicSimpleProperty) {
                    data.set(name, value);
                }
            });
        } catch (JsonProcessingException e) {
            throw new IllegalArgumentException(e);
        }
        return data;
    }
}
