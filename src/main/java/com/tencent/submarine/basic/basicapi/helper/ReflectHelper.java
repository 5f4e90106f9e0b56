/*
 * Wraps reflection calls so that errors are swallowed. A failed call returns null, and a failed
 * field write leaves the object unchanged.
 */
package com.tencent.submarine.basic.basicapi.helper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 反射工具：失败时返回 null 或不做修改
 */
public class ReflectHelper {

    public static Object invokeStaticMethod(String className, String methodName, Class<?>[] paramTypes, Object[] args) {
        try {
            // getDeclaredMethod looks only at the named class, not its superclasses, and the
            // parameter types must match exactly.
            Method method = Class.forName(className).getDeclaredMethod(methodName, paramTypes);
            method.setAccessible(true);
            // A null target means the method must be static. Any thrown error, including one
            // raised inside the invoked method, returns null, and so does a void method.
            return method.invoke(null, args);
        } catch (Throwable e) {
            return null;
        }
    }

    /**
     * 在对象所属类及其父类中查找字段并赋值
     */
    public static void setField(Object object, String fieldName, Object value) {
        for (Class<?> clz = object.getClass(); clz != null; clz = clz.getSuperclass()) {
            try {
                // Walks up from the runtime class, so a private field declared in a superclass is
                // found. Only a missing field moves the search on; any other error stops it with
                // nothing set.
                Field field = clz.getDeclaredField(fieldName);
                field.setAccessible(true);
                field.set(object, value);
                return;
            } catch (NoSuchFieldException e) {
                // look in the parent class
            } catch (Throwable e) {
                return;
            }
        }
    }
}
