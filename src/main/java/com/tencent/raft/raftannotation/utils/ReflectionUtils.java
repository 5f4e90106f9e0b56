package com.tencent.raft.raftannotation.utils;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Reflection for the bean lookup: calls a bean's config method, static or on a new instance of its
 * config class, and reads a static field of a generated class. A missing class, member or a
 * failing call answers null.
 */
public final class ReflectionUtils {
    private ReflectionUtils() {
    }

    public static Object invokeStaticMethod(String className, String methodName) {
        try {
            Method method = Class.forName(className).getDeclaredMethod(methodName);
            method.setAccessible(true);
            return method.invoke(null);
        } catch (Exception e) {
            return null;
        }
    }

    public static Object invokeInternalMethod(String className, String methodName) {
        try {
            Class<?> cls = Class.forName(className);
            Constructor<?> constructor = cls.getDeclaredConstructor();
            constructor.setAccessible(true);
            Method method = cls.getDeclaredMethod(methodName);
            method.setAccessible(true);
            return method.invoke(constructor.newInstance());
        } catch (Exception e) {
            return null;
        }
    }

    public static Object getStaticState(String className, String fieldName) {
        try {
            Field field = Class.forName(className).getDeclaredField(fieldName);
            field.setAccessible(true);
            return field.get(null);
        } catch (Exception e) {
            return null;
        }
    }
}
