/*
 * Keeps per-thread registries of Mockito static mocks and construction mocks, keyed by the mocked
 * class. getOrCreateMockedStatic hands out one shared MockedStatic per class, so several setup
 * steps can add stubs to the same mock. createMockedConstruction allows only one construction mock
 * per class. mockServiceFactory builds on the static registry to send ServiceFactory lookups to a
 * spy. clearAll closes every mock registered on the current thread and removes both maps, so later
 * calls on that thread start fresh.
 */
package kd.bos.unittest.botp.mockito;

import static org.mockito.Mockito.mockConstruction;
import static org.mockito.Mockito.mockStatic;
import static org.mockito.Mockito.spy;
import static org.mockito.Mockito.withSettings;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

import kd.bos.service.ServiceFactory;

import org.mockito.Answers;
import org.mockito.MockSettings;
import org.mockito.MockedConstruction;
import org.mockito.MockedStatic;

/**
 * Description: mock类管理器
 */
public class MockClassManager {
    /**
     * Mockito static and construction mocks take effect only on the thread that created them, so
     * these registries are per-thread too.
     */
    private static final ThreadLocal<Map<Class<?>, MockedStatic<?>>> threadLocalForMockedStatic = new ThreadLocal<>();
    private static final ThreadLocal<Map<Class<?>, MockedConstruction<?>>> threadLocalForMockedConstruction = new ThreadLocal<>();

    public static <T> MockedStatic<T> getOrCreateMockedStatic(Class<T> clazz, Boolean isRealMethods) {

        Map<Class<?>, MockedStatic<?>> mockedStaticMap = threadLocalForMockedStatic.get();
        if (mockedStaticMap == null) {
            mockedStaticMap = new HashMap<>();
            threadLocalForMockedStatic.set(mockedStaticMap);
        }

        // The unchecked cast holds because each entry is stored under its own class just below.
        MockedStatic<T> mockedStatic = (MockedStatic<T>) mockedStaticMap.get(clazz);
        if (mockedStatic == null) {
            // isRealMethods is a boxed Boolean, so passing null unboxes inside getMockSettings and
            // throws NullPointerException.
            MockSettings mockSettings = getMockSettings(isRealMethods);

            mockedStatic = mockStatic(clazz, mockSettings);
            mockedStaticMap.put(clazz, mockedStatic);
        }

        return mockedStatic;
    }

    public static <T> void createMockedConstruction(Class<T> clazz, Boolean isRealMethods, BiConsumer<T, MockedConstruction.Context> consumer) {
        Map<Class<?>, MockedConstruction<?>> mockedConstructionMap = threadLocalForMockedConstruction.get();
        if (mockedConstructionMap == null) {
            mockedConstructionMap = new HashMap<>();
            threadLocalForMockedConstruction.set(mockedConstructionMap);
        }

        MockedConstruction<?> mockedConstruction = mockedConstructionMap.get(clazz);
        // Unlike static mocks, a second construction mock for the same class on one thread is
        // rejected rather than reused.
        if (mockedConstruction != null) {
            throw new RuntimeException("Repeat call mock construction, class name is: " + clazz.getName());
        }

        // consumer::accept adapts the BiConsumer to Mockito's initializer, which runs once for
        // each instance constructed while the mock is open.
        mockedConstruction = mockConstruction(clazz, getMockSettings(isRealMethods), consumer::accept);
        mockedConstructionMap.put(clazz, mockedConstruction);
    }

    public static <T> void mockServiceFactory(Class<T> clazz, Consumer<T> consumer) {
        // Real-method settings keep every ServiceFactory lookup that is not stubbed going to the
        // real implementation.
        MockedStatic<ServiceFactory> mockedStatic = getOrCreateMockedStatic(ServiceFactory.class, true);

        T mockObj = spy(clazz);

        // Both the Class overload and the simple-name overload return the same spy, so callers get
        // one instance whichever lookup they use.
        mockedStatic.when(() -> ServiceFactory.getService(clazz)).thenReturn(mockObj);
        mockedStatic.when(() -> ServiceFactory.getService(clazz.getSimpleName())).thenReturn(mockObj);

        // The consumer receives the spy after both lookups are stubbed, so it can add its own
        // stubs to that instance.
        consumer.accept(mockObj);
    }

    private static MockSettings getMockSettings(Boolean isRealMethods) {
        // With true, unstubbed calls run the real code and construction mocks invoke the real
        // constructor; with false, unstubbed calls return Mockito defaults such as null, 0 or
        // empty.
        return isRealMethods
                ? withSettings().useConstructor().defaultAnswer(Answers.CALLS_REAL_METHODS)
                : withSettings();
    }

    public static void clearAll() {
        Map<Class<?>, MockedStatic<?>> mockedStaticMap = threadLocalForMockedStatic.get();
        if (mockedStaticMap != null && !mockedStaticMap.isEmpty()) {
            for (MockedStatic<?> mockedStatic : mockedStaticMap.values()) {
                mockedStatic.close();
            }
            threadLocalForMockedStatic.remove();
        }

        Map<Class<?>, MockedConstruction<?>> mockedConstructionMap = threadLocalForMockedConstruction.get();
        if (mockedConstructionMap != null && !mockedConstructionMap.isEmpty()) {
            for (MockedConstruction<?> mockedConstruction : mockedConstructionMap.values()) {
                mockedConstruction.close();
            }
            threadLocalForMockedConstruction.remove();
        }
    }


}
