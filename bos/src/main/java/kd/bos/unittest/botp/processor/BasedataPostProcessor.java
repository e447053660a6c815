/*
 * Makes the static EntityMetadataCache return each base-data entity type from the
 * all_basedata_types bean when it is looked up by its name. Order 1 places it early among the
 * ordered post-processors.
 */
package kd.bos.unittest.botp.processor;

import kd.bos.entity.BasedataEntityType;
import kd.bos.entity.EntityMetadataCache;
import kd.bos.unittest.botp.bean.BasedataTypeKey;
import kd.bos.unittest.botp.mockito.MockClassManager;

import org.springframework.beans.BeansException;
import org.springframework.beans.factory.config.ConfigurableListableBeanFactory;
import org.springframework.core.Ordered;

public class BasedataPostProcessor extends AbstractPostProcessor implements Ordered {

    @Override
    public void postProcessBeanFactory(ConfigurableListableBeanFactory bf) throws BeansException {

        // 基础资料实体元数据写入缓存
        BasedataTypeKey basedataTypeKey = bf.getBean("all_basedata_types", BasedataTypeKey.class);
        for (BasedataEntityType basedataEntityType : basedataTypeKey.getBasedataEntityTypes()) {
            // Every iteration adds a stub to the same per-thread static mock; only exact name
            // matches are stubbed, and other names reach the real method.
            MockClassManager.getOrCreateMockedStatic(EntityMetadataCache.class, true)
                    .when(() -> EntityMetadataCache.getDataEntityType(basedataEntityType.getName()))
                    .thenReturn(basedataEntityType);
        }
    }

    @Override
    public int getOrder() {
        // Spring runs Ordered post-processors in ascending order.
        return 1;
    }
}
