/*
 * Sends a daily-active "UV_EVENT" report that lists which monitoring plugins are enabled, from a
 * singleton Handler on the reporter thread. Secondary processes do not report; they only write a
 * per-plugin timestamp into shared preferences. The main process merges those timestamps with its
 * own in-memory plugin list and builds the report. start() sends one first report, registers a
 * connectivity receiver and schedules a check message that reschedules itself. Each check, and
 * each regained connection, goes through reportUVEventSync, which decides from the last report
 * time and the local day start whether to send.
 */
package com.tencent.rmonitor.base.reporter.uvreport;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.tencent.rmonitor.base.constants.PluginId;
import com.tencent.rmonitor.base.meta.BaseInfo;
import com.tencent.rmonitor.base.reporter.IReporter;
import com.tencent.rmonitor.base.reporter.ReporterMachine;
import com.tencent.rmonitor.base.reporter.builder.ReportDataBuilder;
import com.tencent.rmonitor.base.reporter.data.ReportData;
import com.tencent.rmonitor.common.logger.Logger;
import com.tencent.rmonitor.common.thread.ThreadManager;
import com.tencent.rmonitor.common.util.AppInfo;
import com.tencent.rmonitor.common.util.ProcessUtil;
import com.tencent.roc.weaver.base.Scope;
import com.tencent.roc.weaver.base.annotations.HookCaller;
import com.tencent.roc.weaver.base.annotations.ImplementedInterface;
import com.tencent.roc.weaver.base.annotations.Skip;
import com.tencent.submarine.basic.injector.tracer.SimpleTracer;

import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends Handler so every posted Runnable and check message runs on the reporter thread looper
 * passed to the constructor.
 */
public class UVEventReport extends Handler {
    private static final String TAG = "RMonitor_report_UVEventReport";

    private static final String PLUGIN_ID_TIME_KEY_PREFIX = "plugin_id_time_";

    private static final int UV_EVENT_REPORT_CHECK_MSG = 1;
    private static final long TIME_ONE_DAY_IN_MS = 24 * 60 * 60 * 1000L;

    private static final long TIME_FIVE_MINUTES_IN_MS = 5 * 60 * 1000L;

    private static final long FIRST_REPORT_DELAY_IN_MS = 10000;

    private static volatile UVEventReport sInstance;

    private long mLastReportTimestamp = 0;
    /**
     * Period between scheduled checks and the minimum gap between reports outside the first window
     * of the local day.
     */
    private long mUVEventCheckDelay = 60 * 60 * 1000L;

    /**
     * Kept equal to the check delay plus five minutes by setReportCheckDelay, so a secondary
     * process that writes once per period is still counted.
     */
    private long mSubProcInfoValidInMs = 60 * 60 * 1000L + TIME_FIVE_MINUTES_IN_MS;

    /**
     * Plugins enabled in this process; it is copy-on-write because callers on other threads change
     * it while the reporter thread iterates it.
     */
    private final List<Integer> mEnabledPluginList = new CopyOnWriteArrayList<>();

    private SharedPreferences.Editor mEditor = null;
    private final SharedPreferences mSp;
    private boolean mStarted;

    private UVEventReport() {
        super(ThreadManager.getReporterThreadLooper());

        mSp = BaseInfo.sharePreference;
        // Without preferences no editor is made, so secondary processes skip writing timestamps
        // and the main process skips reading them.
        if (mSp != null) {
            mEditor = mSp.edit();
        }

        mStarted = false;
    }

    // 主线程上改为 apply，避免阻塞
    @HookCaller("commit")
    @ImplementedInterface(scope = Scope.ALL, value = "android.content.SharedPreferences$Editor")
    @Skip({"com.tencent.submarine.aoputil.thread.ThreadHooker", "com.tencent.rfix+", "com.tencent.tinker+",
            "com.tencent.mobileqq.qfix+", "com.tencent.mobileqq.commonutils+"})
    public static boolean INVOKEINTERFACE_com_tencent_rmonitor_base_reporter_uvreport_UVEventReport_com_tencent_submarine_aoputil_CommonWeaver_commit(SharedPreferences.Editor editor) {
        try {
            // Off the main thread the synchronous commit result is returned; on the main thread
            // apply() is used and true is returned without waiting for the write.
            if (Looper.myLooper() != Looper.getMainLooper()) {
                return editor.commit();
            }
            Log.d("CommonWeaver", "hookSPEditCommit success");
            editor.apply();
            return true;
        } catch (Exception e) {
            SimpleTracer.throwOrTrace("CommonWeaver", "hookSPEditCommit", "", e);
            // If the apply path throws, the error is traced and a plain commit is tried.
            return editor.commit();
        }
    }

