/*
 * Sets up crash and ANR reporting at startup and routes later crash events to reporting hooks.
 * init picks the qimei36 value, falling back to the Android ID and registering for the Qimei
 * callback when none is stored. It then decides the ANR trace and stack-trace flags and hands them
 * to CrashModule. Finally it registers the crash observer and installs the default uncaught
 * exception handler. When a Qimei arrives later, qimeiCallback passes its qimei36 to
 * updateAccountId and unregisters itself.
 */
package com.tencent.submarine.crash;

import android.os.Build;
import android.text.TextUtils;

import com.tencent.feedback.eup.CrashReport;
import com.tencent.qimei.sdk.Qimei;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.ThreadHooker;
import com.tencent.submarine.aoputil.thread.ErrorReporter;
import com.tencent.submarine.basic.basicapi.BasicApplication;
import com.tencent.submarine.basic.basicapi.helper.ProcHelper;
import com.tencent.submarine.basic.basicapi.helper.crash.SubmarineAutoCrashHandler;
import com.tencent.submarine.basic.basicapi.utils.DeviceUtil;
import com.tencent.submarine.basic.crash.CrashModule;
import com.tencent.submarine.basic.crash.CrashObserver;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.business.config.guid.GUIDManager;
import com.tencent.submarine.business.config.main.BusinessConfigKV;
import com.tencent.submarine.business.proxy.IApp;
import com.tencent.submarine.business.proxy.ProxyContainer;
import com.tencent.submarine.business.report.qimei.QimeiCallback;
import com.tencent.submarine.business.report.qimei.QimeiObserver;
import com.tencent.submarine.utils.InitializerABTestKV;

/**
 * 崩溃上报工具
 * <pre>
 *     {@link #updateAccountId}在qimei回调后进行调用上报对应的账号 id
 * </pre>
 */

public class CrashHelper {

    private static final String TAG = "submarine_crash";

    /**
     * catchAnrTraceToggleOn is ANDed with device support, so a true toggle still yields false on
     * an unsupported ROM or SDK level.
     */
    public static void init(boolean isAgreePrivacy, boolean catchAnrTraceToggleOn) {
        String androidId = DeviceUtil.getAndroidId();
        String qimei36 = BusinessConfigKV.KV_QIMEI36.get();
        // With no stored qimei36, the Android ID is used in its place, and the two KV writes
        // record that this happened and when.
        if (TextUtils.isEmpty(qimei36)) {
            QimeiObserver.getInstance().registerObserver(qimeiCallback);
            BusinessConfigKV.KV_SET_ANROID_ID_TO_BUGLY_DEVICE_ID.put(true);
            BusinessConfigKV.KV_LAST_SET_BUGLY_DEVICE_ID_TIME.put(System.currentTimeMillis());
            qimei36 = androidId;
            QQLiveLog.i(TAG, "get android id is: " + androidId + "\n" + "qimei36 is null , set qimei36 = android!");
        }
        boolean catchAnrTrace = catchAnrTraceToggleOn && AnrDeviceUtils.isSupportCatchAnrTrace();
        QQLiveLog.i(TAG, "init bugly " + "androidId:" + androidId + ",qimei36:" + qimei36
                + ",authorized:" + isAgreePrivacy + ",catchAnrTrace:" + catchAnrTrace
                + ",catchAnrTraceToggleOn:" + catchAnrTraceToggleOn + ",rom:" + AnrDeviceUtils.getRomFingerPrint());
        // All three conditions are needed: SDK above N_MR1 (API 26 and up), the timeout fix flag
        // on, and main-thread message trace off. For example, API 28 with both flags on gives
        // false.
        boolean setStackTraceTimeout = Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1 && InitializerABTestKV.isStackTraceTimeoutFixEnabled() && !InitializerABTestKV.enableMainThreadMsgTrace();
        // Unlike setStackTraceTimeout, sampling depends only on the fix flag, whatever the SDK
        // level or message trace setting.
        boolean enableAnrStackSampling = InitializerABTestKV.isStackTraceTimeoutFixEnabled();
        CrashModule.init(BasicApplication.getAppContext(), ProcHelper.isMainProc(), androidId, qimei36, catchAnrTrace, setStackTraceTimeout, enableAnrStackSampling);
        // Crash events published through CrashObserver are handled by CrashListenerImpl.
        CrashObserver.getInstance().registerObserver(sCrashCallback);
        SubmarineAutoCrashHandler.setErrorReportCallback(sErrorReportCallback);
        // Installed last, after the error callback on the line above is set.
        SubmarineAutoCrashHandler.setDefaultUncaughtExceptionHandler();
    }

    /**
     * Reads the Android ID on each call and passes it along with accountId; qimeiCallback calls
     * this with the dispatched qimei36.
     */
    public static void updateAccountId(String accountId) {
        String androidId = DeviceUtil.getAndroidId();
        QQLiveLog.i(TAG, "updateAccountId :" + accountId + "  , " + androidId);
        CrashModule.updateAccountId(BasicApplication.getAppContext(), androidId, accountId);
    }

    /**
     * Each reported throwable is sent as a caught exception on the current thread, with qimei36,
     * GUID and process bitness appended as extra text.
     */
    private static final SubmarineAutoCrashHandler.ErrorReportCallback sErrorReportCallback = new SubmarineAutoCrashHandler.ErrorReportCallback() {
        @Override
        public void onErrorReport(Throwable throwable) {
            String qimei36 = DeviceUtil.getDeviceQIMEI36();
            String guid = GUIDManager.getInstance().getCurrentGUID();
            boolean is64Bit = DeviceUtil.is64BitProcess();
            String extraInfo = "qimei36 : " + qimei36 +
                    "\nguid : " + guid +
                    "\n64BitProcess : " + is64Bit +
                    "\n";
            // The result only feeds the log line at the end of this method.
            boolean isSuccess = CrashReport.handleCatchException(Thread.currentThread(), throwable, extraInfo, null);

            /* 上报 x86 的异常日志，用于分析 */
            IApp iApp = ProxyContainer.get(IApp.class);
            if (iApp != null) {
                String msg = "x86 exception";
                iApp.uploadLog("exceptionLog", msg, true);
            }
            QQLiveLog.i(TAG, "onErrorReport invoke " + isSuccess);
        }

        @Override
        public void onThreadOOM(Throwable throwable, boolean isOOM) {
            // OOM goes to the OOM reporter; any other throwable is passed on as a failed
            // thread-worker add.
            if (isOOM) {
                ErrorReporter.reportOOMInfo("application_catch_oom");
            } else {
                ThreadHooker.handleAddThreadWorkerFailedException(throwable);
            }
        }
    };

    private static final QimeiCallback qimeiCallback = new QimeiCallback() {
        @Override
        public void onQimeiDispatch(Qimei qimei) {
            QQLiveLog.i(TAG, "onQimeiDispatch");
            // A null Qimei skips the update, but the callback still unregisters, so it acts at
            // most once per registration.
            if (qimei != null) {
                String qimei36 = qimei.getQimei36();
                updateAccountId(qimei36);
            }
            QimeiObserver.getInstance().unregisterObserver(this);
        }
    };

    private static final CrashObserver.ICrashListener sCrashCallback = new CrashListenerImpl();

}
