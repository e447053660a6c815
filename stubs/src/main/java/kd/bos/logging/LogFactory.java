// Stand-in of the host platform's log factory: hands on to java.util.logging.
package kd.bos.logging;

import java.util.logging.Level;
import java.util.logging.Logger;

public class LogFactory {

    public static Log getLog(Class<?> clazz) {
        Logger logger = Logger.getLogger(clazz.getName());
        return new Log() {
            public void info(String message) {
                logger.info(message);
            }

            public void info(LogTags tag, String message) {
                logger.info(tag + " " + message);
            }

            public void warn(String message) {
                logger.warning(message);
            }

            public void warn(Throwable exp) {
                logger.log(Level.WARNING, exp.toString(), exp);
            }

            public void warn(LogTags tag, String message) {
                logger.warning(tag + " " + message);
            }

            public void error(String message) {
                logger.severe(message);
            }

            public void error(Throwable exp) {
                logger.log(Level.SEVERE, exp.toString(), exp);
            }

            public void error(String message, Throwable exp) {
                logger.log(Level.SEVERE, message, exp);
            }

            public void error(LogTags tag, String message) {
                logger.severe(tag + " " + message);
            }

            public void error(LogTags tag, Throwable exp) {
                logger.log(Level.SEVERE, tag + " " + exp, exp);
            }
        };
    }
}
