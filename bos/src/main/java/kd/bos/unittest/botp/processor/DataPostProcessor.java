/*
 * Registers a callback bean, sourceDataFunc, instead of data. When the callback is later called
 * with a dynamic type and a field-property map, it builds the source bill objects, stubs ORM so
 * queries yield them, and registers them as sourceDatas. PushArgsPostProcessor, at order 100,
 * fetches this callback and places it in the push arguments.
 */
package kd.bos.unittest.botp.processor;

import static org.mockito.Mockito.any;
import static org.mockito.Mockito.anyInt;
import static org.mockito.Mockito.anyString;
import static org.mockito.Mockito.doReturn;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.spy;

import java.util.Collections;
import java.util.Map;
import java.util.function.BiConsumer;

import kd.bos.algo.DataSet;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.dataentity.metadata.dynamicobject.DynamicObjectType;
import kd.bos.entity.BillEntityType;
import kd.bos.orm.ORM;
import kd.bos.orm.impl.ORMImpl;
import kd.bos.orm.query.Distinctable;
import kd.bos.orm.query.QFilter;
import kd.bos.unittest.botp.bean.PropertyVals;
import kd.bos.unittest.botp.factory.DynamicObjectFactory;
import kd.bos.unittest.botp.mockito.MockClassManager;

import org.springframework.beans.BeansException;
import org.springframework.beans.factory.config.ConfigurableListableBeanFactory;
import org.springframework.core.Ordered;

public class DataPostProcessor extends AbstractPostProcessor implements Ordered {
    @Override
    public void postProcessBeanFactory(ConfigurableListableBeanFactory bf) throws BeansException {
        BillEntityType sourceEntityType = bf.getBean("sourceEntityType", BillEntityType.class);
        PropertyVals propertyVals  = bf.getBean("propertyVals", PropertyVals.class);
        // The map is raw here, and the consumer casts it to Map<String, DynamicProperty>. Because
        // sourceDatas is registered inside the callback, it can run only once per factory; a
        // second run would try to bind that name again.
        registerBean(bf, "sourceDataFunc",  (BiConsumer<DynamicObjectType, Map>) (dType, fldPropertys) -> {
            // 创建源单数据
            DynamicObject[] sourceDatas = new DynamicObjectFactory(sourceEntityType, propertyVals).buildForPlainObject(dType, fldPropertys);
            DynamicObjectCollection dynamicObjectCollection = new DynamicObjectCollection();
            Collections.addAll(dynamicObjectCollection, sourceDatas);
            mockSourceDatas(dynamicObjectCollection);
            registerBean(bf, "sourceDatas", sourceDatas);
        });

    }


    /**
     * @description: mock查询源单数据
     */
    private void mockSourceDatas(DynamicObjectCollection sourceDatas) {

        // ORM's static mock does not use real methods, so ORM.create returns this spy and every
        // other unstubbed static ORM method returns a default.
        ORMImpl orm = spy(ORMImpl.class);
        MockClassManager.getOrCreateMockedStatic(ORM.class, false)
                .when(ORM::create).thenReturn(orm);
        // Whatever DataSet is converted, the result is the built objects, so any query chain that
        // ends in this conversion yields the source data whatever its filters.
        doReturn(sourceDatas).when(orm).toPlainDynamicObjectCollection(any(DataSet.class));

        // mock查询
        DataSet dataSet = mock(DataSet.class);
        // Any four-argument queryDataSet returns an empty mock DataSet, because its contents are
        // never read once the conversion above is stubbed.
        doReturn(dataSet).when(orm).queryDataSet(anyString(), anyString(), anyString(), any(QFilter[].class));
        // mock count
        doReturn(1).when(orm).count((String) any(), (String) any(), (String) any(), (QFilter[]) any(), (Distinctable) any(), anyInt());
    }

    @Override
    public int getOrder() {
        return 50;
    }
}
