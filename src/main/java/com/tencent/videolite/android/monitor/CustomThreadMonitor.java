/*
 * Thread-pool monitor callbacks that flag backed-up or slow work: a long work queue, tasks still
 * running past 5 s, and finished tasks that took over 1 s. Each finding is logged with the task's
 * runnable and a trimmed stack trace, then handed to one background thread that builds a set of
 * device and app fields plus the finding and sends it to two stats services. The queue threshold
 * starts at twice the processor count and doubles after every report, so each later alert needs a
 * longer backlog.
 */
package com.tencent.videolite.android.monitor;

import android.content.Context;
import android.os.Build;

import com.tencent.beacon.event.UserAction;
import com.tencent.odk.StatService;
import com.tencent.qqlive.modules.vb.threadservice.monitor.MonitoredTask;
import com.tencent.qqlive.modules.vb.threadservice.monitor.MonitorListener;
import com.tencent.qqlive.utils.SafeProperties;
import com.tencent.videolite.android.basicapi.BasicApplication;
import com.tencent.videolite.android.basicapi.net.AppNetworkUtils;
import com.tencent.videolite.android.business.config.guid.GuidManager;
import com.tencent.videolite.android.component.log.LogUtil;
import com.tencent.videolite.android.component.stat.StatReporter;
import com.tencent.videolite.android.startup2.PersonalizeManager;

