/*
 * Wraps a WindowManager in a dynamic proxy that logs each call's method name and first View
 * argument, then forwards the call to the real instance. The proxy implements every interface
 * declared on the target's class and its superclasses, so callers can keep using it as a
 * WindowManager.
 */
package com.tencent.qqlive.qadutils;

import android.view.View;
import android.view.WindowManager;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.HashSet;

/**
 * Description :  Window Manager 代理
 */
public class WindowManagerProxy {

    public static WindowManager wrap(WindowManager m) {
        return createProxy(m);
    }

    /**
     * 获得类接口
     */
    private static void collectInterfaces(Class cls, HashSet<Class<?>> interfaceSet) {
        Class<?>[] interfaces = cls.getInterfaces();
        if (interfaces.length != 0) {
            interfaceSet.addAll(Arrays.asList(interfaces));
        }

        if (cls.getSuperclass() != Object.class) {
            collectInterfaces(cls.getSuperclass(), interfaceSet);
        }
    }

    private static WindowManager createProxy(final WindowManager target) {

        HashSet<Class<?>> interfaceSet = new HashSet<Class<?>>();
        collectInterfaces(target.getClass(), interfaceSet);
        Class[] interfaces = new Class[interfaceSet.size()];

        interfaceSet.toArray(interfaces);
        // proxy
        Object object = Proxy.newProxyInstance(Thread.currentThread().getContextClassLoader(), interfaces,
                new InvocationHandler() {

                    // Only a View in the first argument is logged, which is where addView,
                    // updateViewLayout and removeView take it. The call is then replayed on
                    // target, and any exception it throws is logged and swallowed, so the caller
                    // receives null.
                    @Override
                    public Object invoke(Object o, Method method, Object[] objects) {
                        String methodName = method.getName();

                        View view = null;
                        try {
                            if (objects!=null && objects.length > 0 && objects[0] instanceof View) {
                                view = (View) objects[0];
                            }
                        } catch (Exception e) {

                        }
                        QAdLog.info("WindowManagerProxyUtils", "invoke " + " method:" + methodName + "  view:" + view);
                        try {
                            return method.invoke(target, objects);
                        } catch (Exception ex) {
                            QAdLog.error("WindowManagerProxyUtils", ex);
                        }
                        return null;
                    }
                });

        // Falls back to the unwrapped target if no proxy object was produced.
        return (object == null) ? target : (WindowManager) object;
    }

}
