/*
 * Gathers diagnostics when the crash reporter handles a native crash, a non-native crash or an
 * ANR, and keeps per-crash state for the app's own crash and ANR events. The code relies on this
 * call order: onCrashHandleStart, then the message, data and saving callbacks, then
 * onCrashHandleEnd. Start marks both persisted report flags as failed and saves the current page.
 * Saving writes a log record and sends the event. End clears the thread-local caches and the
 * RDefense user data. getCrashExtraMessage fills the RDefense cache that getCrashExtraData later
 * reads on the same thread.
 */
package com.tencent.submarine.crash;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Debug;
import android.text.TextUtils;

import com.tencent.feedback.eup.CrashReport;
import com.tencent.qqlive.log.Logger;
import com.tencent.qqlive.module.videoreport.VideoReport;
import com.tencent.qqlive.modules.vb.stabilityguard.export.statistics.CrashCollectInfo;
import com.tencent.qqlive.modules.vb.stabilityguard.export.statistics.CrashInfoCollectRequest;
import com.tencent.qqlive.modules.vb.stabilityguard.export.statistics.CrashInfoCollector;
import com.tencent.smtt.sdk.WebView;
import com.tencent.submarine.aoputil.thread.MemoryUtils;
import com.tencent.submarine.application.SubmarineApplication;
import com.tencent.submarine.basic.basicapi.BasicApplication;
import com.tencent.submarine.basic.basicapi.helper.ProcHelper;
import com.tencent.submarine.basic.basicapi.helper.StringHelper;
import com.tencent.submarine.basic.basicapi.helper.crash.SubmarineAutoCrashHandler;
import com.tencent.submarine.basic.basicapi.utils.DeviceUtil;
import com.tencent.submarine.basic.crash.CrashObserver;
import com.tencent.submarine.basic.injector.Config;
import com.tencent.submarine.basic.lifecycle.CommonLifeCycle;
import com.tencent.submarine.basic.lifecycle.LifeCycleModule;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.basic.webview.webclient.H5InitHelper;
import com.tencent.submarine.business.account.AccountManager;
import com.tencent.submarine.business.loginimpl.adapter.userinfo.InnerUserAccount;
import com.tencent.submarine.business.proxy.IApp;
import com.tencent.submarine.business.proxy.IBusinessConfig;
import com.tencent.submarine.business.proxy.ProxyContainer;
import com.tencent.submarine.business.report.VideoReportUtils;
import com.tencent.submarine.business.tab.manager.TabManagerHelper;
import com.tencent.submarine.business.webview.H5Monitor;
import com.tencent.submarine.utils.InitializerABTestKV;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

public class CrashListenerImpl implements CrashObserver.ICrashListener {

    private static final String TAG = "CrashListenerImpl";

    private static final String DALVIK_PSS = "dalvik_pss";

    private static final String NATIVE_HEAP = "native_heap";

    private static final String TOTAL_PSS = "total_pss";

    private static final String NEW_LINE = "\n";

    private static final String GAP  = " : ";

    private static final String RDEFENSE_PREFIX = "RDefense_";

    /**
     * Compressed RDefense payload for the crash being handled on the current thread. It is static,
     * so every instance of this listener shares it, and it stays null until
     * collectCrashInfoFromRDefense succeeds on this thread.
     */
    private static ThreadLocal<byte[]> crashExtraDataThreadLocal = new ThreadLocal<>();

    /**
     * Per-instance, per-thread cache of the collected RDefense info, so repeated extra-message
     * requests during one crash handling collect only once.
     */
    private final ThreadLocal<CrashCollectInfo> crashCollectInfoThreadLocal = new ThreadLocal<>();

    private static final String ANR_EXCEPTION = "ANR_EXCEPTION";
    private static final String PAGE_DEFAULT = "unknown";
    /**
     * Limit passed to Logger.syncFlush before and after the crash record is written.
     */
    private static final long FLUSH_MAX_TIME = 500;

