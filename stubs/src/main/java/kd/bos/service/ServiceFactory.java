// Stand-in of the host platform's service lookup. With no service host it finds none.
package kd.bos.service;

public class ServiceFactory {

    public static <T> T getService(Class<T> serviceClass) {
        return null;
    }

    public static Object getService(String serviceName) {
        return null;
    }
}
