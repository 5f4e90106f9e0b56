/*
 * Reports content-provider lookups made with the stable flag set while the provider config reports
 * unstable mode. Once started, it is registered as a listener with ActivityManagerHacker. For
 * getContentProvider calls it takes the authority from the third-to-last argument and skips the
 * "settings" authority. It sends a ProviderStableException to the error reporter when the last
 * argument is Boolean true, and stop unregisters it.
 */
package com.tencent.qqlive.modules.vb.stabilityguard.impl.anr.common;

import android.text.TextUtils;

import com.tencent.qqlive.modules.vb.stabilityguard.impl.base.SGLogger;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.provider.ProviderConfig;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.ErrorReporter;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 *Description: Provider stable 调用上报
 */

public class ProviderStableReporter implements AMSInvokeListener {
    private static volatile ProviderStableReporter instance = null;
    public final static String METHOD_NAME_GET_CONTENT_PROVIDER = "getContentProvider";
    private final static String TAG = "ProviderStableReporter";

    private AtomicBoolean hasStart = new AtomicBoolean(false);
    /**
     * Authorities that are never reported; it holds "settings" only.
     */
    private ArrayList<String> ignoreProviderAuthList;

    private ProviderStableReporter() {
        ignoreProviderAuthList = new ArrayList<>();
        ignoreProviderAuthList.add("settings");
    }

    public static ProviderStableReporter get() {
        if (instance == null) {
            synchronized (ProviderStableReporter.class) {
                if (instance == null) {
                    instance = new ProviderStableReporter();
                }
            }
        }

        return instance;
    }

    private void onGetContentProvider(Object[] args) {
        // Nothing is checked unless ProviderConfig reports unstable mode.
        if (!ProviderConfig.isUnstable()) {
            return;
        }

        if (args == null || args.length == 0) {
            return;
        }

        // The catch also covers argument arrays with fewer than three elements, where the index
        // lookup throws. With five arguments, the authority is args[2] and the flag is args[4].
        try {
            // authority 位于倒数第三个参数, 最后一个参数为 stable 标记
            String auth = "unknown";
            // A non-String authority keeps "unknown" and is still reported if the flag is set.
            if (args[args.length - 3] instanceof String) {
                auth = (String) args[args.length - 3];

                if (ignoreProviderAuthList.contains(auth)) {
                    return;
                }
            }

            if (args[args.length - 1] instanceof Boolean && (Boolean) args[args.length - 1]) {
                ErrorReporter.reportError(new ProviderStableException(auth));
            }
        } catch (Exception e) {
            SGLogger.e(TAG, e);
        }
    }

    public void start() {
        if (hasStart.get()) {
            return;
        }

        // compareAndSet lets only one of several racing callers register, so the listener is added
        // once per start.
        if (hasStart.compareAndSet(false, true)) {
            ActivityManagerHacker.get().registerAMSInvokeListener(this);
        }
    }

    public void stop() {
        if (!hasStart.get()) {
            return;
        }

        // Likewise for stop, only the caller that flips the flag back unregisters.
        if (hasStart.compareAndSet(true, false)) {
            ActivityManagerHacker.get().unregisterAMSInvokeListener(this);
        }
    }

    @Override
    public AMSInvokeResult onAMSInvoke(Object target, Method method, Object[] args) {
        // Delegates to AmsInvokeDispatcher, passing this listener along with the target, method
        // and arguments.
        return AmsInvokeDispatcher.invokeBeforeWithResult(this, target, method, args);
    }

    @Override
    public void beforeAMSInvoke(Object target, Method method, Object[] args) {
        // 判断方法
        String name = method.getName();

        // Only getContentProvider calls are inspected, and all other methods pass through
        // untouched.
        if (TextUtils.equals(name, METHOD_NAME_GET_CONTENT_PROVIDER)) {
            onGetContentProvider(args);
        }
    }

    @Override
    public void afterAMSInvoke(Object target, Method method, Object[] args, AMSInvokeResult result) {
        AmsInvokeDispatcher.invokeAfter(this, target, method, args, result);
    }

    public static class ProviderStableException extends Exception {
        /**
         * Provider稳定性异常
         *
         * @param auth Provider authority
         */
        public ProviderStableException(String auth) {
            super("Provider stable call, Content auth : " + auth);
        }
    }
}