    @Override
    public void onCrashSaving(boolean isNativeCrash, String errorType, String message, int sigNo, long startTime, String sigInfoStr,
                              String threadName, String userId, String stack) {
        // The log record is written first and reuses getCrashExtraMessage, which also fills the
        // RDefense caches on this thread.
        saveCrashToLog(isNativeCrash, errorType, message, startTime);
        reportDiagnose();
        // onCrashHandleStart marked both results as failed. The kind that did not happen is set
        // back to true here, so only the real one stays pending until the EnterAppUploadLog
        // callback confirms it. Example: a native crash sets the ANR flag to true and leaves the
        // crash flag false until crashReportSuccess runs.
        if (!ANR_EXCEPTION.equalsIgnoreCase(errorType)) {
            EnterAppUploadLog.getAndPutAnrResult(true);
            EnterAppUploadLog.reportCrash();
        } else  {
            EnterAppUploadLog.getAndPutCrashResult(true);
            EnterAppUploadLog.reportAnr();
        }
    }

    @Override
    public byte[] getCrashExtraData(boolean isNativeCrash, String errorType, String message, long startTime) {
        // Returns the bytes cached by collectCrashInfoFromRDefense. It is null if the extra
        // message was not built on this thread first, the RDefense toggle is off, or collection
        // failed.
        return crashExtraDataThreadLocal.get();
    }

    @Override
    public void onCrashHandleStart() {
        // Both persisted flags become false before any report, so if the process dies before
        // reporting, reportLastCrashAndAnr retries both at the next launch.
        EnterAppUploadLog.getAndPutCrashResult(false);
        EnterAppUploadLog.getAndPutAnrResult(false);
        savePageCrashParams();
    }

    @Override
    public void onCrashHandleEnd() {
        // Clearing the caches makes the next crash on this thread collect fresh RDefense data
        // instead of reusing this one's.
        crashCollectInfoThreadLocal.set(null);
        crashExtraDataThreadLocal.set(null);
        // Per-crash user data is removed so it does not attach to a later report.
        clearRDefenseUserData();
    }