    private List<Integer> getEnabledPluginList(long currentTimeMillis)  {
        List<Integer> enablePluginList = new CopyOnWriteArrayList<>();
        // 查询当前App的各子进程注册的情况
        if (mSp != null) {
            long subProcLastRegTimeInMs;
            for (int pluginId : PluginId.ALL_PLUGIN_IDS) {
                // A missing key reads as 0, so the age is huge and the plugin is left out.
                subProcLastRegTimeInMs = mSp.getLong(PLUGIN_ID_TIME_KEY_PREFIX + pluginId, 0);
                // With a one-hour delay the window is 65 minutes, so a timestamp 70 minutes old is
                // dropped and one 60 minutes old is kept.
                if ((currentTimeMillis - subProcLastRegTimeInMs) < mSubProcInfoValidInMs) {
                    enablePluginList.add(pluginId);
                }
            }
        }

        // 查询当前进程的注册情况
        for (int pluginId : mEnabledPluginList) {
            // Skips plugins already found through preferences, so each id appears once in the
            // result.
            if (!enablePluginList.contains(pluginId)) {
                enablePluginList.add(pluginId);
            }
        }

        return enablePluginList;
    }

    public static UVEventReport getInstance() {
        if (null == sInstance) {
            synchronized (UVEventReport.class) {
                if (null == sInstance) {
                    sInstance = new UVEventReport();
                }
            }
        }
        return sInstance;
    }

    public boolean isPluginEnabled(int pluginId) {
        return mEnabledPluginList.contains(pluginId);
    }

    public void onPluginEnabled(int pluginId) {
        if (!mEnabledPluginList.contains(pluginId)) {
            mEnabledPluginList.add(pluginId);
        }
    }

    public void onPluginClosed(int pluginId) {
        if (mEnabledPluginList.contains(pluginId)) {
            // The Integer cast makes this remove by value instead of by index.
            mEnabledPluginList.remove((Integer) pluginId);
        }
    }

    /**
     * Returns the UTC millisecond instant of local midnight, using only the raw zone offset.
     */
    private long getTodayTimestamp() {
        long nowTimestamp = System.currentTimeMillis();

        long result = nowTimestamp;
        long timezoneOffset = TimeZone.getDefault().getRawOffset();
        long curTimeZoneTimestamp = nowTimestamp + timezoneOffset;
        // Example at UTC+8: now 100,000,000 plus 28,800,000 is 128,800,000, mod one day gives
        // 42,400,000, so the result is 57,600,000, which is 16:00 UTC, that is midnight local.
        long todayTimestamp = curTimeZoneTimestamp % TIME_ONE_DAY_IN_MS;
        result -= todayTimestamp;

        return result;
    }

