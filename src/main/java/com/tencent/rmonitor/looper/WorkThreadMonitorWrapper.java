/*
 * Keeps a registry of loopers requested for work-thread lag monitoring and runs one
 * ImportantThreadMonitor for each of them, but only while the work-thread plugin counts as
 * running. startMonitor records a WorkThreadMonitorData and starts its monitor at once if running;
 * otherwise the entry waits. Successful start and stop results for "work_thread_lag" flip the
 * running flag through changeRunningState, which calls startAll or stopAll. Each monitor's lag
 * thresholds come from WorkThreadLagConfig per work type. The list is guarded by its own lock, and
 * the bulk operations work on snapshots so monitors start and stop outside that lock.
 */
package com.tencent.rmonitor.looper;

import android.os.Looper;

import com.tencent.rmonitor.base.config.ConfigProxy;
import com.tencent.rmonitor.base.config.data.RPluginConfig;
import com.tencent.rmonitor.base.config.data.WorkThreadLagConfig;
import com.tencent.rmonitor.base.plugin.listener.IPluginStateListener;
import com.tencent.rmonitor.base.plugin.listener.ListenerManager;
import com.tencent.rmonitor.common.logger.Logger;
import com.tencent.rmonitor.looper.provider.LagParam;

import java.util.ArrayList;

/**
 * 对{@link WorkThreadMonitor}的包装
 */
public class WorkThreadMonitorWrapper implements IPluginStateListener {
    private static final String TAG = "RMonitor_looper_WorkThread";

    /**
     * volatile so a state change made by changeRunningState on one thread is seen by startMonitor
     * on another.
     */
    private volatile boolean isWorkThreadMonitorRunning = false;

    /**
     * Guarded by synchronized(list); getData does not lock itself, so it is only called from code
     * that already holds this lock.
     */
    private final ArrayList<WorkThreadMonitorData> list = new ArrayList<>();

    public static WorkThreadMonitorWrapper getInstance() {
        // Holder is initialized on the first call, and class initialization makes the single
        // instance safe to create across threads.
        return Holder.INSTANCE;
    }

    public WorkThreadMonitorWrapper() {
        // The listener is registered in the constructor, so every instance built with this public
        // constructor receives plugin start and stop results.
        ListenerManager.pluginStateListener.addListener(this);

        // Starts from the current WorkThreadMonitor state if one exists, otherwise from false.
        WorkThreadMonitor monitor = WorkThreadMonitor.getMonitor();
        if (monitor != null) {
            isWorkThreadMonitorRunning = monitor.isRunning();
        }
        Logger.INSTANCE.i(TAG, "init isMonitorRunning: " + isWorkThreadMonitorRunning);
    }

    /**
     * 如果已存在{@link #list}返回对应{@link WorkThreadMonitorData}，否则新建对象，添加到{@link #list}并返回
     *
     * @param looper   监视的线程对应 Looper
     * @param workType 对应的工作类型
     * @return {@link WorkThreadMonitorData}
     */
    private WorkThreadMonitorData addData(Looper looper, int workType) {
        synchronized (list) {
            WorkThreadMonitorData data = getData(looper);
            // A looper that is already registered keeps its first entry: startMonitor(L, 0)
            // followed by startMonitor(L, 2) still monitors with workType 0.
            if (data == null) {
                data = new WorkThreadMonitorData(looper, workType);
                list.add(data);
            }
            return data;
        }
    }

    /**
     * 在{@link #list}中查找，返回匹配{@link WorkThreadMonitorData#looper}的{@link WorkThreadMonitorData}实例
     *
     * @param looper 监视的线程对应 Looper
     * @return {@link WorkThreadMonitorData}
     */
    private WorkThreadMonitorData getData(Looper looper) {
        WorkThreadMonitorData data = null;
        for (WorkThreadMonitorData element : list) {
            // Matches by identity (==), not equals.
            if (element.looper == looper) {
                data = element;
                break;
            }
        }
        return data;
    }

    /**
     * 在{@link #list}中查找，返回匹配{@link WorkThreadMonitorData#looper}的{@link WorkThreadMonitorData}实例，
     * 同时将该实例从{@link #list}中移除
     *
     * @param looper {@link WorkThreadMonitorData#looper}
     * @return {@link WorkThreadMonitorData}
     */
    private WorkThreadMonitorData removeData(Looper looper) {
        synchronized (list) {
            WorkThreadMonitorData data = getData(looper);
            if (data != null) {
                list.remove(data);
            }
            return data;
        }
    }

    /**
     * 响应RMonitor插件状态变化
     *
     * @param isRunning RMonitor是否运行状态
     */
    public void changeRunningState(boolean isRunning) {
        // Repeated reports of the same state do nothing, so startAll and stopAll run only on a
        // real transition.
        if (isWorkThreadMonitorRunning == isRunning) {
            return;
        }

        Logger.INSTANCE.d(TAG, "changeRunningState, "
                + "from [" + isWorkThreadMonitorRunning + "] to [" + isRunning + "]");
        isWorkThreadMonitorRunning = isRunning;

        if (isWorkThreadMonitorRunning) {
            startAll();
        } else {
            stopAll();
        }
    }

    public WorkThreadLagConfig getConfig() {
        RPluginConfig rPluginConfig = ConfigProxy.INSTANCE.getConfig().getPluginConfig(158).config;
        // Returns null when the plugin config is missing the WorkThreadLagConfig type, and
        // getLagParam then returns null too.
        return rPluginConfig instanceof WorkThreadLagConfig ? (WorkThreadLagConfig) rPluginConfig : null;
    }

