/*
 * Captures the current request context's user id, user name, user type and org id as a
 * RequestContextVal bean, and adds a post-processor bean, both meant for requestcontext.xml.
 */
package kd.bos.service.botp.convert.actions.snap;

import java.util.LinkedHashMap;
import java.util.Map;

import kd.bos.context.RequestContext;
import kd.bos.unittest.botp.bean.RequestContextVal;
import kd.bos.unittest.botp.processor.RequestContextPostProcessor;

import org.springframework.beans.factory.config.BeanDefinition;
import org.springframework.beans.factory.config.TypedStringValue;
import org.springframework.beans.factory.support.BeanDefinitionBuilder;

public class RequestContextSnapshotBeanDefine implements SnapshotBeanDefine {

	private Map<String, BeanDefinition> beanDefinitions =new LinkedHashMap<>(32);
	
	@Override
	public Map<String, BeanDefinition> getBeanDefinitions() {
		return beanDefinitions;
	}

	@Override
	public String getFileName() {
		return "requestcontext.xml";
	}
	
	@Override
	public void generateBeanDefine(){
		// The context is read when generateBeanDefine runs, so the values are those current at
		// that moment.
		RequestContext requestContext =  RequestContext.get();
		BeanDefinitionBuilder builder = BeanDefinitionBuilder.genericBeanDefinition(RequestContextVal.class);
		// Numeric ids become text by string concatenation, because TypedStringValue holds strings;
		// for example, user id 100 becomes "100".
		builder.addPropertyValue("userId", new TypedStringValue(""+requestContext.getCurrUserId()));
		builder.addPropertyValue("userName", new TypedStringValue(requestContext.getUserName()));
		builder.addPropertyValue("userType", new TypedStringValue(requestContext.getUserType()));
		builder.addPropertyValue("orgId", new TypedStringValue(""+requestContext.getOrgId()));	
		// Fixed bean names; calling generateBeanDefine again replaces both entries rather than
		// adding new ones.
		beanDefinitions.put("REQUEST_CONTEXT_VAL",builder.getBeanDefinition());
		beanDefinitions.put("requestContextPostProcessor", BeanDefinitionBuilder.genericBeanDefinition(RequestContextPostProcessor.class).getBeanDefinition());
	}

}
