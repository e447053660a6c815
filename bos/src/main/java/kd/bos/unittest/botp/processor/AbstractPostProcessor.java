/*
 * Base for the bean-factory post-processors, giving them a helper that adds ready-made objects to
 * the Spring factory as named singletons.
 */
package kd.bos.unittest.botp.processor;

import org.springframework.beans.factory.config.BeanFactoryPostProcessor;
import org.springframework.beans.factory.config.ConfigurableListableBeanFactory;
import org.springframework.beans.factory.support.DefaultListableBeanFactory;

public abstract class AbstractPostProcessor implements BeanFactoryPostProcessor {

    /**
     * @description: 注册bean
     */
    protected void registerBean(ConfigurableListableBeanFactory bf, String beanName, Object object) {
        // The cast throws ClassCastException for other factory types, and registering a name that
        // is already bound throws IllegalStateException.
        DefaultListableBeanFactory beanFactory = (DefaultListableBeanFactory) bf;
        beanFactory.registerSingleton(beanName, object);
    }
}