    @Override
    public String getCrashExtraMessage(boolean isNativeCrash, String errorType, String message, long startTime) {
        // Only the main process gets extra details; other processes return an empty string, which
        // saveCrashToLog still embeds.
        if(!ProcHelper.isMainProc()) {
            return "";
        }
        StringBuilder extraMsg = new StringBuilder();

        Activity topActivity = LifeCycleModule.getTopStackActivity();
        String topActivityName = "";
        if(topActivity != null) {
            topActivityName = topActivity.getClass().getName();
        }

        // Each entry is written as "key : value" plus a newline; some memory and storage pairs
        // share one line, separated by commas.
        extraMsg.append("androidId").append(GAP).append(DeviceUtil.getAndroidId()).append(NEW_LINE)
                .append("topActivity").append(GAP).append(topActivityName).append(NEW_LINE);

        // Besides appending RDefense extras, this call also stores A/B flags and RDefense params
        // as CrashReport user data.
        collectCrashMessageFromRDefense(isNativeCrash, errorType, message, startTime, extraMsg);

        IBusinessConfig businessConfig = ProxyContainer.get(IBusinessConfig.class);
        String guid = businessConfig.getCurrentGUID();
        long channelId = businessConfig.getChannelId();
        String qimei36 = businessConfig.getQimei36();

        extraMsg.append("x86").append(GAP).append(DeviceUtil.isX86()).append(NEW_LINE)
                .append("thread fix").append(" : ").append(InitializerABTestKV.needHookThreadCreateOom()).append(NEW_LINE)
                .append("channelId").append(GAP).append(channelId).append(NEW_LINE)
                .append("guid").append(GAP).append(guid).append(NEW_LINE)
                .append("qimei36").append(GAP).append(qimei36).append(NEW_LINE);

        InnerUserAccount inneruserInfo = AccountManager.getInstance().getInnerAccount();
        // The vuid line appears only when an inner account exists.
        if (inneruserInfo != null) {
            extraMsg.append("vuid").append(GAP).append(inneruserInfo.getId()).append(NEW_LINE);
        }

        extraMsg.append("64BitProcess").append(GAP).append(DeviceUtil.is64BitProcess()).append(NEW_LINE)
                .append("VmPeak").append(GAP).append(MemoryUtils.getVssPeak()).append(NEW_LINE)
                .append("VmSize").append(GAP).append(MemoryUtils.getVssSize()).append(NEW_LINE);

        android.os.Debug.MemoryInfo mem = new Debug.MemoryInfo();
        Debug.getMemoryInfo(mem);
        // API 23 and above give a full stat map whose keys are written as they are. Older versions
        // fall back to total, native and Dalvik PSS under this class's own key names.
        if (Build.VERSION.SDK_INT >= 23) {
            Map<String, String> map = mem.getMemoryStats();
            for (Map.Entry<String, String> entry : map.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();
                extraMsg.append(key).append(GAP).append(value).append(NEW_LINE);
            }
        } else {
            extraMsg.append(TOTAL_PSS).append(GAP).append(mem.getTotalPss()).append(NEW_LINE)
                    .append(NATIVE_HEAP).append(GAP).append(mem.nativePss).append(NEW_LINE)
                    .append(DALVIK_PSS).append(GAP).append(mem.dalvikPss).append(NEW_LINE);
        }

        boolean isX5Use = H5InitHelper.isX5Use();
        extraMsg.append("isUseX5").append(GAP).append(isX5Use).append(NEW_LINE);

        boolean isWebViewUse = H5InitHelper.isWebViewUse();
        extraMsg.append("isUseWebView").append(GAP).append(isWebViewUse).append(NEW_LINE);

        String pageStartUrl = H5InitHelper.getPageStartUrl();
        extraMsg.append("webViewPageStartUrl").append(GAP).append(pageStartUrl).append(NEW_LINE);

        // Byte counts are turned into readable sizes by StringHelper.bytesToHuman.
        extraMsg.append("availableMem").append(GAP).append(StringHelper.bytesToHuman(DeviceUtil.getCurrentAvailMem(Config.getContext())))
                .append(",   ");
        extraMsg.append("totalMem").append(GAP).append(StringHelper.bytesToHuman(DeviceUtil.getTotalMem(Config.getContext())))
                .append(NEW_LINE);

        extraMsg.append("runtimeMaxMem").append(GAP).append(StringHelper.bytesToHuman(DeviceUtil.getRuntimeMaxMem()))
                .append(",   ");
        extraMsg.append("runtimeTotalMem").append(GAP).append(StringHelper.bytesToHuman(DeviceUtil.getRuntimeTotalMem()))
                .append(",   ");
        extraMsg.append("runtimeFreeMem").append(GAP).append(StringHelper.bytesToHuman(DeviceUtil.getRuntimeFreeMem()))
                .append(NEW_LINE);

        extraMsg.append("availableInternalStorage").append(GAP).append(StringHelper.bytesToHuman(DeviceUtil.getAvailableInternalStorageSize()))
                .append(",   ");
        extraMsg.append("totalInternalStorage").append(GAP).append(StringHelper.bytesToHuman(DeviceUtil.getTotalInternalStorageSize()))
                .append(NEW_LINE);

        extraMsg.append("availableExternalStorage").append(GAP).append(StringHelper.bytesToHuman(DeviceUtil.getAvailableExternalStorageSize()))
                .append(",   ");
        extraMsg.append("totalExternalStorage").append(GAP).append(StringHelper.bytesToHuman(DeviceUtil.getTotalExternalStorageSize()))
                .append(NEW_LINE);

        extraMsg.append("filterReportCrashCount").append(GAP).append(SubmarineAutoCrashHandler.getFilterReportCrashCount())
                .append(NEW_LINE);

        extraMsg.append("filterReportCrashTraceInfo").append(GAP).append(SubmarineAutoCrashHandler.getFilterReportCrashTraceInfo())
                .append(NEW_LINE);

        String x5CrashInfo = "";
        // If the X5 call fails, the failure is logged and the line is still written with an empty
        // value.
        try {
            x5CrashInfo = WebView.getCrashExtraMessage(BasicApplication.getAppContext());
        } catch (Throwable throwable) {
            QQLiveLog.e(TAG, "appendCrashMessage: " + throwable.getMessage());
        }
        extraMsg.append("x5crashInfo").append(GAP).append(x5CrashInfo).append(NEW_LINE);

        // The last entry has no trailing newline and uses ":" without spaces.
        extraMsg.append("WebViewInfo").append(":").append(H5Monitor.getInstance().toString());

        return extraMsg.toString();
    }

