/*
 * Wraps a delegate behind a dynamic proxy of one interface. Each call on the proxy looks up a
 * MethodInvoker for its Method. If one exists, that invoker handles the call and gets a callback
 * that does the real reflective call; otherwise the delegate is called directly.
 */
package com.tencent.qqlive.modules.vb.stabilityguard.impl.base;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * 通过 Proxy 动态代理包装任意对象，调用时按方法查找全局注册的 MethodInvoker 进行分发，未注册的方法直接反射执行。
 */
public class MethodInvokerProxy implements InvocationHandler {
    // 保存被代理的对象
    private Object delegate;

    private MethodInvokerProxy(Object delegate) {
        this.delegate = delegate;
    }

    public static <T> T newProxy(Class<?> target, Object delegate) {
        // target must be an interface, or Proxy.newProxyInstance throws IllegalArgumentException;
        // the result is an unchecked cast to the caller's T.
        return (T) Proxy.newProxyInstance(target.getClassLoader(), new Class[]{target}, new MethodInvokerProxy(delegate));
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        MethodInvoker methodInvoker = GlobalMethodInvokerRegistry.getMethodInvoker(method);
        try {
            // 匹配到则交给回调处理，否则正常反射执行
            if (methodInvoker != null) {
                return methodInvoker.onInvoke(method.getName(), delegate, (methodName, object1, methodInvoker1, args1) -> method.invoke(object1, args1), args);
            }
            // 执行被代理对象的方法
            Object result = method.invoke(delegate, args);
            return result;
        } catch (InvocationTargetException e) {
            // Unwrapping the reflective wrapper means callers see the delegate's own exception,
            // also when the callback inside onInvoke throws it and onInvoke lets it propagate.
            throw e.getCause();
        }
    }

    public static Object newProxy(String className, Object delegate) {
        try {
            return newProxy(Class.forName(className), delegate);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
