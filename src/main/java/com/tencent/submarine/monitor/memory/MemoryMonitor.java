/*
 * Periodically samples this process's memory and thread figures on its own HandlerThread and, for
 * a random share of samples, sends them as a quality event. The singleton reads a JSON config for
 * the sample percentage and three intervals, which DelayIntervalHelper then switches between on
 * foreground and background changes. start registers for those switches and queues the first
 * message; each handled message measures, then requeues itself after the current interval while
 * the toggle or a debug build is on and the interval is positive. stop unregisters and drops any
 * pending message.
 */
package com.tencent.submarine.monitor.memory;

import android.os.Debug;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tencent.submarine.basic.basicapi.utils.DeviceUtil;
import com.tencent.submarine.basic.injector.Config;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.business.qualityreport.QualityReport;
import com.tencent.submarine.business.report.VideoReportUtils;
import com.tencent.submarine.business.tab.manager.TabManagerHelper;
import com.tencent.submarine.utils.MemUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 内存监控
 */
public class MemoryMonitor implements Handler.Callback {
    private static final String TAG = "MemoryMonitor";
    private static final int MSG_MEMORY_CALCULATE = 1;
    /**
     * 采样随机数上限
     */
    private static final int MAX_REPORT_MEMORY_INFO = 100;
    /**
     * 其中VmPeak在64位系统会非常大，需要做平台校验
     */
    private static final String[] MEM_INFO_FIELDS = {"VmPeak:", "VmSize:", "VmRSS:", "Threads:",};
    private volatile static MemoryMonitor instance;
    private final Random sampleRandom;
    /**
     * 是否为64位设备，64位设备不搜集VmPeak
     */
    private final boolean is64BitDevice4 = DeviceUtil.is64BitDevice();
    @NonNull
    private final Handler handler;
    /**
     * 整体提交数据的采样率，百分比
     */
    private int memoryInfoSampleThreshold;
    private final DelayIntervalHelper delayIntervalHelper;
    private ThreadGroup systemThreadGroup;

    private MemoryMonitor() {
        HandlerThread broadcastThread = new HandlerThread(TAG);
        try {
            broadcastThread.start();
        } catch (Exception e) {
            // A start failure is only logged; the Handler below is still built from this thread's
            // looper.
            QQLiveLog.e(TAG, "init: " + e.getMessage());
        }
        handler = new Handler(broadcastThread.getLooper(), this);
        //解析配置字段
        String configString = TabManagerHelper.getConfigString("config_pss_vss_monitor");
        QQLiveLog.i(TAG, "init configString: " + configString);
        // These stay 0 when the config is empty or malformed; keys parsed before a failing one
        // keep their values. A zero interval makes isEnableMemoryMonitor false so sampling never
        // starts, and a zero threshold reports only in debug builds.
        long delay = 0L;
        long foregroundInterval = 0L;
        long backgroundInterval = 0L;
        if (!TextUtils.isEmpty(configString)) {
            try {
                JSONObject jsonObject = new JSONObject(configString);
                memoryInfoSampleThreshold = jsonObject.getInt("report_threshold");
                // Used as milliseconds by sendEmptyMessageDelayed.
                delay = jsonObject.getInt("interval");
                foregroundInterval = jsonObject.getInt("foreground_interval");
                backgroundInterval = jsonObject.getInt("background_interval");
            } catch (JSONException e) {
                QQLiveLog.e(TAG, "init error: " + e.getMessage());
            }
        }
        delayIntervalHelper = new DelayIntervalHelper(delay, foregroundInterval, backgroundInterval);
        // activeCount on the parent of the main thread's group gives an estimate of live Java
        // threads across that wider group; it stays null if the main thread has no group.
        ThreadGroup threadGroup = Looper.getMainLooper().getThread().getThreadGroup();
        if (threadGroup != null) {
            systemThreadGroup = threadGroup.getParent();
        }
        sampleRandom = new Random();
    }

