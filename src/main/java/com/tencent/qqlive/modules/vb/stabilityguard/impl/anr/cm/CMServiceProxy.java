/*
 * Swaps the mService field of the context's ConnectivityManager for a dynamic proxy of
 * android.net.IConnectivityManager. Every service call on that manager then passes through
 * CMInvocationHandler. init reads the current service, wraps it and writes the proxy back.
 * Reflection failures are logged and leave the original service in place. handleHiddenApi builds
 * an exemption signature for mService on API 28 and up and passes it to HiddenApiBypass.
 */
package com.tencent.qqlive.modules.vb.stabilityguard.impl.anr.cm;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Build;

import com.tencent.qqlive.modules.vb.stabilityguard.impl.base.SGLogger;
import com.tencent.qqlive.reflect.HiddenApiBypass;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;

/**
 * 通过动态代理替换ConnectivityManager.mService
 */
class CMServiceProxy {

    private static final String TAG = "AnrCMServiceProxy";

    private static Object getProxyService(Object realService) throws ClassNotFoundException {
        Class<?> CMServiceClass = Class.forName("android.net.IConnectivityManager");
        Class<?>[] CMProxyClasses = new Class<?>[]{CMServiceClass};
        CMInvocationHandler invocationHandler = new CMInvocationHandler(realService);
        // ConnectivityManager's class loader is used so the proxy can see the framework interface
        // it implements.
        return Proxy.newProxyInstance(
                ConnectivityManager.class.getClassLoader(),
                CMProxyClasses,
                invocationHandler);
    }

    private static void handleHiddenApi() {
        // hidden-api豁免
        if (Build.VERSION.SDK_INT >= 28) {

            String ConnectivityManagerClassName = ConnectivityManager.class.getName();

            // The signature uses the JVM descriptor form, for example
            // "Landroid/net/ConnectivityManager;->mService".
            final String[] hiddenApiExemptions = new String[]{"L" + ConnectivityManagerClassName.replace('.', '/') + ";->mService"};

            HiddenApiBypass.addHiddenApiExemptions(hiddenApiExemptions);

        }
    }

    public static void init(Context context) {
        if (context != null) {
            // Only the manager instance returned for this context has its field replaced.
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            try {
                Field mServiceField = ConnectivityManager.class.getDeclaredField("mService");
                mServiceField.setAccessible(true);
                // The current value is read before the write and kept inside the handler, so
                // calling init again would wrap the proxy inside another proxy.
                mServiceField.set(connectivityManager, getProxyService(mServiceField.get(connectivityManager)));
            } catch (NoSuchFieldException e) {
                SGLogger.e(TAG, e.getMessage());
            } catch (IllegalAccessException e) {
                SGLogger.e(TAG, e.getMessage());
            } catch (ClassNotFoundException e) {
                SGLogger.e(TAG, e.getMessage());
            }
        }
    }
}