    /**
     * 根据{@link #getConfig()}的值和指定{@code workType}生成对应的{@link LagParam}
     *
     * @param workType 指定工作类型
     * @return {@link LagParam}
     */
    public LagParam getLagParam(int workType) {
        LagParam lagParam = null;
        WorkThreadLagConfig config = getConfig();
        if (config != null) {
            lagParam = new LagParam();
            lagParam.threshold = config.getLagThreshold(workType);
            lagParam.collectStackIntervalInMs = config.getStackInterval(workType);
            lagParam.maxCollectStackDurationInMs = config.getMaxStackDuration(workType);
        }
        return lagParam;
    }

    @Override
    public void onStartResult(String plugin, int code, String message) {
        // Only code 0 counts as success; failed start or stop results leave the running flag
        // unchanged.
        if ("work_thread_lag".equals(plugin) && code == 0) {
            changeRunningState(true);
        }
    }

    @Override
    public void onStopResult(String plugin, int code, String message) {
        if ("work_thread_lag".equals(plugin) && code == 0) {
            changeRunningState(false);
        }
    }

    /**
     * 启动 {@link WorkThreadMonitorData#monitor}
     *
     * @param data {@link WorkThreadMonitorData}
     */
    public synchronized void start(WorkThreadMonitorData data) {
        if (data == null) {
            return;
        }

        // One monitor per entry: a second start(data) keeps the existing one. data.monitor is
        // assigned even if monitor.start() refused a dead thread, so that entry is not retried
        // later.
        if (data.monitor == null) {
            ImportantThreadMonitor monitor = new ImportantThreadMonitor(data.looper, getLagParam(data.workType));
            monitor.start();
            data.monitor = monitor;
            Logger.INSTANCE.i(TAG, "start monitor looper[" + data.looper + "]");
        }
    }

    /**
     * 启动list数据的监控
     */
    public void startAll() {
        ArrayList<WorkThreadMonitorData> listNew;
        synchronized (list) {
            // Snapshot under the lock, so the synchronized start(data) calls run without holding
            // the list lock.
            listNew = new ArrayList<>(list);
        }
        for (WorkThreadMonitorData data : listNew) {
            start(data);
        }
    }

    /**
     * 启动对{@code looper}的监视
     *
     * @param looper   监视的线程对应 Looper
     * @param workType 对应的工作类型，需要是{@link #isWorkTypeValid(int)}认可的值
     */
    public void startMonitor(Looper looper, int workType) {
        if (looper == null) {
            Logger.INSTANCE.e(TAG, "monitor fail for looper is null");
            return;
        }
        if (!isWorkTypeValid(workType)) {
            Logger.INSTANCE.e(TAG, "monitor fail for workType[" + workType + "] invalid.");
            return;
        }

        // The entry is registered even when not running, so a later startAll can pick it up.
        WorkThreadMonitorData data = addData(looper, workType);

        if (isWorkThreadMonitorRunning) {
            start(data);
        } else {
            Logger.INSTANCE.i(TAG, "startMonitor looper[" + looper + "] wait monitor to run.");
        }
    }

    /**
     * 停止{@code data.monitor}对应{@link ImportantThreadMonitor}执行
     *
     * @param data {@link WorkThreadMonitorData}
     */
    public void stop(WorkThreadMonitorData data) {
        // data.monitor is not cleared here; the callers, stopAll and stopMonitor, drop the entry
        // from the list instead.
        ImportantThreadMonitor monitor = data == null ? null : data.monitor;
        if (monitor != null) {
            monitor.stop();
            Logger.INSTANCE.i(TAG, "stop monitor looper[" + (data == null ? "" : data.looper) + "]");
        }
    }

    /**
     * 停止所有对象的监视
     */
    public void stopAll() {
        ArrayList<WorkThreadMonitorData> listNew;
        synchronized (list) {
            listNew = new ArrayList<>(list);
            // Clearing drops every registration, so after the plugin stops and starts again, each
            // looper must be registered again through startMonitor.
            list.clear();
        }

        for (WorkThreadMonitorData data : listNew) {
            stop(data);
        }
    }

    /**
     * 停止对{@code looper}的监视
     *
     * @param looper 监视的线程对应 Looper
     */
    public void stopMonitor(Looper looper) {
        if (looper == null) {
            return;
        }
        // The entry is removed under the list lock, and its monitor is stopped after the lock is
        // released.
        WorkThreadMonitorData data = removeData(looper);
        if (data != null) {
            stop(data);
        }
    }

    /**
     * 判断{@code workType}的值是否有效。{@code workType}有效值有：0、1 和 2
     *
     * @param workType 工作类型
     * @return {@code workType}值有效返回 true，否则 false
     */
    public boolean isWorkTypeValid(int workType) {
        return workType == 0
                || workType == 1
                || workType == 2;
    }

    /**
     * 单例持有
     */
    public static class Holder {
        public static final WorkThreadMonitorWrapper INSTANCE = new WorkThreadMonitorWrapper();

        private Holder() {

        }
    }

    /**
     * 工作线程卡顿检测用到的数据
     */
    public static class WorkThreadMonitorData {
        public final Looper looper;

        public final int workType;

        /**
         * Written inside the synchronized start(data) and read by stop(data) without that lock,
         * hence volatile.
         */
        public volatile ImportantThreadMonitor monitor = null;

        public WorkThreadMonitorData(Looper looper, int workType) {
            this.looper = looper;
            this.workType = workType;
        }
    }
}
