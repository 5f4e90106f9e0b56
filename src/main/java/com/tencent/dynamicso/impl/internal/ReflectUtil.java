/*
 * Walks from an object's runtime class up through each superclass and returns the first declared
 * field or method that matches. A field matches by name, and a method by name plus exact parameter
 * types. Declared members include private ones, so the result is made accessible before it is
 * returned. Nothing is cached, so each call repeats the walk.
 */
package com.tencent.dynamicso.impl.internal;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Arrays;

/**
 * Finds a declared field or method on an object's class or its super classes, made accessible.
 */
public class ReflectUtil {

    public static Field findField(Object instance, String name) throws NoSuchFieldException {
        // The walk starts at the runtime class, so a field declared in both a subclass and its
        // superclass resolves to the subclass one. A null instance throws NullPointerException at
        // getClass.
        for (Class<?> cls = instance.getClass(); cls != null; cls = cls.getSuperclass()) {
            try {
                Field field = cls.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException ignored) {
                // look in the super class
            }
        }
        // The exception is thrown only after every class up to Object has been checked.
        throw new NoSuchFieldException("Field " + name + " not found in " + instance.getClass());
    }

    public static Method findMethod(Object instance, String name, Class<?>... parameterTypes)
            throws NoSuchMethodException {
        for (Class<?> cls = instance.getClass(); cls != null; cls = cls.getSuperclass()) {
            try {
                Method method = cls.getDeclaredMethod(name, parameterTypes);
                method.setAccessible(true);
                return method;
            } catch (NoSuchMethodException ignored) {
                // look in the super class
            }
        }
        // Arrays.toString lists the parameter types in the message, for example [int, class
        // java.lang.String].
        throw new NoSuchMethodException("Method " + name + Arrays.toString(parameterTypes)
                + " not found in " + instance.getClass());
    }
}
