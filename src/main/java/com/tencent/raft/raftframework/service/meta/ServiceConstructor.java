/*
 * Picks and invokes a declared constructor of serviceClass for an argument array by comparing each
 * argument's runtime class with the parameter types. When every argument is null, the no-argument
 * constructor is tried first. Otherwise the first declared constructor with the same arity whose
 * parameters accept the values is used, in whatever order getDeclaredConstructors returns them.
 * Non-public constructors are reached through setAccessible.
 */
package com.tencent.raft.raftframework.service.meta;

import com.tencent.raft.raftframework.service.base.PrimitiveType;

import java.lang.reflect.Constructor;

/**
 * Calls the constructor of a class whose parameters accept the given argument values.
 */
public class ServiceConstructor implements ParamTypeMatcher {
    private final Class<?> serviceClass;
    private final Object[] args;

    public ServiceConstructor(Class<?> serviceClass, Object[] args) {
        this.serviceClass = serviceClass;
        // Null args means no arguments, so only a zero-parameter constructor can match.
        this.args = args == null ? new Object[0] : args;
    }

    /**
     * With no argument value given at all (every one null), the no-argument constructor is used
     * when the class has one.
     */
    public Object newInstance() throws Exception {
        boolean noValues = true;
        for (Object arg : args) {
            if (arg != null) {
                noValues = false;
                break;
            }
        }
        // The length check leaves an empty array to the loop below, which matches it with a
        // zero-parameter constructor.
        if (noValues && args.length > 0) {
            try {
                Constructor<?> constructor = serviceClass.getDeclaredConstructor();
                constructor.setAccessible(true);
                return constructor.newInstance();
            } catch (NoSuchMethodException e) {
                // fall through to a constructor that takes the null values
            }
        }
        Class<?>[] argTypes = new Class<?>[args.length];
        for (int i = 0; i < args.length; i++) {
            // A null value has no class; matches treats a null type as fitting any reference
            // parameter.
            argTypes[i] = args[i] == null ? null : args[i].getClass();
        }
        for (Constructor<?> constructor : serviceClass.getDeclaredConstructors()) {
            Class<?>[] parameterTypes = constructor.getParameterTypes();
            if (parameterTypes.length == args.length && matches(argTypes, parameterTypes)) {
                constructor.setAccessible(true);
                // An exception thrown by the constructor itself arrives wrapped in
                // InvocationTargetException.
                return constructor.newInstance(args);
            }
        }
        throw new NoSuchMethodException("no constructor of " + serviceClass.getName() + " takes "
                + args.length + " matching argument(s)");
    }

    @Override
    public boolean matches(Class<?>[] argTypes, Class<?>[] parameterTypes) {
        if (argTypes.length != parameterTypes.length) {
            return false;
        }
        for (int i = 0; i < argTypes.length; i++) {
            Class<?> arg = argTypes[i];
            Class<?> param = parameterTypes[i];
            if (arg == null) {
                // null goes to any reference parameter, never to a primitive one
                if (param.isPrimitive()) {
                    return false;
                }
                continue;
            }
            // Example: a String argument fits a CharSequence or Object parameter.
            if (param.isAssignableFrom(arg)) {
                continue;
            }
            // An Integer value fits an int parameter through its box class, but widening such as
            // Integer to long is not matched.
            if (param.isPrimitive() && boxOf(param) == arg) {
                continue;
            }
            return false;
        }
        return true;
    }

    /**
     * Returns the box class from PrimitiveType's table, or null when absent, and null never equals
     * a non-null argument class.
     */
    private static Class<?> boxOf(Class<?> primitive) {
        for (PrimitiveType.Primitive p : PrimitiveType.Primitive.values()) {
            if (p.getPrimitiveClass() == primitive) {
                return p.getBoxClass();
            }
        }
        return null;
    }
}
