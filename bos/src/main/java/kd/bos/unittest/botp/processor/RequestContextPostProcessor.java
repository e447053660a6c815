/*
 * Resets the request context through the "REQUEST_CONTEXT_VAL" bean while the bean factory is
 * post-processed. HIGHEST_PRECEDENCE makes this run before other ordered post-processors,
 * including RefBasedataPostProcessor.
 */
package kd.bos.unittest.botp.processor;

import kd.bos.unittest.botp.bean.RequestContextVal;

import org.springframework.beans.BeansException;
import org.springframework.beans.factory.config.ConfigurableListableBeanFactory;
import org.springframework.core.Ordered;

public class RequestContextPostProcessor extends AbstractPostProcessor implements Ordered {
    @Override
    public void postProcessBeanFactory(ConfigurableListableBeanFactory bf) throws BeansException {
        // The bean must exist under this exact name and type, or Spring throws before the reset.
        RequestContextVal requestContextVal = bf.getBean("REQUEST_CONTEXT_VAL", RequestContextVal.class);
        requestContextVal.resetRequestContext();
    }

    @Override
    public int getOrder() {
        return Ordered.HIGHEST_PRECEDENCE;
    }
}
