/*
 * Contract for snapshot producers: generateBeanDefine fills the named definitions that
 * getBeanDefinitions returns, for getFileName's file.
 */
package kd.bos.service.botp.convert.actions.snap;

import java.util.Map;

import org.springframework.beans.factory.config.BeanDefinition;

public interface SnapshotBeanDefine {

	Map<String, BeanDefinition> getBeanDefinitions();
	
	String getFileName();
	
	void generateBeanDefine();
}
