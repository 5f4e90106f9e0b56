/*
 * Watches the app's activity-manager calls to catch failed service binds and report them at a
 * sampled rate. One listener forwards the before and in-call hooks to AmsInvokeDispatcher. It is
 * registered with ActivityManagerHacker at most once, the first time monitoring is enabled with a
 * positive sample. After each bind it checks the result, and reports a failure through
 * ErrorReporter only if its Intent still resolves to a local service.
 */
package com.tencent.qqlive.modules.vb.stabilityguard.impl.am;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.tencent.qqlive.modules.vb.stabilityguard.impl.anr.common.AMSInvokeListener;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.anr.common.AMSInvokeResult;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.anr.common.ActivityManagerHacker;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.anr.common.AmsInvokeDispatcher;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.base.SGLogger;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.utils.ActivityThreadUtils;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.ErrorReporter;

import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public class ComponentMonitor {

    private static final String TAG = "ComponentMonitor";
    private static final ComponentMonitor sInstance = new ComponentMonitor();

    /**
     * Set once by compare-and-set, so concurrent enable calls register the listener only once.
     */
    private final AtomicReference<AMSInvokeListener> listenerRef = new AtomicReference<>(null);

    private float serviceBindReportSample;

    private AMSInvokeListener listener = new AMSInvokeListener() {

        @Override
        public void beforeAMSInvoke(Object target, Method method, Object[] args) {
            AmsInvokeDispatcher.invokeBefore(this, target, method, args);
        }

        @Override
        public AMSInvokeResult onAMSInvoke(Object target, Method method, Object[] args) {
            return AmsInvokeDispatcher.invokeBeforeWithResult(this, target, method, args);
        }

        @Override
        public void afterAMSInvoke(Object target, Method method, Object[] args, AMSInvokeResult invokeResult) {
            String methodName = method.getName();
            // Only int-returning bindService and bindIsolatedService variants are checked, since
            // success is read from that int; other calls pass through.
            if ((methodName.startsWith("bindService") || methodName.startsWith("bindIsolatedService"))
                    && method.getReturnType() == int.class) {
                if (args != null) {
                    Object ret = invokeResult.returnValue;
                    afterBindServiceCall(args, ret, invokeResult.exception);
                }
            }
        }
    };


    private void afterBindServiceCall(Object[] args, Object ret, Throwable exception) {
        // A sample of zero or below stops reports without unregistering the listener.
        if (serviceBindReportSample <= 0) {
            return;
        }
        // 没有异常 且 返回值也不是失败，那肯定没啥好再辩解的了
        if (exception == null && ret instanceof Integer && ((int) ret) != 0) {
            return;
        }
        Intent intent = null;
        // 取参数中的Intent
        if (args != null && args.length > 0) {
            for (Object arg : args) {
                // Only the exact Intent class matches, and with several Intents the last one wins.
                if (arg != null && arg.getClass() == Intent.class) {
                    intent = (Intent) arg;
                }
            }
        }
        try {
            final Context context = ActivityThreadUtils.getApplication();
            // Any error from the lookup or report is logged here rather than thrown into the
            // hooked call.
            List<ResolveInfo> resolveInfos = context.getPackageManager().queryIntentServices(intent, 0);
            if (resolveInfos == null || resolveInfos.isEmpty()) {
                // 如果本地都找不到，那不用辩解了
                return;
            }
            // 额外上报
            ErrorReporter.reportErrorWithSample(new ServiceBindFailedException("Failed to bind service: " + intent + ", ret: " + ret, exception), serviceBindReportSample);
        } catch (Exception e) {
            SGLogger.e(TAG, e, e.getMessage());
        }
    }

    public static ComponentMonitor get() {
        return sInstance;
    }

    private void registerListenerIfNeeded() {
        // 尝试用自己注册
        if (listenerRef.compareAndSet(null, listener)) {
            ActivityManagerHacker.get().registerAMSInvokeListener(listener);
        }
    }

    /**
     * The sample is stored before registering, so the listener reads it from its first call.
     */
    public void enableServiceBindFailMonitor(float reportSample) {
        this.serviceBindReportSample = reportSample;
        if (reportSample > 0) {
            registerListenerIfNeeded();
        }
    }

}
