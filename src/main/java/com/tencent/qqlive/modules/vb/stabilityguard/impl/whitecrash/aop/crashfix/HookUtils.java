/*
 * Reflection checks that decide whether an object can be replaced by a proxy subclass without
 * losing overridden behaviour, plus a lookup for a declared method along a class chain.
 * canTargetBeProxy compares the target's own public or protected overrides of the proxy's
 * superclass against the proxy's declared methods. It uses isOverrideMethod to match name, return
 * type and exact parameter types.
 */
package com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix;

import android.text.TextUtils;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

public class HookUtils {
    /**
     * Returns true when the target is exactly the proxy's superclass, and false when it is not a
     * subclass. Otherwise, each public or protected method declared directly by the target's class
     * that overrides the superclass needs a proxy method with the same name, the same parameters
     * and an identical return type. For example, a subclass overriding only onAvailable(Network)
     * passes against a proxy that declares onAvailable(Network). Methods inherited from
     * intermediate classes, and methods the superclass lacks, are not checked.
     */
    public static boolean canTargetBeProxy(Object target, Class<?> superProxy) {
        if (target.getClass() == superProxy.getSuperclass()) return true;
        if (!superProxy.getSuperclass().isAssignableFrom(target.getClass())) return false;
        for (Method publicMethod : target.getClass().getDeclaredMethods()) {
            if (!canMethodBeOverride(publicMethod)) continue;
            if (isOverrideMethod(superProxy.getSuperclass(), publicMethod)) {
                boolean overrided = false;
                // only the first matching proxy method counts
                for (Method proxyMethod : superProxy.getDeclaredMethods()) {
                    if (isOverrideMethod(proxyMethod, publicMethod)) {
                        overrided = proxyMethod.getReturnType() == publicMethod.getReturnType();
                        break;
                    }
                }
                if (!overrided) return false;
            }
        }
        return true;
    }

    private static boolean canMethodBeOverride(Method method) {
        int modifiers = method.getModifiers();
        return Modifier.isPublic(modifiers) || Modifier.isProtected(modifiers);
    }

    /**
     * Returns true if any method declared directly in clazz matches; inherited methods are not
     * searched.
     */
    private static boolean isOverrideMethod(Class<?> clazz, Method superMethod) {
        for (Method method : clazz.getDeclaredMethods()) {
            if (isOverrideMethod(method, superMethod)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Names must match, method's return type must be assignable from superMethod's, and parameter
     * types must be identical class by class. So a boxed parameter and a primitive one do not
     * match.
     */
    public static boolean isOverrideMethod(Method method, Method superMethod) {
        if (!TextUtils.equals(method.getName(), superMethod.getName())) return false;
        if (!method.getReturnType().isAssignableFrom(superMethod.getReturnType())) return false;
        Class<?>[] params1 = method.getParameterTypes();
        Class<?>[] params2 = superMethod.getParameterTypes();
        if (params1.length == 0 && (params1.length == params2.length)) return true;
        if (params1.length != params2.length) return false;
        for (int i = 0; i < params1.length; i++) {
            if (params1[i] != params2[i]) return false;
        }
        return true;
    }

    /**
     * Tries getDeclaredMethod on clazz and, if recursive, on each superclass until reaching
     * superClazz or null, neither of which is checked. Without recursion only clazz is tried, and
     * clazz equal to superClazz returns false at once.
     */
    public static boolean hasOverrideMethod(Class<?> clazz, Class<?> superClazz,
                                            String mathodName, boolean recursive, Class<?>... argTypes) {
        while (clazz != superClazz && clazz != null) {
            try {
                clazz.getDeclaredMethod(mathodName, argTypes);
                return true;
            } catch (Throwable throwable) {
                if (recursive) {
                    clazz = clazz.getSuperclass();
                } else return false;
            }
        }
        return false;
    }

}
