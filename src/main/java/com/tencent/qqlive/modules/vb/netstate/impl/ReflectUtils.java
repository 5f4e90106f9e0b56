/*
 * Provides static reflection helpers that find a declared field or method by name and make it
 * accessible, searching from the given class up through its superclasses and stopping before
 * Object. invokeMethod, invokeStaticMethod and setFieldValue all build on the two finders.
 * Failures are logged or printed, and the helpers then return null or skip the write.
 */
package com.tencent.qqlive.modules.vb.netstate.impl;

import android.text.TextUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

class ReflectUtils {
    private static final String TAG = "VBNetStateService_ReflectUtils";

    /**
     * 沿类继承链查找字段并设为可访问，找不到时返回null
     */
    public static Field findField(Class<?> cls, String fieldName) {
        // Object itself is rejected because the loop below stops when it reaches Object, so
        // nothing declared only on Object is ever searched.
        if (cls == null
                || Object.class == cls
                || TextUtils.isEmpty(fieldName)) {
            VBNetLog.e(TAG, "findField fail, invalid argument cls:" + cls + " fieldName:" + fieldName);
            return null;
        }

        Class<?> currentClass = cls;
        while (currentClass != Object.class) {
            try {
                // getDeclaredField sees members of this exact class only, private ones included,
                // so each superclass is tried in turn; a miss is logged and the search moves one
                // level up.
                Field f = currentClass.getDeclaredField(fieldName);
                f.setAccessible(true);
                return f;
            } catch (Exception e) {
                VBNetLog.e(TAG, "findField getDeclaredField fail, invalid argument cls:"
                        + currentClass + " fieldName:" + fieldName);
            }
            currentClass = currentClass.getSuperclass();
        }

        VBNetLog.e(TAG, "findField getDeclaredField null, cls:" + cls + " no fieldName:" + fieldName);
        return null;
    }

    /**
     * 沿类继承链查找方法并设为可访问，找不到时返回null
     */
    public static Method findMethod(Class<?> cls, String methodName, Class<?>... parameterTypes) {
        // Methods declared only on Object, such as hashCode when no subclass overrides it, are
        // never found, since both this check and the loop exclude Object.
        if (cls == null
                || cls == Object.class
                || TextUtils.isEmpty(methodName)) {
            VBNetLog.e(TAG, "findMethod fail invalid argument cls:" + cls + " methodName:" + methodName);
            return null;
        }

        Class<?> currentClass = cls;
        while (currentClass != Object.class) {
            try {
                // parameterTypes must match the declaration exactly; invokeMethod and
                // invokeStaticMethod pass none, so they only find no-argument methods.
                Method method = currentClass.getDeclaredMethod(methodName, parameterTypes);
                method.setAccessible(true);
                return method;
            } catch (Exception e) {
                VBNetLog.e(TAG, "findMethod getDeclaredMethod fail invalid argument cls:"
                        + currentClass + " methodName:" + methodName + " parameterTypes " + parameterTypes);
            }
            currentClass = currentClass.getSuperclass();
        }

        VBNetLog.e(TAG, "findMethod getDeclaredMethod null, invalid argument cls:"
                + cls + " methodName:" + methodName + " parameterTypes " + parameterTypes);
        return null;
    }

    /**
     * Calls a no-argument method on object and casts the result to T unchecked, so a wrong T
     * surfaces as ClassCastException at the caller's assignment, not here. null comes back for a
     * null object, a method that is not found, a thrown invocation, or a void or null-returning
     * method.
     */
    public static <T> T invokeMethod(Object object, String methodName) {
        if (object == null) {
            VBNetLog.e(TAG, "invokeMethod object empty methodNameL:" + methodName);
            return null;
        }

        try {
            Method method = findMethod(object.getClass(), methodName);
            if (method == null) {
                return null;
            }

            return (T) method.invoke(object);
        } catch (Exception e) {
            VBNetLog.e(TAG, "invokeMethod fail:", e);
        }

        return null;
    }

    /**
     * Invokes with a null receiver, which works only for static methods; an instance method makes
     * invoke throw, and that is printed and turned into null. A null or Object class also yields
     * null through findMethod.
     */
    public static <T> T invokeStaticMethod(Class<?> cls, String methodName) {
        try {
            Method method = findMethod(cls, methodName);
            if (method == null) {
                return null;
            }

            return (T) method.invoke(null);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Writes value into a field found on the object's class or one of its ancestors; a value of
     * the wrong type makes set throw IllegalArgumentException, which is logged while the write is
     * skipped.
     */
    public static void setFieldValue(Object object, String fieldName, Object value) {
        if (object == null) {
            VBNetLog.e(TAG, "setFieldValue object empty fieldName:" + fieldName);
            return;
        }

        try {
            Field field = findField(object.getClass(), fieldName);
            if (field == null) {
                VBNetLog.e(TAG, "setFieldValue field empty fieldName:" + fieldName);
                return;
            }
            field.set(object, value);
        } catch (Exception e) {
            VBNetLog.e(TAG, "setFieldValue fail:", e);
        }
    }
}
