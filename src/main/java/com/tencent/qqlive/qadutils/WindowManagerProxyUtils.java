/*
 * Wraps a WindowManager in a dynamic proxy that logs each call, including the View when the first
 * argument is one, and forwards it to the wrapped instance. The proxy implements the interfaces
 * getAllInterfaces collects from the instance's class and its superclasses. Exceptions from a
 * forwarded call are logged and the call returns null.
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
 * 管理WindowManager的代理工具类
 */
public class WindowManagerProxyUtils {

    private static final String TAG = "WindowManagerProxyUtils";

    /**
     * 产生一个代理对象
     */
    private static WindowManager generateProxyObject(final WindowManager originObj) {
        HashSet<Class<?>> anInterface = new HashSet<Class<?>>();
        getAllInterfaces(originObj.getClass(), anInterface);
        Class<?>[] oInterface = new Class<?>[anInterface.size()];
        anInterface.toArray(oInterface);
        // The proxy uses the current thread's context class loader and the interface list
        // collected above.
        Object instance = Proxy.newProxyInstance(Thread.currentThread().getContextClassLoader(), oInterface, new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                String methodName = method.getName();
                View view = null;
                try {
                    if (args != null && args.length > 0 && args[0] instanceof View) {
                        view = (View) args[0];
                    }
                } catch (Exception e) {
                    QAdLog.e(TAG, e);
                }

                QAdLog.i(TAG, "invoke  method:" + methodName + "  view:" + view);
                Object retValue = null;
                try {
                    // Method.invoke wraps a failure of the target in InvocationTargetException,
                    // which is caught here, so the caller gets null instead of the exception.
                    retValue = method.invoke(originObj, args);
                } catch (Exception e) {
                    QAdLog.e(TAG, e);
                }
                return retValue;
            }
        });
        if (instance == null) {
            return originObj;
        }
        return (WindowManager) instance;
    }

    /**
     * 获取WindowManager的代理对象
     */
    public static WindowManager generateWindowManagerProxy(WindowManager windowManager) {
        return generateProxyObject(windowManager);
    }

    /**
     * 获取一个类的所有接口
     * 使用递归的方式，逐级读取
     *
     * @param clz        被获取接口的类
     * @param anInterface 接口结果
     */
    private static void getAllInterfaces(Class clz, HashSet<Class<?>> anInterface) {
        // Adds the interfaces this class declares directly, then recurses into the superclass
        // until it reaches Object; the set drops duplicates.
        Class<?>[] oInterface = clz.getInterfaces();
        if (oInterface.length != 0) {
            anInterface.addAll(Arrays.asList(oInterface));
        }

        if (clz.getSuperclass() != Object.class) {
            getAllInterfaces(clz.getSuperclass(), anInterface);
        }
    }
}
