/*
 * Turns serialized base data records declared in the "refBasedataVals" bean into DynamicObjects,
 * groups them by entity type and registers that grouping as the bean "ALLBASEDATA_MAP". It then
 * installs Mockito stubs so that BusinessDataReader.loadFromCache and each newly constructed
 * DataEntityCacheManager answer primary-key lookups from those records. Both stubs build their own
 * per-type primary-key index through getBasedataEntityTypeMapMap, so they see the same data. The
 * order of 0 places it after processors with higher precedence, such as
 * RequestContextPostProcessor.
 */
package kd.bos.unittest.botp.processor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kd.bos.data.BusinessDataReader;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.metadata.IDataEntityType;
import kd.bos.dataentity.metadata.dynamicobject.DynamicObjectType;
import kd.bos.dataentity.serialization.DataEntitySerializer;
import kd.bos.entity.BasedataEntityType;
import kd.bos.entity.RefEntityType;
import kd.bos.orm.datamanager.DataEntityCacheManager;
import kd.bos.unittest.botp.bean.RefBasedataVal;
import kd.bos.unittest.botp.bean.RefBasedataVals;
import kd.bos.unittest.botp.mockito.MockClassManager;
import kd.bos.unittest.botp.util.ReflectUtil;

import org.mockito.Mockito;
import org.springframework.beans.BeansException;
import org.springframework.beans.factory.config.ConfigurableListableBeanFactory;
import org.springframework.core.Ordered;

/**
 * 基础资料的处理覆盖
 */
public class RefBasedataPostProcessor extends AbstractPostProcessor implements Ordered {
    @Override
    public void postProcessBeanFactory(ConfigurableListableBeanFactory bf) throws BeansException {
        // The bean must exist with this name and type; otherwise Spring throws and no mocks are
        // installed.
        RefBasedataVals refBasedataVals = bf.getBean("refBasedataVals", RefBasedataVals.class);
        Map<RefEntityType, List<DynamicObject>> datasForBasedataType = new HashMap<>();
        for (RefBasedataVal refBasedataVal : refBasedataVals.getRefBasedataVals()) {
            String typeBeanName = refBasedataVal.getTypeBeanName();
            // Each record names its own type bean, and that type drives deserialization, so
            // records of different types can sit in one list.
            RefEntityType entityType = bf.getBean(typeBeanName, RefEntityType.class);
            DynamicObject data = (DynamicObject) DataEntitySerializer.deSerializerFromString(refBasedataVal.getSerialize(),
                    entityType);
            // Records sharing a type object land in one list in declaration order; the type is the
            // map key.
            datasForBasedataType.computeIfAbsent(entityType, t -> new ArrayList<>()).add(data);
        }
        // The map is registered before the mocks are installed, so other beans can reach the same
        // records by name.
        registerBean(bf, "ALLBASEDATA_MAP", datasForBasedataType);
        mockBasedataForBusinessReader(datasForBasedataType);
        mockBasedataForDataEntityCache(datasForBasedataType);
    }

    /**
     * 基础资料业务库读取，以实现mock，mock BusinessDataReader.loadFromCache，返回的结果赋值ALLBASEDATA的数据
     *
     * @param datasForBasedataType 基础资料映射关系
     */
    private void mockBasedataForBusinessReader(Map<RefEntityType, List<DynamicObject>> datasForBasedataType) {
        // 第一个Object为主键Id，第二个Object基础资料类
        Map<BasedataEntityType, Map<Object, DynamicObject>> dataPkidsForBasedataType = getBasedataEntityTypeMapMap(datasForBasedataType);

        // The stub answers loadFromCache for any pk array and type, replacing a store read with a
        // lookup in the prepared index.
        MockClassManager
                .getOrCreateMockedStatic(BusinessDataReader.class, true)
                .when(() -> BusinessDataReader.loadFromCache(Mockito.any(Object[].class), Mockito.any(DynamicObjectType.class)))
                .thenAnswer(invocation -> {
                    Object[] pkArray = invocation.getArgument(0, Object[].class);
                    DynamicObjectType dynamicObjectType = invocation.getArgument(1, DynamicObjectType.class);
                    // The index is keyed by BasedataEntityType, so only a passed type equal to a
                    // registered one finds data; any other type gets an empty map.
                    Map<Object, DynamicObject> searchDynamicObjectMap = dataPkidsForBasedataType.get(dynamicObjectType);
                    Map<Object, DynamicObject> result = new HashMap<>();
                    if (searchDynamicObjectMap == null || searchDynamicObjectMap.isEmpty()) {
                        return result;
                    }
                    // Every requested pk gets an entry, with null for unknown ones: pks [1, 99]
                    // with only 1 registered give {1=record, 99=null}.
                    for (Object pkId : pkArray) {
                        DynamicObject dynamicObject = searchDynamicObjectMap.get(pkId);
                        result.put(pkId, dynamicObject);
                    }
                    return result;
                });
    }

