/*
 * Configures the VBThreadService pools and handler threads from AB-test values. initThreadPool
 * picks either a smart pool, with a scheduler backed by SchedulerUtilsProxy, or a plain pool whose
 * sizes come from a JSON config; debug builds always take the smart path. initVBHandlerThread
 * applies the smart handler-thread switch and reapplies it whenever the AB toggles refresh. Both
 * report methods decide once, by random sampling, whether this process reports, and if so post a
 * runnable that sends a metrics event and re-posts itself on the handler thread.
 */
package com.tencent.submarine.thread;

import android.content.Context;

import com.tencent.qqlive.module.launchtask.util.ProcessUtil;
import com.tencent.qqlive.modules.vb.threadservice.export.IVBRejectedExecutionHandler;
import com.tencent.qqlive.modules.vb.threadservice.impl.VBThreadManagerInitTask;
import com.tencent.qqlive.modules.vb.threadservice.impl.rejectedhandler.AbortPolicy;
import com.tencent.qqlive.modules.vb.threadservice.service.IScheduler;
import com.tencent.qqlive.modules.vb.threadservice.service.VBHandlerThread;
import com.tencent.qqlive.modules.vb.threadservice.service.VBHandlerThreadWatcher;
import com.tencent.qqlive.modules.vb.threadservice.service.VBThreadWatcher;
import com.tencent.qqlive.utils.ThreadManager;
import com.tencent.submarine.basic.basicapi.thread.SubmarineThreadManager;
import com.tencent.submarine.basic.injector.Config;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.business.report.VideoReportUtils;
import com.tencent.submarine.init.thread.ThreadWizardProxy;
import com.tencent.submarine.utils.InitializerABTestKV;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * VBThreadService切换pool和handlerThread
 */
public class VBThreadServiceHelper {

    private static final String TAG = "VBThreadServiceHelper";
    // AB test key
    private static final String KEY_CORE_SIZE = "coresize";
    private static final String KEY_MAX_SIZE = "maxsize";
    private static final String KEY_KEEP_ALIVE_TIME = "keepAlive";

    // 上报时间间隔
    private static final long REPORT_INTERVAL_MS = TimeUnit.MINUTES.toMillis(8);

    /**
     * This shared Random serves all the sampling draws.
     */
    private static final Random random = new Random();
    /**
     * Written by initThreadPool and read later by each pool report, so the report shows false if
     * initThreadPool has not run.
     */
    private static boolean isUseSmartThreadPool = false;

    private static void initDefaultUseSmartVBHandlerThread() {
        VBHandlerThread.init(isUseSmartVBHandlerThread());
        // Only toggle refreshes reapply the handler-thread mode; config refreshes are ignored.
        InitializerABTestKV.registerTabUpdateListener(new InitializerABTestKV.TabUpdateListener() {
            @Override
            public void onToggleRefresh() {
                VBHandlerThread.init(isUseSmartVBHandlerThread());
            }

            @Override
            public void onConfigRefresh() {

            }
        });
    }

    private static void initSmartPool(Context context) {
        VBThreadManagerInitTask.VBThreadManagerConfig config = VBThreadManagerInitTask.getConfig();

        VBThreadManagerInitTask.VBPoolConfig vbPoolConfig = new VBThreadManagerInitTask.VBPoolConfig();
        boolean is64Bit = ThreadWizardProxy.isProcess64Bit(context);
        // The smart pool may grow to 120 threads in a 64-bit process and to 60 otherwise.
        vbPoolConfig.setSmartPoolMaxSize(is64Bit ? 120 : 60);
        // The scheduler reports Unknown until SchedulerUtilsProxy.init, posted below with a 10
        // second delay, enables it.
        config.setPoolConfig(vbPoolConfig).setScheduler(new ThreadPoolScheduler())
                .setUseSmartPool(true)
                .apply();
        // 延迟10秒后初始化调度
        ThreadManager.getInstance().postDelayed(SchedulerUtilsProxy::init, TimeUnit.SECONDS.toMillis(10));

    }

    public static class ThreadPoolScheduler implements IScheduler {

        /**
         * Private, so only this outer class can create a scheduler.
         */
        private ThreadPoolScheduler() {}

        private IScheduler.Status convertStatus(SchedulerUtilsProxy.Status status) {
            // Average has no counterpart in IScheduler and counts as Idle; a null status falls
            // through to Unknown.
            if (status == SchedulerUtilsProxy.Status.Idle || status == SchedulerUtilsProxy.Status.Average) {
                return IScheduler.Status.Idle;
            } else if (status == SchedulerUtilsProxy.Status.Busy) {
                return IScheduler.Status.Busy;
            } else if (status == SchedulerUtilsProxy.Status.VeryBusy) {
                return IScheduler.Status.VeryBusy;
            } else if (status == SchedulerUtilsProxy.Status.Unknown) {
                return IScheduler.Status.Unknown;
            }
            return IScheduler.Status.Unknown;
        }
        @Override
        public IScheduler.Status currentStatus() {
            return convertStatus(SchedulerUtilsProxy.currentStatus());
        }

        @Override
        public IScheduler.Status currentStatusForTids(int[] tids) {
            return convertStatus(SchedulerUtilsProxy.currentStatusForTids(tids));
        }
    }

