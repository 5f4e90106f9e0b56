/*
 * A process-wide singleton holds a copy-on-write list of listeners and, after the first successful
 * hook, the real binder. Registering a listener triggers hookActivityManager. That method reads
 * the android.util.Singleton that caches IActivityManager, wraps its value in a Handler-backed
 * proxy and stores the proxy in the Singleton's mInstance, so later activity manager calls made
 * through it reach Handler.invoke. Handler runs the three listener phases in list order around the
 * real call.
 */
package com.tencent.qqlive.modules.vb.stabilityguard.impl.anr.common;

import android.os.Build;

import com.tencent.qqlive.modules.vb.stabilityguard.impl.base.SGLogger;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Puts a proxy in place of the process's activity manager binder (IActivityManager), so that the
 * registered AMSInvokeListeners see each call: before it, in place of it (the first listener that
 * returns a result answers the call, and an exception it kept there is not thrown), and after it
 * with its result.
 */
public class ActivityManagerHacker {
    private static final String TAG = "ActivityManagerHacker";
    private static final ActivityManagerHacker sInstance = new ActivityManagerHacker();

    /**
     * Copy-on-write, so each listener loop in Handler walks a snapshot, and registering or
     * unregistering from another thread or from inside a listener does not break the loop.
     */
    private final CopyOnWriteArrayList<AMSInvokeListener> listeners = new CopyOnWriteArrayList<>();
    private volatile Object realActivityManager;
    /**
     * Set only after the proxy is stored; it stays false after a failure, so the next registration
     * tries again.
     */
    private volatile boolean hooked = false;

    public static ActivityManagerHacker get() {
        return sInstance;
    }

    /** The real activity manager binder, or null before the hook is in place. */
    public Object getActivityManager() {
        return realActivityManager;
    }

    /** Registering also puts the hook in place, once. */
    public void registerAMSInvokeListener(AMSInvokeListener listener) {
        if (listener != null) {
            listeners.addIfAbsent(listener);
            hookActivityManager();
        }
    }

    public void unregisterAMSInvokeListener(AMSInvokeListener listener) {
        listeners.remove(listener);
    }

    /** Returns whether the proxy is in place; a failure is logged and leaves the system's one. */
    public synchronized boolean hookActivityManager() {
        if (hooked) {
            return true;
        }
        try {
            Field singletonField;
            String interfaceName;
            // From Android O the cached binder sits in ActivityManager.IActivityManagerSingleton,
            // before that in ActivityManagerNative.gDefault; both hold an android.util.Singleton
            // of the same interface.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                singletonField = Class.forName("android.app.ActivityManager").getDeclaredField("IActivityManagerSingleton");
                interfaceName = "android.app.IActivityManager";
            } else {
                singletonField = Class.forName("android.app.ActivityManagerNative").getDeclaredField("gDefault");
                interfaceName = "android.app.IActivityManager";
            }
            singletonField.setAccessible(true);
            Object singleton = singletonField.get(null);
            Class<?> singletonClass = Class.forName("android.util.Singleton");
            Method getMethod = singletonClass.getDeclaredMethod("get");
            getMethod.setAccessible(true);
            // Calling get() makes the Singleton create its instance if it has not done so yet, so
            // mInstance holds the real binder before it is replaced.
            Object real = getMethod.invoke(singleton);
            // Nothing has been changed at this point, so returning false leaves the system's
            // binder in place and hooked still false.
            if (real == null) {
                return false;
            }
            Class<?> activityManagerInterface = Class.forName(interfaceName);
            Object proxy = Proxy.newProxyInstance(activityManagerInterface.getClassLoader(),
                    new Class[]{activityManagerInterface}, new Handler(real));
            Field instanceField = singletonClass.getDeclaredField("mInstance");
            instanceField.setAccessible(true);
            instanceField.set(singleton, proxy);
            realActivityManager = real;
            hooked = true;
            return true;
        } catch (Throwable t) {
            SGLogger.e(TAG, t, "hook activity manager failed");
            return false;
        }
    }

    private class Handler implements InvocationHandler {
        private final Object real;

        Handler(Object real) {
            this.real = real;
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            // Listeners receive the real binder, not the proxy, so calls they make on it do not
            // re-enter this handler.
            for (AMSInvokeListener listener : listeners) {
                listener.beforeAMSInvoke(real, method, args);
            }
            AMSInvokeResult result = null;
            for (AMSInvokeListener listener : listeners) {
                result = listener.onAMSInvoke(real, method, args);
                if (result != null) {
                    break;
                }
            }
            // Remembered before result is replaced, because only a result produced by the real
            // call may rethrow its exception.
            boolean answeredByListener = result != null;
            if (result == null) {
                result = new AMSInvokeResult();
                try {
                    result.returnValue = method.invoke(real, args);
                } catch (InvocationTargetException e) {
                    // The real call's exception is kept unwrapped so afterAMSInvoke listeners can
                    // see it, and it is rethrown below.
                    result.exception = e.getCause();
                }
            }
            for (AMSInvokeListener listener : listeners) {
                listener.afterAMSInvoke(real, method, args, result);
            }
            if (!answeredByListener && result.exception != null) {
                throw result.exception;
            }
            return result.returnValue;
        }
    }
}
