/*
 * Static helpers that read or write fields and invoke methods by reflection, calling
 * setAccessible(true) first so non-public members are reachable. The String-named overloads
 * resolve the class with Class.forName and hand off to the Class-based overloads. Most helpers
 * swallow failures and return null or the given default, so a null result cannot tell a missing
 * member apart from a member whose value or return is null.
 */
package com.tencent.qqlive.modules.vb.stabilityguard.impl.utils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ReflectionUtils {
    public static int getFieldIntSafe(Class cl, Field field) {
        return getFieldIntSafe(cl, field, -1);
    }

    public static int getFieldIntSafe(Class cl, Field field, int defaultValue) {
        try {
            field.setAccessible(true);
            // The Class object is passed as receiver, which the reflection API ignores for static
            // fields, so these helpers target static fields; only IllegalAccessException is
            // caught, and other exceptions reach the caller.
            return field.getInt(cl);
        } catch (IllegalAccessException ignored) {
        }
        return defaultValue;
    }

    public static String getFieldStringSafe(Class cl, Field field) {
        return getFieldStringSafe(cl, field, null);
    }

    public static String getFieldStringSafe(Class cl, Field field, String defaultValue) {
        try {
            field.setAccessible(true);
            return (String) field.get(cl);
        } catch (IllegalAccessException ignored) {
        }
        return defaultValue;
    }

    public static Object getStaticFieldSafe(String clsName, String fieldName) {
        Class cls = null;
        try {
            cls = Class.forName(clsName);
            // getField finds only public fields, though inherited ones are included; any failure
            // is printed and yields null.
            Field f = cls.getField(fieldName);
            f.setAccessible(true);
            return f.get(cls);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


    public static Object invokeMethod(String clazz, String funcName, Object obj,
                                      Class<?>[] argsTypes, Object[] args) {
        try {
            return invokeMethod(Class.forName(clazz), funcName, obj, argsTypes, args);
        } catch (Exception e) {
            return null;
        }
    }

    public static Object invokeMethod(Class<?> clazz, String funcName, Object receiver,
                                      Class<?>[] argsTypes, Object[] args) {
        try {
            // getDeclaredMethod looks only at methods declared on this exact class, not inherited
            // ones; a void method also yields null.
            Method method = clazz.getDeclaredMethod(funcName, argsTypes);
            method.setAccessible(true);

            return method.invoke(receiver, args);
        } catch (Exception e) {
            return null;
        }
    }


    //service的field不支持继承父类
    public static <T> T getField(Object service, String name) {
        try {
            return (T) getField(service.getClass(), name, service);
        } catch (Exception e) {
            return null;
        }
    }

    public static Object getField(String clazz, String name, Object service) {
        try {
            return getField(Class.forName(clazz), name, service);
        } catch (Exception e) {
            return null;
        }
    }

    public static Object getField(Class<?> clazz, String name, Object receiver) {
        try {
            Field field = clazz.getDeclaredField(name);
            field.setAccessible(true);

            return field.get(receiver);
        } catch (Exception e) {
            return null;
        }
    }

    public static void setField(Object instance, String name, Object object) {
        try {
            // The field is looked up on the runtime class only, and any failure leaves the
            // instance unchanged without notice.
            Field field = instance.getClass().getDeclaredField(name);
            field.setAccessible(true);
            field.set(instance, object);
        } catch (Exception ignore) {

        }
    }
}