    /**
     * Records A/B switch states as "1" or "0" user data on every call. Only when the RDefense
     * toggle is on and collection succeeds does it copy the collected params into user data and
     * append the extras to the message.
     */
    private void collectCrashMessageFromRDefense(boolean isNativeCrash, String errorType, String message, long startTime, StringBuilder extraMsg) {
        boolean enableUnifyThreadPool = InitializerABTestKV.enableUnifyThreadPool();
        CrashReport.putUserData(Config.getContext(), "unifyThreadPool", enableUnifyThreadPool ? "1" : "0");
        JSONObject spCmFdConfig = InitializerABTestKV.getSpCmFdConfig();
        // Without the config object the two ANR fix keys are not written.
        if (spCmFdConfig != null) {
            CrashReport.putUserData(Config.getContext(), "spAnrFixEnable", spCmFdConfig.optBoolean("sp_anr_fix_enable") ? "1" : "0");
            CrashReport.putUserData(Config.getContext(), "cmAnrFixEnable", spCmFdConfig.optBoolean("cm_anr_fix_enable") ? "1" : "0");
        }
        CrashReport.putUserData(Config.getContext(), "isUseSmartThreadPool", InitializerABTestKV.isUseSmartThreadPool() ? "1" : "0");
        // When the toggle is off no RDefense data is gathered, so getCrashExtraData returns null
        // for this crash.
        if (!TabManagerHelper.isToggleOn("toggle_rdefense_crash_info_collector")) {
            QQLiveLog.e(TAG, "collectCrashMessageFromRDefense not enable");
            return;
        }
        CrashCollectInfo crashCollectInfo = collectCrashInfoFromRDefense(isNativeCrash, errorType, message, startTime);
        if (crashCollectInfo == null) {
            QQLiveLog.e(TAG, "collectCrashMessageFromRDefense crashCollectInfo null");
            return;
        }

        Map<String, String> params = crashCollectInfo.getParams();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            CrashReport.putUserData(Config.getContext(), entry.getKey(), entry.getValue());
        }
        Map<String, String> extras = crashCollectInfo.getExtras();
        // Extras are appended as key:value with no separator between entries and one newline after
        // them all, so extras a=1 and b=2 (in map order) give "a:1b:2".
        for (Map.Entry<String, String> entry : extras.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            extraMsg.append(key).append(":").append(value);
        }
        extraMsg.append(NEW_LINE);
    }

    /**
     * Returns the cached info if this thread already collected it during the current handling.
     * Otherwise it builds a request, runs the collector and caches both the info and its
     * compressed bytes. It returns null on any failure and logs the time spent either way.
     */
    private CrashCollectInfo collectCrashInfoFromRDefense(boolean isNativeCrash, String errorType, String message, long startTime) {
        if (crashCollectInfoThreadLocal.get() != null) {
            return crashCollectInfoThreadLocal.get();
        }

        long start = System.currentTimeMillis();
        try {
            CrashInfoCollectRequest request = new CrashInfoCollectRequest();
            request.context = Config.getContext();
            // The type code comes from generateRDefenseCrashType, and the crash message is passed
            // as the stack.
            request.type = generateRDefenseCrashType(isNativeCrash, errorType);
            request.crashTime = startTime;
            request.processStartTime = SubmarineApplication.getLaunchTime();
            request.stack = message;
            String configString = TabManagerHelper.getConfigString("config_rdefense_crash_collect", "");
            // The four threshold fields are set only when a remote config string exists, each
            // falling back to its listed default for keys missing from the JSON; with no config
            // the request keeps its own values. Malformed JSON throws and is caught below, so
            // nothing is collected.
            if (!StringHelper.isEmpty(configString)) {
                QQLiveLog.i(TAG, "collectCrashInfoFromRDefense: " + configString);
                JSONObject jsonObject = new JSONObject(configString);
                request.vssCellingRatio = (float)jsonObject.optDouble("vss_celling_ratio", 0.85f);
                request.threadCountCollectThreshold = jsonObject.optInt("thread_count_threshold", 350);
                request.threadCellingThreshold = (float)jsonObject.optDouble("thread_count_celling_ratio", 0.85f);
                request.fdCellingRatio = (float)jsonObject.optDouble("fd_celling_ratio", 0.85f);
            }
            // Trace dump options are added only when the stack matches the remote list.
            fillTraceDumpConfig(request, message);
            CrashInfoCollector collector = new CrashInfoCollector();
            CrashCollectInfo crashCollectInfo = collector.collectCrashInfo(request);
            byte[] extraData = collector.generateCompressedMultiPartByteData(crashCollectInfo, 100000);
            // Both caches are set only after collection and compression succeed, so a failure
            // leaves them null and a later call tries again.
            crashExtraDataThreadLocal.set(extraData);
            crashCollectInfoThreadLocal.set(crashCollectInfo);
            return crashCollectInfo;
        } catch (Throwable throwable) {
            QQLiveLog.e(TAG, throwable, throwable.getMessage());
            return null;
        } finally {
            // Timing sits in finally so the cost is logged on success and failure alike.
            long timeCost = System.currentTimeMillis() - start;
            QQLiveLog.e(TAG, "collect crash info cost: " + timeCost + "ms");
        }
    }

    /**
     * Leaves the request's trace fields untouched unless the stack is non-empty, the trace dump
     * toggle is on, the config has a non-empty "stacks" array, and one entry matches. Any
     * exception, including an invalid pattern, is logged and the request stays as it was.
     */
    private void fillTraceDumpConfig(CrashInfoCollectRequest request, String stack) {
        if (TextUtils.isEmpty(stack) || !TabManagerHelper.isToggleOn("toggle_all_process_trace_dump")) {
            QQLiveLog.e(TAG, "fillTraceDumpConfig invalid " + stack);
            return;
        }
        try {
            JSONObject configObject = TabManagerHelper.getConfigJSONObject("config_rdefense_trace_dump", null);
            if (configObject == null) {
                QQLiveLog.e(TAG, "fillTraceDumpConfig null");
                return;
            }
            QQLiveLog.i(TAG, "fillTraceDumpConfig: " + configObject);
            JSONArray needDumpStacks = configObject.optJSONArray("stacks");
            if (needDumpStacks == null || needDumpStacks.length() == 0) {
                QQLiveLog.e(TAG, "fillTraceDumpConfig needDumpStacks invalid");
                return;
            }
            if (!isDumpStackMatched(stack, needDumpStacks)) {
                QQLiveLog.e(TAG, "fillTraceDumpConfig isDumpStackNotMatched");
                return;
            }

            request.needTraceCurrProcess = configObject.optBoolean("needDumpCurrProcess");
            request.needTraceOtherProcess = configObject.optBoolean("needDumpOtherProcess");
            request.clipTrace = configObject.optBoolean("clipTrace");
            // Missing keys give false for the three flags and 5000 for the timeout.
            request.traceTimeout = configObject.optInt("timeout", 5000);
            QQLiveLog.e(TAG, "fillTraceDumpConfig");
        } catch (Exception e) {
            QQLiveLog.e(TAG, e, e.getMessage());
        }
    }

    /**
     * Newlines become spaces so a multi-line stack is matched as one line. Each entry is first
     * tried as a plain substring, and a hit ends the loop; otherwise it is compiled as a regex
     * that must match the whole flattened stack. Example: the entry "OutOfMemoryError" matches by
     * substring, while ".*OutOfMemoryError.*" matches only through the regex.
     */
    private boolean isDumpStackMatched(String stack, JSONArray needDumpStacks) {
        stack = stack.replace('\n', ' ');
        boolean mathced = false;
        for (int i = 0; i < needDumpStacks.length(); i++) {
            String needDumpStack = needDumpStacks.optString(i);
            if (stack.contains(needDumpStack)) {
                mathced = true;
                break;
            }

            Pattern pattern = Pattern.compile(needDumpStack);
            Matcher matcher = pattern.matcher(stack);
            if (matcher.matches()) {
                mathced = true;
            }
        }
        return mathced;
    }

    /**
     * Native crashes map to 1 whatever errorType is, an exact "ANR_EXCEPTION" maps to 4, and
     * everything else maps to 2. The comparison is case-sensitive, so "anr_exception" gives 2.
     */
    private int generateRDefenseCrashType(boolean isNativeCrash, String errorType) {
        if (isNativeCrash) {
            return 1;
        } else if (TextUtils.equals(errorType, "ANR_EXCEPTION")) {
            return 4;
        } else {
            return 2;
        }
    }

    /**
     * Flushes pending logs, then writes one error record with the process name, native flag, error
     * type, extra message and crash message, then flushes again to push that record out. The same
     * text is logged a second time, with a prefix, after the flush.
     */
    private void saveCrashToLog(boolean isNativeCrash, String errorType, String message, long startTime) {
        Logger.getInstance().syncFlush(FLUSH_MAX_TIME);
        StringBuilder buffer = new StringBuilder();
        buffer.append("current process : ").append(ProcHelper.getProcName()).append(NEW_LINE);
        buffer.append("isNativeCrash : ").append(isNativeCrash).append(NEW_LINE);
        buffer.append(errorType).append(NEW_LINE)
                .append(getCrashExtraMessage(isNativeCrash, errorType, message, startTime))
                .append(NEW_LINE)
                .append(message);

        QQLiveLog.e(TAG, buffer.toString());
        Logger.getInstance().syncFlush(FLUSH_MAX_TIME);
        QQLiveLog.e(TAG, "saveCrashToLog: " + buffer);
    }

    /**
     * 处理崩溃时，保存上报事件所需的页面参数
     */
    public static void savePageCrashParams() {
        // Persists the current page info, the top activity's simple name and the current page
        // params, so reportCrash or reportAnr can read them, including at the next launch.
        EnterAppUploadLog.putCrashPageParams(VideoReport.getPageInfo(), getTopActivityName(), VideoReportUtils.getCurPageParams());
    }

    private static void reportDiagnose() {
        // Skipped silently when no IApp implementation is registered.
        IApp iapp = ProxyContainer.get(IApp.class);
        // 使用日志诊断分析此次Crash
        if (iapp != null) {
            iapp.uploadLog("crashLog", "crash", true);
        }
    }

    private static String getTopActivityName() {
        Activity activity = CommonLifeCycle.getTopStackActivity();
        // Simple class name, or "unknown" when no activity is on the stack; getCrashExtraMessage
        // uses the full name instead.
        return activity == null ? PAGE_DEFAULT : activity.getClass().getSimpleName();
    }

    /**
     * Removes every user-data key that begins with RDEFENSE_PREFIX, plus "CrashOnHandler". Keys
     * such as unifyThreadPool, written by collectCrashMessageFromRDefense, lack the prefix and
     * stay.
     */
    private void clearRDefenseUserData() {
        Context appContext = Config.getContext();
        Set<String> allUserDataKeys = CrashReport.getAllUserDataKeys(appContext);
        // Iterates over a copy so removing keys cannot disturb iteration of the returned set.
        for (String key : new ArrayList<>(allUserDataKeys)) {
            if (!TextUtils.isEmpty(key) && key.startsWith(RDEFENSE_PREFIX)) {
                CrashReport.removeUserData(appContext, key);
            }
        }
        CrashReport.removeUserData(appContext, "CrashOnHandler");
    }
}
