/*
 * Reads and writes fields and calls methods by name through reflection. findField and findMethod
 * search the given class first, then each superclass, and make the match accessible. The public
 * methods catch any Throwable, print its stack trace and return null or do nothing. A null result
 * can therefore mean either a failure or a real null value or void method.
 */
package com.tencent.videolite.android.basicapi.helper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Reflection helpers: a failure is logged and answers null (or does nothing).
 */
public class ReflectUtils {

    /**
     * Fields of any visibility are found, and a field declared in a subclass hides one of the same
     * name higher up.
     */
    private static Field findField(Class<?> clz, String fieldName) throws NoSuchFieldException {
        Class<?> c = clz;
        while (c != null) {
            try {
                Field field = c.getDeclaredField(fieldName);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException e) {
                c = c.getSuperclass();
            }
        }
        throw new NoSuchFieldException(fieldName);
    }

    private static Method findMethod(Class<?> clz, String name, Class<?>[] types) throws NoSuchMethodException {
        Class<?> c = clz;
        // Null types means a method with no parameters.
        Class<?>[] params = types == null ? new Class[0] : types;
        while (c != null) {
            try {
                // Parameter types must match the declaration exactly, so int.class and
                // Integer.class are different.
                Method method = c.getDeclaredMethod(name, params);
                method.setAccessible(true);
                return method;
            } catch (NoSuchMethodException e) {
                c = c.getSuperclass();
            }
        }
        throw new NoSuchMethodException(name);
    }

    public static Object getStaticField(Class<?> clz, String fieldName) {
        // A null object reads a static field.
        return getField(clz, fieldName, null);
    }

    public static Object getField(Class<?> clz, String fieldName, Object object) {
        try {
            return findField(clz, fieldName).get(object);
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
    }

    public static Object getFieldValue(Object object, String fieldName) {
        // Starts from the runtime class, so a subclass's fields are searched before those of the
        // declared type.
        return object == null ? null : getField(object.getClass(), fieldName, object);
    }

    public static void setField(Class<?> clz, String fieldName, Object fieldValue, Object object) {
        try {
            findField(clz, fieldName).set(object, fieldValue);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static void setField(Object object, String fieldName, Object fieldValue) {
        if (object != null) {
            setField(object.getClass(), fieldName, fieldValue, object);
        }
    }

    public static Object invoke(Object object, String methodName, Class<?>[] types, Object[] args) {
        if (object == null) {
            return null;
        }
        try {
            // An exception thrown by the called method arrives wrapped and is caught like any
            // other, returning null.
            return findMethod(object.getClass(), methodName, types).invoke(object, args == null ? new Object[0] : args);
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
    }

    public static Object invokeStaticMethod(String className, String methodName, Class<?>[] types, Object[] args) {
        try {
            return findMethod(Class.forName(className), methodName, types).invoke(null, args == null ? new Object[0] : args);
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
    }
}
