/*
 * Reads and writes fields declared directly on the given class via reflection, forcing access to
 * private members. Inherited fields are not found. Every failure is printed and gives null or no
 * change, so a null result cannot tell a missing field from a field holding null.
 */
package com.tencent.qqlive.utils;

import java.lang.reflect.Field;

/**
 * 反射相关
 */
public class ReflectUtils {

    public static Object getStaticField(Class<?> clz, String fieldName) {
        try {
            Field field = clz.getDeclaredField(fieldName);
            field.setAccessible(true);

            // For a static field the argument to get is ignored. A non-static field fails here
            // because the Class object is not an instance of clz, and the method returns null.
            return field.get(clz);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    public static Object getField(Class<?> clz, String fieldName, Object object) {
        try {
            Field field = clz.getDeclaredField(fieldName);
            field.setAccessible(true);

            return field.get(object);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    public static void setField(Class<?> clz, String fieldName, Object fieldValue, Object object) {
        try {
            Field field = clz.getDeclaredField(fieldName);
            field.setAccessible(true);

            // Wrong value types and final or missing fields end in the catch below, leaving the
            // field unchanged.
            field.set(object, fieldValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