    private void detectMemory() {
        int jvmThreadSize = 0;
        if (systemThreadGroup != null) {
            jvmThreadSize = systemThreadGroup.activeCount();
        }
        String activity = "";
        try {
            Map<String, Object> curPageParams = VideoReportUtils.getCurPageParams();
            if (curPageParams != null) {
                Object pgid = curPageParams.get("pgid");
                if (pgid instanceof String) {
                    activity = (String) pgid;
                }
            }
        } catch (Exception e) {
            QQLiveLog.e(TAG, "detectMemory: " + e.getMessage());
        }
        // Indexes 0 to 3 of the result follow MEM_INFO_FIELDS order: VmPeak, VmSize, VmRSS,
        // Threads.
        long[] processInfo = MemUtils.getProcessInfo(android.os.Process.myPid(), MEM_INFO_FIELDS);
        // A short result drops this sample instead of indexing out of range; the next tick is
        // still scheduled by handleMessage.
        if (processInfo.length < MEM_INFO_FIELDS.length) {
            QQLiveLog.i(TAG, "processInfo empty");
            return;
        }
        // Logged on every tick before sampling; PSS and the FD count are read again for the
        // report, so logged and reported values can differ.
        QQLiveLog.d(TAG, "detectMemory: " + "PSS: " + getPss() + ", JVMThreadSize: " + jvmThreadSize
                + ", VmPeak: " + (is64BitDevice4 ? 0 : processInfo[0]) + ", VmSize:" + processInfo[1]
                + ", VmRSS: " + processInfo[2] + ", Threads: " + processInfo[3] + ", FDCount: "
                + MemUtils.getProcessFDCount(android.os.Process.myPid()) + ", Activity: "
                + activity + ", isFront: " + delayIntervalHelper.isSwitchFront());
        if (!needReportMemoryInfo()) {
            return;
        }

        Map<String, String> map = new HashMap<>(10);
        map.put("PSS", String.valueOf(getPss()));
        // Reported as 0 on 64-bit devices.
        map.put("VmPeak", String.valueOf(is64BitDevice4 ? 0 : processInfo[0]));
        map.put("VmSize", String.valueOf(processInfo[1]));
        map.put("VmRSS", String.valueOf(processInfo[2]));
        map.put("ThreadSize", String.valueOf(processInfo[3]));
        map.put("JVMThreadSize", String.valueOf(jvmThreadSize));
        map.put("FDCount", String.valueOf(MemUtils.getProcessFDCount(android.os.Process.myPid())));
        map.put("UnifyThreadPool", TabManagerHelper.isToggleOn("toggle_unify_thread_pool") ? "1" : "0");
        map.put("Activity", activity);
        map.put("isFront", String.valueOf(delayIntervalHelper.isSwitchFront()));
        QualityReport.reportQualityEvent("pss_vss_report_android", map);
    }

    public static MemoryMonitor getInstance() {
        // Double-checked locking; the volatile field makes the constructed instance visible to
        // other threads.
        if (instance == null) {
            synchronized (MemoryMonitor.class) {
                if (instance == null) {
                    instance = new MemoryMonitor();
                }
            }
        }
        return instance;
    }

    private long getPss() {
        return Debug.getPss();
    }

    private boolean isEnableMemoryMonitor() {
        return (TabManagerHelper.isToggleOn("toggle_pss_vss_monitor") || Config.isDebug())
                && delayIntervalHelper.getInterval() > 0;
    }

    /**
     * 根据采样率以及调试模式决定是否数据上报
     */
    private boolean needReportMemoryInfo() {
        // nextInt(100) yields 0 to 99, so the threshold acts as a percentage: with 30, values 0 to
        // 29 report, about 30 in 100 ticks; 0 or less never reports and 100 or more always does,
        // while debug builds always report.
        int random = sampleRandom.nextInt(MAX_REPORT_MEMORY_INFO);
        QQLiveLog.i(TAG, "needReportMemoryInfo, random = " + random + ", sampleSize = " + memoryInfoSampleThreshold);
        return random < memoryInfoSampleThreshold || Config.isDebug();
    }

    @Override
    public boolean handleMessage(@NonNull Message msg) {
        if (msg.what == MSG_MEMORY_CALCULATE) {
            // Runs even if monitoring was disabled since the last tick; the check below only
            // decides whether to requeue.
            detectMemory();
            if (isEnableMemoryMonitor()) {
                handler.sendEmptyMessageDelayed(MSG_MEMORY_CALCULATE, delayIntervalHelper.getInterval());
            } else {
                QQLiveLog.i(TAG, "handleMessage fail");
            }
        }
        return true;
    }

    /**
     * 重置消息，仅在监控开启时按当前间隔重新发送
     */
    public void resetSendMessages() {
        if (isEnableMemoryMonitor()) {
            // Removing first keeps at most one pending tick; when disabled this method does
            // nothing and leaves any pending message in place.
            handler.removeMessages(MSG_MEMORY_CALCULATE);
            handler.sendEmptyMessageDelayed(MSG_MEMORY_CALCULATE, delayIntervalHelper.getInterval());
            QQLiveLog.i(TAG, "resetSendMessages");
        }
    }

    public void start() {
        // Checked before registering, so if the toggle or interval is off here no switch listener
        // is added and later switches cannot start sampling.
        if (!isEnableMemoryMonitor()) {
            QQLiveLog.i(TAG, "start fail");
            return;
        }
        delayIntervalHelper.start();
        resetSendMessages();
        QQLiveLog.i(TAG, "start");
    }

    public void stop() {
        // If monitoring is disabled at this moment, nothing is unregistered or removed.
        if (isEnableMemoryMonitor()) {
            delayIntervalHelper.stop();
            handler.removeMessages(MSG_MEMORY_CALCULATE);
            QQLiveLog.i(TAG, "stop");
        }
    }
}
