/*
 * Acts as the InvocationHandler behind the proxied connectivity service. By method name,
 * getActiveNetwork and getActiveNetworkInfo go to their cache-aware handlers, and every other
 * method is invoked on the real service. Both handlers wrap the same realService instance. An
 * exception whose check by ExceptionUtils.containsName finds android.os.DeadSystemException is
 * logged and turned into a null return. Other exceptions are rethrown unchanged.
 */
package com.tencent.qqlive.modules.vb.stabilityguard.impl.anr.cm;

import android.annotation.SuppressLint;

import com.tencent.qqlive.modules.vb.stabilityguard.impl.base.SGLogger;
import com.tencent.qqlive.whitecrash.ExceptionUtils;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

/**
 * ConnectivityManager的代理方法
 */
class CMInvocationHandler implements InvocationHandler {
    private static final String TAG = "CMInvocationHandler";
    private static final String METHOD_GET_ACTIVE_NETWORK_INFO = "getActiveNetworkInfo";
    private static final String METHOD_GET_ACTIVE_NETWORK = "getActiveNetwork";
    private Object realService;
    private ActiveNetworkInfoInvokeHandler activeNetworkInfoHandler;
    private ActiveNetworkInvokeHandler activeNetworkHandler;

    public CMInvocationHandler(Object realService) {
        this.realService = realService;

        activeNetworkHandler = new ActiveNetworkInvokeHandler(realService);
        activeNetworkInfoHandler = new ActiveNetworkInfoInvokeHandler(realService);
    }

    @SuppressLint("NewApi")
    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        try {
            // Methods are matched by name only, so any overload of these names takes the cached
            // path.
            if (METHOD_GET_ACTIVE_NETWORK.equals(method.getName())) {
                return activeNetworkHandler.getActiveNetwork(proxy, method, args);
            } else if (METHOD_GET_ACTIVE_NETWORK_INFO.equals(method.getName())) {
                return activeNetworkInfoHandler.getActiveNetworkInfo(proxy, method, args);
            } else {
                return method.invoke(realService, args);
            }
        } catch (Exception e) {
            if (!ExceptionUtils.containsName(e, "android.os.DeadSystemException")) {
                // Exceptions are rethrown as caught, so the failure from a reflective call still
                // arrives as InvocationTargetException.
                throw e;
            }
            SGLogger.e(TAG, "catch DeadSystemException, return null info");
            // The null is returned whichever method was called.
            return null;
        }
    }
}
