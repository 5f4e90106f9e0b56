/*
 * Watches one Looper's thread for lag and reports what it collects. start() checks that the thread
 * is alive, then builds a Handler on that looper and a LooperObserver from this monitor's
 * LagParam, passing itself for both listener roles. onAfterStack hands each non-null MonitorInfo
 * to doReport, which builds the report, shows it to every looper listener and then sends it at
 * once. A MSG_CHECK_LOOPER message, handled in handleMessage, reschedules itself while the thread
 * lives and calls stop() once it has died. handler, looperObserver and isStart are set together by
 * start() and cleared together by stop().
 */
package com.tencent.rmonitor.looper;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import com.tencent.rmonitor.base.meta.LooperMeta;
import com.tencent.rmonitor.base.plugin.listener.ILooperListener;
import com.tencent.rmonitor.base.plugin.listener.ListenerManager;
import com.tencent.rmonitor.base.reporter.ReporterMachine;
import com.tencent.rmonitor.base.reporter.data.ReportData;
import com.tencent.rmonitor.common.logger.Logger;
import com.tencent.rmonitor.looper.listener.ILooperMsgSampling;
import com.tencent.rmonitor.looper.listener.IMonitorCallback;
import com.tencent.rmonitor.looper.provider.LagParam;

/**
 * 监视{@link #monitoredLooper}卡顿
 */
public class ImportantThreadMonitor implements IMonitorCallback, ILooperMsgSampling, Handler.Callback {
    private static final int MSG_CHECK_LOOPER = 1;
    /**
     * 10 * 60 * 1000 = 600000 ms, so liveness is checked every ten minutes.
     */
    private static final long CHECK_LOOPER_INTERVAL = 10 * 60 * 1000L;
    private static final String TAG = "RMonitor_looper_ITMonitor";

    private final Looper monitoredLooper;
    /**
     * This instance is never replaced; the constructor only fills it from the caller's argument
     * through copyFrom.
     */
    private final LagParam lagParam = new LagParam();

    private LooperObserver looperObserver = null;
    private Handler handler = null;

    /**
     * Stops a second start() from building another Handler and observer; stop() resets it so the
     * monitor can be started again.
     */
    private boolean isStart = false;

    public ImportantThreadMonitor(@NonNull Looper monitoredLooper, LagParam lagParam) {
        this.monitoredLooper = monitoredLooper;
        this.lagParam.copyFrom(lagParam);
    }

    private boolean checkLooperAlive() {
        return monitoredLooper.getThread().isAlive();
    }

    private void doReport(MonitorInfo info) {
        ReportData reportData = LooperReport.INSTANCE.buildReportData(info);
        LooperMeta looperMeta = new LooperMeta(reportData.getParams(),
                info.getThreadId(), info.getThreadName());
        // Listeners see the built data first, then it is sent to the reporter.
        for (ILooperListener listener : ListenerManager.looperListener.getListenerList()) {
            listener.onBeforeReport(looperMeta);
        }
        ReporterMachine.INSTANCE.reportNow(reportData, null);
    }

    private void sendCheckLooperMsg() {
        // Reading the field once into a local means a stop() that nulls it between the check and
        // the send cannot cause a NullPointerException.
        Handler handler = this.handler;
        if (handler != null) {
            handler.sendEmptyMessageDelayed(MSG_CHECK_LOOPER, CHECK_LOOPER_INTERVAL);
        }
    }

    @Override
    public boolean whetherMsgSampling() {
        // The sampling decision goes to LooperConfig under the same plugin id that
        // WorkThreadMonitorWrapper reads its lag config from.
        return LooperConfig.INSTANCE.whetherPluginSampling(158);
    }

    @Override
    public boolean handleMessage(@NonNull Message msg) {
        switch (msg.what) {
            case MSG_CHECK_LOOPER:
                // 检查是否存活。存活则继续在 CHECK_LOOPER_INTERVAL 后检测，否则停止采集
                if (checkLooperAlive()) {
                    sendCheckLooperMsg();
                } else {
                    stop();
                }
                break;
            default:
                break;
        }
        // Returns true for every message, including unknown what values, so all are treated as
        // handled.
        return true;
    }

    /**
     * 处理后，如果存在堆栈数据数据，则立刻上报堆栈
     *
     * @param info 卡顿统计信息
     */
    @Override
    public void onAfterStack(MonitorInfo info) {
        if (info != null) {
            doReport(info);
        }
    }

    /**
     * 开始监视
     */
    public void start() {
        // A dead thread is refused before any field changes, so the monitor stays stopped.
        if (!checkLooperAlive()) {
            Logger.INSTANCE.e(TAG, "start fail for looper is not alive.");
            return;
        }

        if (isStart) {
            Logger.INSTANCE.e(TAG, "has start yet.");
            return;
        }

        // The handler must exist before sendCheckLooperMsg, which does nothing while the handler
        // is null; isStart is set only after all setup is done.
        handler = new Handler(monitoredLooper);
        looperObserver = new LooperObserver(lagParam);
        looperObserver.prepare(monitoredLooper, this, this);
        sendCheckLooperMsg();
        isStart = true;
        Logger.INSTANCE.i(TAG, "start");
    }

    /**
     * 停止监视
     */
    public void stop() {
        // Each step skips a null field, so stop() is harmless before start() or when called twice.
        LooperObserver looperObserver = this.looperObserver;
        if (looperObserver != null) {
            looperObserver.stop();
            this.looperObserver = null;
        }
        Handler handler = this.handler;
        if (handler != null) {
            // Passing null removes every pending message, including the next scheduled liveness
            // check, which ends the rescheduling.
            handler.removeCallbacksAndMessages(null);
        }
        this.handler = null;
        isStart = false;
        Logger.INSTANCE.i(TAG, "stop");
    }
}