    private void reportInternal(boolean isFirstStart) {
        // Secondary processes stamp each of their enabled plugins with the current time and
        // return, leaving the main process to report them.
        if (!ProcessUtil.isMainProcess(BaseInfo.app)) {
            long currentTimeMillis = System.currentTimeMillis();
            if (mEditor != null) {
                for (Integer pluginId : mEnabledPluginList) {
                    mEditor.putLong(
                            PLUGIN_ID_TIME_KEY_PREFIX + pluginId,
                            currentTimeMillis);
                }
                INVOKEINTERFACE_com_tencent_rmonitor_base_reporter_uvreport_UVEventReport_com_tencent_submarine_aoputil_CommonWeaver_commit(mEditor);
            }
            return;
        }
        try {
            JSONObject attributesObj = new JSONObject();
            String processName = AppInfo.obtainProcessName(BaseInfo.app);
            attributesObj.put("process_name", processName);
            JSONArray pluginArr = new JSONArray();
            // The list merges preference timestamps from secondary processes with this process's
            // own plugins.
            for (Integer pluginId : getEnabledPluginList(System.currentTimeMillis())) {
                pluginArr.put(ReportDataBuilder.getPluginName(pluginId));
            }
            attributesObj.put("features_enabled", pluginArr);
            // 增加标识是否为首次上报字段
            attributesObj.put("first_report", isFirstStart);
            JSONObject paramObj = ReportDataBuilder.makeParam("metric", "dau");
            paramObj.put("Attributes", attributesObj);
            // The callbacks only log the outcome; nothing is retried here.
            ReportData data = new ReportData(1, "UV_EVENT", paramObj, true);
            ReporterMachine.INSTANCE.reportNow(data, new IReporter.ReportCallback() {
                @Override
                public void onFailure(int errorCode, String errorMsg, int action) {
                    Logger.INSTANCE.e(TAG, "reportInternal fail! errorCode = " + errorCode + ", errorMsg = " + errorMsg);
                }

                @Override
                public void onSuccess(int action) {
                    Logger.INSTANCE.d(TAG, "reportInternal success!");
                }

                @Override
                public void onCached() {

                }
            });
        } catch (JSONException e) {
            Logger.INSTANCE.exception(TAG, e);
        }
    }

    /**
     * Does nothing before start(); ignoreScheduleCheck forces a report.
     */
    private void reportUVEventSync(boolean ignoreScheduleCheck) {
        if (!mStarted) {
            return;
        }

        long currentTimestamp = System.currentTimeMillis();
        if (!ignoreScheduleCheck) {
            // 没到上报周期
            if ((currentTimestamp - mLastReportTimestamp) < mUVEventCheckDelay) {
                // 已过今天的首个上报周期
                if (currentTimestamp > (getTodayTimestamp() + mUVEventCheckDelay)) {
                    return;
                }
            }
        }

        reportInternal(false);
        // Updated even though the send itself is asynchronous and may fail.
        mLastReportTimestamp = currentTimestamp;
    }

    public void reportUVEventAsync(final boolean ignoreScheduleCheck) {
        post(new Runnable() {
            @Override
            public void run() {
                reportUVEventSync(ignoreScheduleCheck);
            }
        });
    }

    /**
     * Not synchronized, and the first reportInternal runs on the caller's thread.
     * mLastReportTimestamp stays 0, so the check ten seconds later also sends a report, with
     * first_report false.
     */
    public void start() {
        if (!mStarted) {
            reportInternal(true);
            registerNetworkStateReceiver();
            sendEmptyMessageDelayed(UV_EVENT_REPORT_CHECK_MSG, FIRST_REPORT_DELAY_IN_MS);
            // Set last, so reportUVEventSync ignores requests until setup is done.
            mStarted = true;
        }
    }

    public void setReportCheckDelay(long timeInMs) {
        mUVEventCheckDelay = timeInMs;
        mSubProcInfoValidInMs = mUVEventCheckDelay + TIME_FIVE_MINUTES_IN_MS;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case UV_EVENT_REPORT_CHECK_MSG:
                reportUVEventSync(false);
                // Reschedules itself after every check, so checks repeat at the current delay,
                // which setReportCheckDelay may change.
                sendEmptyMessageDelayed(UV_EVENT_REPORT_CHECK_MSG, mUVEventCheckDelay);
                break;
            default:
                break;
        }
    }

    private void registerNetworkStateReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        NetworkChangeReceiver networkChangeReceiver = new NetworkChangeReceiver();
        Application application = BaseInfo.app;
        if (application != null) {
            application.registerReceiver(networkChangeReceiver, filter);
        }
    }

    public class NetworkChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Moves the network query onto the reporter thread. reportUVEventAsync then posts once
            // more, and that call still applies the schedule check.
            post(new Runnable() {
                @Override
                public void run() {
                    try {
                        ConnectivityManager connectionManager =
                                (ConnectivityManager) BaseInfo.app.getSystemService(Context.CONNECTIVITY_SERVICE);
                        NetworkInfo networkInfo = connectionManager.getActiveNetworkInfo();
                        if (networkInfo != null && networkInfo.isAvailable()) {
                            reportUVEventAsync(false);
                        }
                    } catch (Throwable t) {
                        Logger.INSTANCE.exception(TAG, t);
                    }
                }
            });
        }
    }
}
