/*
 * Keeps one process-wide monitor bound to the main looper. It stores the config and turns
 * wall-clock dump times into the monotonic milliseconds the recorder uses.
 */
package com.tencent.qqlive.modules.vb.stabilityguard.impl.msgmonitor;

import android.os.Looper;

import com.tencent.qqlive.modules.vb.stabilityguard.export.MessageMonitorConfig;

public class MainThreadMsgMonitor {

    /**
     * The holder class is only loaded on first access, so the instance and its main-looper
     * MessageMonitor are created then.
     */
    public static MainThreadMsgMonitor getInstance() {
        return Holder.sMainMonitor;
    }

    public AnrMessageInfo dumpMainThreadMsgInfo(long dumpTimeInMillis) {
        if (!isEnable()) {
            return null;
        }
        // 将墙钟时间戳换算为单调时钟下的时间
        long elapsedSinceDump = System.currentTimeMillis() - dumpTimeInMillis;
        long dumpSystemTimeInMillis = (System.nanoTime() / 1000000) - elapsedSinceDump;
        return realMonitor.dumpAnrMessageInfo(dumpSystemTimeInMillis);
    }

    public boolean isEnable() {
        return realMonitor.isEnable();
    }

    public boolean saveToExtraMessage() {
        // Reads the config given to setMonitorConfig, so that must be called first.
        return config.saveTraceToExtra;
    }

    public void setMonitorConfig(MessageMonitorConfig paramInnerAnrConfig) {
        config = paramInnerAnrConfig;
        realMonitor.setMonitorConfig(paramInnerAnrConfig);
    }

    public void startMonitor() {
        realMonitor.startMonitor();
    }

    private MainThreadMsgMonitor() {
    }

    private MessageMonitor realMonitor = new MessageMonitor(Looper.getMainLooper());

    private MessageMonitorConfig config;

    public static class Holder {
        private static MainThreadMsgMonitor sMainMonitor = new MainThreadMsgMonitor();

        private Holder() {
        }
    }

}