import java.util.List;
import java.util.Properties;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class CustomThreadMonitor implements MonitorListener {
    private final static String TAG = "CustomThreadMonitor";

    // 当前阈值，按2倍往上升。
    private int maxQueueSize = Runtime.getRuntime().availableProcessors() * 2; // 线程池待处理堆积队列的大小
    // 任务堆积时，执行中任务耗时超过多久才打印log(ms)
    private long pushingThresholdMs = 0;
    // 正在执行的任务 耗时多久 开始打印log(ms)
    private long executingThresholdMs = 5 * 1000;
    // 执行完成后任务 耗时多久 开始打印log(ms)
    private long executedThresholdMs = 1000;

    /**
     * Fires only when the backlog exceeds the current threshold; with 8 processors it first fires
     * above 16 queued tasks, then above 32, 64 and so on, and the threshold is never lowered.
     */
    @Override
    public void checkQueue(List<MonitoredTask> executingTasks, BlockingQueue<Runnable> queue) {
        int queueSize = queue.size();
        if (queueSize > maxQueueSize) {
            LogUtil.warn(TAG, "work queue size (" + queueSize + ") is too long!");
            for (MonitoredTask task : executingTasks) {
                long runTimeMax = task.getDuration();
                // With the threshold at 0, every executing task with a positive duration is logged
                // and reported, giving a snapshot of what is holding up the queue.
                if (runTimeMax > pushingThresholdMs) {
                    String runnable = task.getRunnable().toString();
                    LogUtil.warn(TAG, "executing runnable = " + runnable + ", runtime = " + runTimeMax + "ms");
                    String sTraceStack = formatStack(task.getStackTrace());
                    LogUtil.warn(TAG, "stack : " + sTraceStack);

                    // Sends one report per qualifying task, all carrying the same queue size.
                    ThreadMonitorReporter.reportTaskPushing(runTimeMax, runnable, sTraceStack, queueSize);
                }
            }
            // 提高一倍阈值
            maxQueueSize = maxQueueSize * 2;
        }
    }

    @Override
    public void checkRunningTasks(List<MonitoredTask> executingTasks) {
        for (MonitoredTask task : executingTasks) {
            // 执行中任务的耗时 的 打印
            long runTimeMax = task.getDuration();
            // Strictly more than 5000 ms; nothing records that a task was already reported, so a
            // long task is reported again on each check until it finishes.
            if (runTimeMax > executingThresholdMs) {
                String runnable = task.getRunnable().toString();
                LogUtil.warn(TAG, "executing runnable = " + runnable + ", runtime = " + runTimeMax + "ms");
                String sTraceStack = formatStack(task.getStackTrace());
                LogUtil.warn(TAG, "stack : " + sTraceStack);
                ThreadMonitorReporter.reportEvent(MonitorType.TASK_EXECUTING, runTimeMax, runnable, sTraceStack);
            }
        }
    }

    @Override
    public void onTaskFinished(MonitoredTask task) {
        // 执行完成任务的 耗时 的 打印
        long runTimeMax = task.getDuration();
        // More than 1000 ms in total; unlike the running check, this fires at most once per task
        // because it runs on completion.
        if (runTimeMax > executedThresholdMs) {
            String runnable = task.getRunnable().toString();
            String sTraceStack = formatStack(task.getStackTrace());
            LogUtil.warn(TAG, "executed runnable = " + runnable + ", runtime = " + runTimeMax + "ms");
            LogUtil.warn(TAG, "stack : " + sTraceStack);
            ThreadMonitorReporter.reportEvent(MonitorType.TASK_EXECUTED, runTimeMax, runnable, sTraceStack);
        }
    }

    /**
     * Skips the first four frames and writes each remaining frame on its own line prefixed with
     * "at", after a leading newline; a 10-frame stack yields 6 lines, and four or fewer frames
     * yield only the newline.
     */
    private String formatStack(StackTraceElement[] stackTrace) {
        StringBuilder builder = new StringBuilder();
        builder.append("\n");
        int i = 0;
        for (StackTraceElement element : stackTrace) {
            int k = 4;
            if (i++ < k) {
                // skip the first four frames.
                continue;
            }
            builder.append("    at ");
            builder.append(element.toString());
            builder.append("\n");
        }
        return builder.toString();
    }

    private enum MonitorType {
        /**
         * 未知类型
         */
        UNKNOWN,

        /**
         * 任务堆积
         */
        TASK_PUSHING,

        /**
         * 任务执行过长
         */
        TASK_EXECUTING,

        /**
         * 任务已完成，统计耗时任务的堆栈情况
         */
        TASK_EXECUTED
    }

    /**
     * Reporting runs on one named worker thread so that building properties and calling the stats
     * services stays off the monitored pool, and reports are sent in the order they were queued.
     */
    private static class ThreadMonitorReporter {
        private static final ExecutorService reportExecutor = Executors.newSingleThreadExecutor(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                return new Thread(null, r, "ThreadMonitor-ExecutorService");
            }
        });

        private static void reportEvent(MonitorType monitorType, long runtime, String taskName, String stackInfo) {
            reportExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    Properties properties = ReportParamsHelper.createBaselineMap();
                    // The type is sent as its ordinal, so reordering MonitorType changes the
                    // reported values; TASK_EXECUTING sends 2 and TASK_EXECUTED sends 3.
                    properties.put(Constants.KEY_MONITOR_TYPE, monitorType.ordinal());
                    properties.put(Constants.KEY_RUNTIME, runtime);
                    properties.put(Constants.KEY_TASK_NAME, taskName);
                    properties.put(Constants.KEY_STACK_INFO, stackInfo);

                    LogUtil.debug(TAG, "reportEvent properties= " + properties.toString());
                    reportToStats(BasicApplication.getInstance(), properties);
                }
            });
        }

        /**
         * Like reportEvent but fixed to TASK_PUSHING, ordinal 1, and it also carries the queue
         * size seen at the time of the check.
         */
        private static void reportTaskPushing(long runtime, String taskName, String stackInfo, long queueSize) {
            reportExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    Properties properties = ReportParamsHelper.createBaselineMap();
                    properties.put(Constants.KEY_MONITOR_TYPE, MonitorType.TASK_PUSHING.ordinal());
                    properties.put(Constants.KEY_RUNTIME, runtime);
                    properties.put(Constants.KEY_TASK_NAME, taskName);
                    properties.put(Constants.KEY_STACK_INFO, stackInfo);
                    properties.put(Constants.KEY_QUEUE_SIZE, queueSize);

                    LogUtil.debug(TAG, "reportEventWhenTaskPushing properties= " + properties.toString());
                    reportToStats(BasicApplication.getInstance(), properties);
                }
            });
        }

        /**
         * Sends the same properties to both services; if the first call throws, the second is
         * skipped and the error is only logged.
         */
        private static void reportToStats(Context context, Properties props) {
            try {
                StatService.trackCustomKVEvent(context, StatFields.EVENT_ID, props);

                UserAction.onUserAction(StatFields.EVENT_ID, true, -1, -1, StatReporter.toMap(props), false, false);
            } catch (Exception e) {
                LogUtil.debug(TAG, e);
            }
        }
    }

    private static class ReportParamsHelper {
        /**
         * Each report starts from a fresh set of common fields; one try wraps all puts, so a
         * failure part way keeps the fields added so far and the report is still sent.
         */
        private static Properties createBaselineMap() {
            Properties properties = new SafeProperties();
            try {
                properties.put(Constants.KEY_PT, "8");
                properties.put(Constants.KEY_APP_VER, "2.2.6.20221");
                properties.put(Constants.KEY_GUID, GuidManager.getInstance().getCachedGuid());
                properties.put(Constants.KEY_OS, "android");
                properties.put(Constants.KEY_OS_VERSION, String.valueOf(Build.VERSION.SDK_INT));
                properties.put(Constants.KEY_PT_CAP_SUB_ID, "1");
                properties.put(Constants.KEY_PLAT_BUCKETID, String.valueOf(PersonalizeManager.getInstance().getBucketId()));
                // ctime is when the report is built on the reporter thread, not when the task was
                // observed.
                properties.put(Constants.KEY_CTIME, String.valueOf(System.currentTimeMillis()));
                properties.put(Constants.KEY_NETWORK_TYPE, "" + StatReporter.mapNetworkType(AppNetworkUtils.getNetworkType()));
            } catch (Exception e) {
                LogUtil.debug(TAG, e);
            }
            return properties;
        }
    }

    private static class Constants {
        /**
         * 监控类型
         */
        private static final String KEY_MONITOR_TYPE = "sMonitorType";
        /**
         * 运行任务
         */
        private static final String KEY_TASK_NAME = "sTaskName";
        /**
         * 执行时间
         */
        private static final String KEY_RUNTIME = "sRunTime";
        /**
         * 堆栈信息
         */
        private static final String KEY_STACK_INFO = "sTraceStack";
        /**
         * 队列大小
         */
        private static final String KEY_QUEUE_SIZE = "sQueueSize";
        /**
         * 业务线
         */
        private static final String KEY_PT = "pt";
        /**
         * 版本信息
         */
        private static final String KEY_APP_VER = "app_ver";
        /**
         * guid
         */
        private static final String KEY_GUID = "guid";
        /**
         * 操作系统
         */
        private static final String KEY_OS = "os";
        /**
         * 操作系统版本
         */
        private static final String KEY_OS_VERSION = "os_version";
        private static final String KEY_PT_CAP_SUB_ID = "is_auto";
        private static final String KEY_PLAT_BUCKETID = "plat_bucketid";
        private static final String KEY_CTIME = "ctime";
        private static final String KEY_NETWORK_TYPE = "network_type";
    }

    private static class StatFields {
        /**
         * One event id is shared by all monitor types; receivers tell them apart by the
         * sMonitorType value.
         */
        static final String EVENT_ID = "VBThreadServiceMonitor";
    }
}
