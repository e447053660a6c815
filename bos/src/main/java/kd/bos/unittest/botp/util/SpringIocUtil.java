/*
 * Builds and immediately loads a Spring context from the given classpath XML files; the caller
 * owns closing it.
 */
package kd.bos.unittest.botp.util;

import org.springframework.context.support.ClassPathXmlApplicationContext;

public class SpringIocUtil {

    public static ClassPathXmlApplicationContext runSpringIoc(String[] xmls) {
        return new ClassPathXmlApplicationContext(xmls);
    }

}
