// Small working replacement of the host platform's message queue: each message goes to the log with its queue's name.
package kd.bos.mq;

import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;

public class MQFactory {
    private static final Log log = LogFactory.getLog(MQFactory.class);
    private static final MQFactory INSTANCE = new MQFactory();

    public static MQFactory get() {
        return INSTANCE;
    }

    public MessagePublisher createSimplePublisher(String region, String queue) {
        return new MessagePublisher() {
            public void publish(Object message) {
                log.info("[" + region + "/" + queue + "] " + message);
            }

            public void close() {
            }
        };
    }
}