    /**
     * mock DataEntityCacheManager 的构造，get 返回 ALLBASEDATA 中的数据
     */
    public void mockBasedataForDataEntityCache(Map<RefEntityType, List<DynamicObject>> datasForBasedataType) {
        // 第一个Object为主键Id，第二个Object基础资料类
        Map<BasedataEntityType, Map<Object, DynamicObject>> dataPkidsForBasedataType = getBasedataEntityTypeMapMap(datasForBasedataType);
        // Every DataEntityCacheManager built while the mock is active is a Mockito mock; its first
        // constructor argument is taken as the entity type.
        MockClassManager.createMockedConstruction(DataEntityCacheManager.class, true, (mock, context) -> {
            IDataEntityType dataEntityType = (IDataEntityType) context.arguments().get(0);
            // 其属性先设置好默认值
            ReflectUtil.reflectSetField(mock, "dt", dataEntityType);
            // The alias is lowercased here, so a null alias throws NullPointerException during
            // construction.
            ReflectUtil.reflectSetField(mock, "rootType", dataEntityType.getAlias().toLowerCase());
            ReflectUtil.reflectMethod(mock, "getSubType", null, null);
            // numberRegionKey is built from whatever regionKey holds after getSubType has run,
            // e.g. "x" becomes "x_number".
            ReflectUtil.reflectSetField(mock, "numberRegionKey", ReflectUtil.reflectGetField(mock, "regionKey") + "_number");
            Map<Object, DynamicObject> searchDynamicObjectMap = dataPkidsForBasedataType.get(dataEntityType);
            // A type without registered records leaves get unstubbed, so it keeps the mock's
            // default answer.
            if (searchDynamicObjectMap == null || searchDynamicObjectMap.isEmpty()) {
                return;
            }
            // For types with data, get(Object[]) answers like the static stub: one entry per
            // requested pk, null where the pk is unknown.
            Mockito.doAnswer(invocation -> {
                Object[] pkArray = invocation.getArgument(0, Object[].class);
                Map<Object, DynamicObject> result = new HashMap<>(16);
                for (Object pkId : pkArray) {
                    DynamicObject dynamicObject = searchDynamicObjectMap.get(pkId);
                    result.put(pkId, dynamicObject);
                }
                return result;
            }).when(mock).get(Mockito.any(Object[].class));
        });
    }

    /**
     * Every key is cast to BasedataEntityType, so a registered type of another kind throws
     * ClassCastException. Records with the same pk in one type overwrite each other, and the last
     * one wins.
     */
    private Map<BasedataEntityType, Map<Object, DynamicObject>> getBasedataEntityTypeMapMap(Map<RefEntityType, List<DynamicObject>> datasForBasedataType) {
        Map<BasedataEntityType, Map<Object, DynamicObject>> dataPkidsForBasedataType = new HashMap<>();
        for (Map.Entry<RefEntityType, List<DynamicObject>> entry : datasForBasedataType.entrySet()) {
            BasedataEntityType entityType = (BasedataEntityType) entry.getKey();

            for (DynamicObject dynamicObject : entry.getValue()) {
                dataPkidsForBasedataType.computeIfAbsent(entityType,
                        b -> new HashMap<>()).put(dynamicObject.getPkValue(), dynamicObject);
            }
        }
        return dataPkidsForBasedataType;
    }

    @Override
    public int getOrder() {
        // Zero sorts after HIGHEST_PRECEDENCE, so the request context is reset before these mocks
        // are built.
        return 0;
    }
}
