/*
 * Keeps a global, ordered list of MethodInvoker registrations and resolves a call to the first
 * entry whose interface and method name match and whose parameter types match exactly, or that was
 * registered to accept any arguments. All list access happens while holding the list's own
 * monitor. The String-based overloads resolve class names first, through the invoker's class
 * loader when registering and Class.forName's default when unregistering, then delegate to the
 * Class-based versions, logging rather than throwing when a name does not resolve.
 */
package com.tencent.qqlive.modules.vb.stabilityguard.impl.base;

import android.text.TextUtils;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds invokers keyed by interface, method name and parameter types. Lookups return the earliest
 * registered match.
 */
public class GlobalMethodInvokerRegistry {

    private static final String TAG = "GlobalMethodInvokerRegister";

    private static final List<MethodInvokerItem> methodInvokerItemList = new ArrayList<>();

    /**
     * Walks entries in registration order and compares classes and parameter types by identity,
     * position by position; e.g. a registered (String, int) matches a lookup with (String, int)
     * but not (int, String) or (String). Callers must hold the list lock.
     */
    private static MethodInvokerItem findFirstMethodInvoker(Class<?> clazz, String methodName, Class<?>... args) {
        for (MethodInvokerItem item : methodInvokerItemList) {
            if (item.clazz == clazz && TextUtils.equals(item.methodName, methodName)) {
                if (item.ignoreArgs) {
                    return item;
                }
                //do compare with args
                if (args.length != item.args.length) {
                    continue;//继续循环
                }
                boolean matchArgs = true;
                // The loop does not stop at the first mismatch; matchArgs only records whether one
                // occurred.
                for (int i = 0; i < args.length; i++) {
                    if (args[i] != item.args[i]) {
                        matchArgs = false;
                    }
                }
                if (matchArgs) {
                    return item;
                }
            }
        }
        return null;
    }

    public static MethodInvoker getMethodInvoker(Method method) {
        // Looks up by the method's declaring class, so a Method declared on a registered interface
        // finds that interface's entries.
        return getMethodInvoker(method.getDeclaringClass(), method.getName(), method.getParameterTypes());
    }

    /**
     * clazz 必须是接口
     */
    public static void registerMethodInvoker(MethodInvoker methodInvoker, Class<?> interfaceClazz, String methodName, Class<?>... args) {
        // A non-interface class is rejected with IllegalArgumentException before anything is
        // added.
        if (!interfaceClazz.isInterface()) {
            throw new IllegalArgumentException("clazz param should be a interface!");
        }
        synchronized (methodInvokerItemList) {
            // Keys are not checked for duplicates: a second registration of the same key is
            // appended and stays unreachable while the earlier one remains.
            MethodInvokerItem item = new MethodInvokerItem();
            item.clazz = interfaceClazz;
            item.invoker = methodInvoker;
            item.methodName = methodName;
            // The caller's varargs array reference is stored directly.
            item.args = args;
            methodInvokerItemList.add(item);
        }
    }

    /**
     * clazz 必须是接口
     */
    public static void registerMethodInvokerWithAnyArgs(MethodInvoker methodInvoker, Class<?> interfaceClazz, String methodName) {
        synchronized (methodInvokerItemList) {
            MethodInvokerItem item = new MethodInvokerItem();
            item.clazz = interfaceClazz;
            item.invoker = methodInvoker;
            item.methodName = methodName;
            item.ignoreArgs = true;
            methodInvokerItemList.add(item);
        }
    }

    public static void unregisterMethodInvoker(Class<?> interfaceClazz, String methodName, Class<?>... args) {
        synchronized (methodInvokerItemList) {
            // Removes every match, duplicates included. An any-args entry with the same interface
            // and method name also matches, so it is removed as well.
            while (true) {
                MethodInvokerItem item = findFirstMethodInvoker(interfaceClazz, methodName, args);
                if (item == null) {
                    return;
                }
                methodInvokerItemList.remove(item);
            }
        }
    }

    /**
     * Returns null when no entry matches.
     */
    public static MethodInvoker getMethodInvoker(Class<?> interfaceClazz, String methodName, Class<?>... args) {
        synchronized (methodInvokerItemList) {
            MethodInvokerItem item = findFirstMethodInvoker(interfaceClazz, methodName, args);
            return item != null ? item.invoker : null;
        }
    }

    /**
     * Each argType must be a Class or a class-name String; anything else throws
     * IllegalArgumentException, which is not caught here, while an unresolvable name is logged and
     * nothing is removed.
     */
    public static void unregisterMethodInvoker(String className, String methodName, Object... argTypes) {
        try {
            Class<?> interfaceClazz = Class.forName(className);//TODO Check is interface?
            Class<?>[] args = new Class[argTypes.length];
            for (int i = 0; i < args.length; i++) {
                if (argTypes[i] instanceof Class) {
                    args[i] = (Class<?>) argTypes[i];
                } else if (argTypes[i].getClass() == String.class) {
                    args[i] = Class.forName((String) argTypes[i]);
                } else {
                    throw new IllegalArgumentException("Only Class or Type String is valid for argType");
                }
            }
            GlobalMethodInvokerRegistry.unregisterMethodInvoker(interfaceClazz, methodName, args);
        } catch (ClassNotFoundException e) {
            SGLogger.e(TAG, e, "Failed to unregister method invoker");
        }
    }

    public static void registerMethodInvokerWithAnyArgs(MethodInvoker methodInvoker, String interfaceName, String methodName) {
        try {
            // Loads the interface without initializing it, through the invoker's own class loader.
            Class<?> interfaceClazz = Class.forName(interfaceName, false, methodInvoker.getClass().getClassLoader());//TODO Check is interface
            registerMethodInvokerWithAnyArgs(methodInvoker, interfaceClazz, methodName);
        } catch (ClassNotFoundException e) {
            SGLogger.e(TAG, e, "Failed to register method invoker");
        }
    }

    public static void registerMethodInvoker(MethodInvoker methodInvoker, String interfaceName, String methodName, Object... argTypes) {
        try {
            ClassLoader loader = methodInvoker.getClass().getClassLoader();
            Class<?> interfaceClazz = Class.forName(interfaceName, false, loader);//TODO Check is interface
            Class<?>[] args = new Class[argTypes.length];
            for (int i = 0; i < args.length; i++) {
                if (argTypes[i] instanceof Class) {
                    args[i] = (Class<?>) argTypes[i];
                } else if (argTypes[i].getClass() == String.class) {
                    // Parameter-type names resolve through the same loader as the interface.
                    args[i] = Class.forName((String) argTypes[i], false, loader);
                } else {
                    throw new IllegalArgumentException("Only Class or Type String is valid for argType");
                }
            }
            GlobalMethodInvokerRegistry.registerMethodInvoker(methodInvoker, interfaceClazz, methodName, args);
        } catch (ClassNotFoundException e) {
            SGLogger.e(TAG, e, "Failed to register method invoker");
        }
    }

    /**
     * One registration; for any-args entries args stays null and is never read, and the private
     * constructor keeps creation inside the registry.
     */
    public static class MethodInvokerItem {
        public Class<?> clazz;
        public String methodName;
        public Class<?>[] args;
        public MethodInvoker invoker;
        public boolean ignoreArgs;

        private MethodInvokerItem() {
        }
    }
}
