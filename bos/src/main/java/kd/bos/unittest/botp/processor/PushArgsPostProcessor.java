/*
 * Builds MockPushArgs from the target and source entity types, the conversion rule and the
 * sourceDataFunc callback, then registers the result as the pushArgs singleton. Order 100 runs it
 * after DataPostProcessor (50), which registers the callback this processor fetches.
 */
package kd.bos.unittest.botp.processor;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;

import kd.bos.dataentity.metadata.dynamicobject.DynamicObjectType;
import kd.bos.dataentity.metadata.dynamicobject.DynamicProperty;
import kd.bos.entity.BillEntityType;
import kd.bos.entity.botp.ConvertRuleElement;
import kd.bos.entity.botp.runtime.args.MockPushArgs;
import kd.bos.entity.datamodel.ListSelectedRow;

import org.springframework.beans.BeansException;
import org.springframework.beans.factory.config.ConfigurableListableBeanFactory;
import org.springframework.beans.factory.support.DefaultListableBeanFactory;
import org.springframework.core.Ordered;

public class PushArgsPostProcessor extends AbstractPostProcessor implements Ordered {

    @Override
    public void postProcessBeanFactory(ConfigurableListableBeanFactory bf) throws BeansException {
        BillEntityType targetEntityType = bf.getBean("targetEntityType", BillEntityType.class);
        BillEntityType sourceEntityType = bf.getBean("sourceEntityType", BillEntityType.class);
        ConvertRuleElement convertRuleElement = bf.getBean("convertRuleElement", ConvertRuleElement.class);
        // The cast is unchecked; DataPostProcessor registers the callback with a raw Map
        // parameter.
        BiConsumer<DynamicObjectType, Map<String, DynamicProperty>> sourceDataFunc = (BiConsumer<DynamicObjectType, Map<String, DynamicProperty>>)bf.getBean("sourceDataFunc", BiConsumer.class);

        MockPushArgs pushArgs = initPushArgs(targetEntityType, sourceEntityType, convertRuleElement, sourceDataFunc);

        DefaultListableBeanFactory beanFactory = (DefaultListableBeanFactory) bf;
        // This does the same as registerBean; an existing pushArgs binding would make it throw.
        beanFactory.registerSingleton("pushArgs", pushArgs);
    }

    private MockPushArgs initPushArgs(BillEntityType targetEntityType,
                                      BillEntityType sourceEntityType,
                                      ConvertRuleElement convertRuleElement,
                                      BiConsumer<DynamicObjectType, Map<String, DynamicProperty>> sourceDataFunc) {
        MockPushArgs args = new MockPushArgs();
        // The app id comes from the target entity, not the source.
        args.setAppId(targetEntityType.getAppId());
        args.setSourceEntityNumber(sourceEntityType.getName());
        args.setTargetEntityNumber(targetEntityType.getName());
        args.setRuleId(convertRuleElement.getId());

        // 操作的参数值，简单构造
        ListSelectedRow row = new ListSelectedRow();
        // The push selects a single row with the fixed key 111; the ORM stubs ignore query
        // filters, so this key does not restrict the built source data.
        row.setPrimaryKeyValue("111");
        List<ListSelectedRow> selectedRows = Collections.singletonList(row);
        args.setSelectedRows(selectedRows);
        // Only the callback is handed over; the source objects and the ORM stubs come into being
        // only when it is invoked.
        args.setSourceDataFunc(sourceDataFunc);
        return args;
    }

    @Override
    public int getOrder() {
        return 100;
    }
}
