/*
 * Holds three separate crash guards for activities. The first repairs the class loaders of a
 * saved-state Bundle and of the Bundles stored directly inside it. The second adds an explicit
 * mutability flag to PendingIntent flags on newer platforms. The third is an AMS invoke listener
 * that wraps isTopOfTask and closeSystemDialogs calls so their exceptions are caught. The listener
 * is registered with ActivityManagerHacker at most once, the first time
 * setFixCommonActivityExceptions turns the switch on.
 */
package com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix;

import android.app.Activity;
import android.app.PendingIntent;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;

import com.tencent.qqlive.modules.vb.stabilityguard.impl.anr.common.AMSInvokeListener;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.anr.common.AMSInvokeResult;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.anr.common.ActivityManagerHacker;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.anr.common.AmsInvokeDispatcher;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.base.SGLogger;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.base.StabilityGuardConfig;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.ErrorReporter;

import dalvik.system.BaseDexClassLoader;

import java.lang.reflect.Method;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

public class ActivityHooker {

    /**
     * Local mask for the mutable bit. It is tested alongside PendingIntent.FLAG_IMMUTABLE so that
     * a caller who already chose either mode is left alone.
     */
    private static final int FLAG_MUTABLE = 1 << 25;

    private static final String TAG = "ActivityHooker";

    /**
     * Returns early on null state, a disabled config switch or an empty key set. The outer loader
     * is replaced before any get() call, because reading a value unparcels the Bundle with
     * whatever loader it holds at that moment. Only Bundles stored directly under a top-level key
     * are fixed; deeper nesting keeps its loader.
     */
    public static void fixBundleClassLoaderError(Activity activity, Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            return;
        }
        if (!StabilityGuardConfig.isActivitySavedInstanceStateClassLoaderFixEnable()) {
            return;
        }
        Set<String> keys = savedInstanceState.keySet();
        if (keys == null || keys.size() == 0) {
            return;
        }
        ClassLoader appCl = activity.getClassLoader();
        // The app loader is installed only if it is a BaseDexClassLoader, and only over a loader
        // that is not one, so a loader already of that kind is kept.
        if (appCl instanceof BaseDexClassLoader
                && !(savedInstanceState.getClassLoader() instanceof BaseDexClassLoader)) {
            savedInstanceState.setClassLoader(appCl);
        }
        for (String key : keys) {
            Object obj = savedInstanceState.get(key);
            if (obj instanceof Bundle) {
                Bundle bundle = (Bundle) obj;
                if (!(bundle.getClassLoader() instanceof BaseDexClassLoader)) {
                    bundle.setClassLoader(appCl);
                }
            }
        }
    }

    /**
     * Through Android R (API 30) the flags pass through unchanged. Above that, flags with neither
     * the immutable nor the mutable bit get FLAG_IMMUTABLE added. For example, 0 on API 31 becomes
     * FLAG_IMMUTABLE, while input that already carries either bit comes back as is.
     */
    public static int resolvePendingIntentFlags(int flags) {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.R) {
            return flags;
        }
        if ((flags & PendingIntent.FLAG_IMMUTABLE) != 0) {
            return flags;
        }
        if ((flags & FLAG_MUTABLE) != 0) {
            return flags;
        }
        return flags | PendingIntent.FLAG_IMMUTABLE;
    }

    /**
     * Invokes closeSystemDialogs directly. Any Throwable is passed to
     * ErrorReporter.reportOrThrowIfDebug, logged and stored on the result, whose returnValue stays
     * unset.
     */
    private static AMSInvokeResult onCloseSystemDialogs(Object target, Method method, Object[] args) {
        AMSInvokeResult invokeResult = new AMSInvokeResult();
        try {
            method.invoke(target, args);
        } catch (Throwable throwable) {
            ErrorReporter.reportOrThrowIfDebug(throwable);
            SGLogger.e(TAG, "Failed to close system dialogs", throwable);
            invokeResult.exception = throwable;
        }
        return invokeResult;
    }

    /**
     * Handles only the form with a single IBinder argument; any other argument shape returns null,
     * so this method produces no result for it.
     */
    private static AMSInvokeResult onIsTopOfTaskCall(Object target, Method method, Object[] args) {
        // If the call fails, answer false and keep the exception instead of crashing
        if (args != null &&
                args.length == 1 &&
                args[0] instanceof IBinder) {
            AMSInvokeResult invokeResult = new AMSInvokeResult();
            try {
                invokeResult.returnValue = method.invoke(target, args);
            } catch (Throwable throwable) {
                invokeResult.returnValue = Boolean.FALSE;
                invokeResult.exception = throwable;
            }
            return invokeResult;
        }
        return null;
    }

    /**
     * compareAndSet from null makes registration happen at most once, even if two threads enable
     * the switch together; listenerRef is never cleared in this class.
     */
    private static void registerListenerIfNeeded() {
        if (listenerRef.compareAndSet(null, listener)) {
            ActivityManagerHacker.get().registerAMSInvokeListener(listener);
        }
    }

    private static final AtomicReference<AMSInvokeListener> listenerRef = new AtomicReference<>(null);

    /**
     * The before and after hooks are delegated to AmsInvokeDispatcher with this listener as owner.
     * onAMSInvoke picks a handler by method name and returns null for any other name.
     */
    private static final AMSInvokeListener listener = new AMSInvokeListener() {
        @Override
        public void beforeAMSInvoke(Object target, Method method, Object[] args) {
            AmsInvokeDispatcher.invokeBefore(this, target, method, args);
        }

        @Override
        public void afterAMSInvoke(Object target, Method method, Object[] args, AMSInvokeResult result) {
            AmsInvokeDispatcher.invokeAfter(this, target, method, args, result);
        }

        @Override
        public AMSInvokeResult onAMSInvoke(Object target, Method method, Object[] args) {
            if (method.getName().equals("isTopOfTask")) {
                return onIsTopOfTaskCall(target, method, args);
            }
            if (method.getName().equals("closeSystemDialogs")) {
                return onCloseSystemDialogs(target, method, args);
            }
            return null;
        }
    };

    /**
     * Volatile so that the latest value is seen across threads; duplicate registration is
     * prevented by listenerRef, not by this flag.
     */
    private static volatile boolean fixCommonActivityExceptions = false;

    /**
     * Only a change to true registers the listener; switching back to false just updates the flag
     * and leaves the listener registered.
     */
    public static void setFixCommonActivityExceptions(boolean value) {
        if (fixCommonActivityExceptions != value) {
            fixCommonActivityExceptions = value;
            if (fixCommonActivityExceptions) {
                registerListenerIfNeeded();
            }
        }
    }
}
