/*
 * Reads, writes and invokes private members of an object by reflection, looking only at members
 * declared on the object's own runtime class and not at inherited ones. Each helper catches any
 * exception, logs a warning naming the class and member, and returns normally, so a failed call
 * leaves the target unchanged and the caller sees no error.
 */
package kd.bos.unittest.botp.util;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;

public class ReflectUtil {

    private static Log log = LogFactory.getLog(ReflectUtil.class);

    /**
     * The parameter types must match the declaration exactly, and the invoked method's return
     * value is discarded.
     */
    public static void reflectMethod(Object mock, String methodName, Class<?>[] parameterTypes, Object[] args) {
        try {
            // 构建对象方法
            Method method = mock.getClass().getDeclaredMethod(methodName, parameterTypes);
            // 设置访问权限
            method.setAccessible(true);
            // 反射执行方法
            method.invoke(mock, args);
        } catch (Exception e) {
            // Only the class and method names are logged; the caught exception and its cause are
            // dropped.
            log.warn(String.format("botp mock reflect method error, class name is [%s], method name is [%s]",
                    mock.getClass().getName(), methodName));
        }
    }

    public static void reflectSetField(Object mock, String fieldKey, Object fieldValue) {
        try {
            Class<?> mockClass = mock.getClass();

            // 获取指定属性
            Field nameField = mockClass.getDeclaredField(fieldKey);

            // 设置访问权限
            nameField.setAccessible(true);

            // 设置属性值
            nameField.set(mock, fieldValue);
        } catch (Exception e) {
            log.warn(String.format("botp mock reflect set field error, class name is [%s], field name is [%s]",
                    mock.getClass().getName(), fieldKey));
        }
    }

    /**
     * Returns null both when the lookup or access fails and when the field really holds null, so
     * callers cannot tell the two apart.
     */
    public static Object reflectGetField(Object mock, String fieldKey) {
        try {
            Class<?> mockClass = mock.getClass();

            // 获取指定属性
            Field nameField = mockClass.getDeclaredField(fieldKey);

            // 设置访问权限
            nameField.setAccessible(true);

            // 获取属性值
            return nameField.get(mock);
        } catch (Exception e) {
            log.warn(String.format("botp mock reflect get field error, class name is [%s], field name is [%s]",
                    mock.getClass().getName(), fieldKey));
        }

        return null;
    }

}