    public static void initThreadPool(Context context) {
        // Debug builds always use the smart pool, whatever the AB value is.
        isUseSmartThreadPool = InitializerABTestKV.isUseSmartThreadPool() || Config.isDebug();
        if (isUseSmartThreadPool) {
            initSmartPool(context);
        } else {
            initThreadPoolConfig(InitializerABTestKV.getThreadPoolConfig());
        }
    }

    private static void initThreadPoolConfig(JSONObject jsonObject) {
        VBThreadManagerInitTask.VBThreadManagerConfig config = VBThreadManagerInitTask.getConfig();
        // Defaults: no core threads, no upper bound, and a 10 second keep-alive. A missing key
        // throws JSONException and resets all three; for example, with coresize 4 present but
        // maxsize absent, coreSize goes back to 0.
        int coreSize = 0;
        int maxSize = Integer.MAX_VALUE;
        long keepAliveTime = 10;
        IVBRejectedExecutionHandler handler = new AbortPolicy();
        try{
            if (jsonObject != null) {
                coreSize = jsonObject.getInt(KEY_CORE_SIZE);
                maxSize = jsonObject.getInt(KEY_MAX_SIZE);
                keepAliveTime = jsonObject.getLong(KEY_KEEP_ALIVE_TIME);
            }
        }catch (JSONException e){
            // 解析失败时全部使用默认值
            coreSize = 0;
            maxSize = Integer.MAX_VALUE;
            keepAliveTime = 10;
        }

        // Release builds replace AbortPolicy with a handler that only logs rejected tasks; debug
        // builds keep AbortPolicy.
        if (!Config.isDebug()) {
            handler = new IVBRejectedExecutionHandler() {
                @Override
                public void rejectedExecution(Runnable r, ExecutorService executor) {
                    QQLiveLog.e(TAG, "Task " + r.toString() + " rejected from " + executor.toString());
                }
            };
        }
        config
                .setPoolConfig(new VBThreadManagerInitTask.VBPoolConfig(coreSize, maxSize, keepAliveTime, TimeUnit.SECONDS, handler))
                .apply();
    }

    public static void initVBHandlerThread() {
        initDefaultUseSmartVBHandlerThread();

        // nextFloat is in [0, 1), so a sampling of 0.1 reports in about 10% of processes, a value
        // of 1 or more always reports, and a value of 0 or less never does (except in debug).
        boolean isHitSampling = isHitSampling(InitializerABTestKV.getReportHandlerThreadInfoSampling()) || Config.isDebug();

        if (isHitSampling) {
            // The process name is read once and shared by every repeated report.
            String processName = ProcessUtil.getProcessCanonicalName(Config.getContext());
            SubmarineThreadManager.getInstance().postHandlerThreadDelayed(new Runnable() {
                @Override
                public void run() {
                    Map<String, Object> map = new HashMap<>(16);
                    map.putAll(VBHandlerThreadWatcher.getHandlerThreadInfo());
                    // 上报进程名
                    map.put("ProcessName", processName);
                    map.put("is64Bit", ThreadWizardProxy.isProcess64Bit(Config.getContext()));
                    VideoReportUtils.reportEvent("HandlerThreadInfo", null, map);
                    // The first report comes after 8 minutes, and the runnable then re-posts
                    // itself every 24 minutes.
                    SubmarineThreadManager.getInstance().postHandlerThreadDelayed(this, REPORT_INTERVAL_MS * 3L);
                }
            }, REPORT_INTERVAL_MS);
        }
    }

    private static boolean isHitSampling(float sampling) {
        return random.nextFloat() < sampling;
    }

    private static boolean isUseSmartVBHandlerThread() {
        return InitializerABTestKV.isUseSmartHandlerThread() || Config.isDebug();
    }

    /**
     *  上报线程池信息
     * */
    public static void startPoolInfoReport() {
        boolean isHitSampling = isHitSampling(InitializerABTestKV.getReportThreadPoolInfoSampling()) || Config.isDebug();

        if (isHitSampling) {
            String processName = ProcessUtil.getProcessCanonicalName(Config.getContext());

            // 用handlerThread循环发送
            SubmarineThreadManager.getInstance().postHandlerThreadDelayed(new Runnable() {
                @Override
                public void run() {
                    Map<String, Object> map = new HashMap<>(16);
                    // The pool snapshot is copied into a new map each time, so the extra keys
                    // added below are written to that copy.
                    map.putAll(VBThreadWatcher.getPoolInfo());
                    // 上报进程名
                    map.put("ProcessName", processName);
                    // 调度器是否开启
                    map.put("SchedulerEnable", SchedulerUtilsProxy.isEnable());
                    // 是否开启智能线程池
                    map.put("SmartPoolEnable", isUseSmartThreadPool);
                    map.put("is64Bit", ThreadWizardProxy.isProcess64Bit(Config.getContext()));
                    // After this first report at 8 minutes, the runnable re-posts itself every 16
                    // minutes.
                    VideoReportUtils.reportEvent("ThreadPoolInfo", null, map);
                    // 延迟两个时间间隔后继续发送
                    SubmarineThreadManager.getInstance().postHandlerThreadDelayed(this, REPORT_INTERVAL_MS * 2L);
                }
            }, REPORT_INTERVAL_MS);
        }
    }
}
