/*
 * Makes the static ConvertRuleCache serve the test's conversion rule bean. It returns the rule
 * when it is loaded by its id, and as a one-element list when rules are loaded for the source and
 * target entity names. Order 30 places it after the metadata processor at 10.
 */
package kd.bos.unittest.botp.processor;

import java.util.Collections;

import kd.bos.entity.BillEntityType;
import kd.bos.entity.botp.ConvertRuleCache;
import kd.bos.entity.botp.ConvertRuleElement;
import kd.bos.unittest.botp.mockito.MockClassManager;

import org.mockito.MockedStatic;
import org.springframework.beans.BeansException;
import org.springframework.beans.factory.config.ConfigurableListableBeanFactory;
import org.springframework.core.Ordered;

public class ConvertRulePostProcessor extends AbstractPostProcessor implements Ordered {
    @Override
    public void postProcessBeanFactory(ConfigurableListableBeanFactory bf) throws BeansException {
        ConvertRuleElement convertRuleElement = bf.getBean("convertRuleElement", ConvertRuleElement.class);
        BillEntityType sourceEntityType = bf.getBean("sourceEntityType", BillEntityType.class);
        BillEntityType targetEntityType = bf.getBean("targetEntityType", BillEntityType.class);

        // Real-method settings keep any ConvertRuleCache call that does not match these exact
        // arguments going to the real cache.
        MockedStatic<ConvertRuleCache> ruleCacheMockedStatic = MockClassManager.getOrCreateMockedStatic(ConvertRuleCache.class, true);
        ruleCacheMockedStatic.when(() -> ConvertRuleCache.loadRule(convertRuleElement.getId())).thenReturn(convertRuleElement);
        // singletonList is immutable, so callers that try to add to the returned rule list get
        // UnsupportedOperationException.
        ruleCacheMockedStatic.when(() -> ConvertRuleCache.loadRules(sourceEntityType.getName(), targetEntityType.getName())).thenReturn(Collections.singletonList(convertRuleElement));
    }

    @Override
    public int getOrder() {
        return 30;
    }
}
