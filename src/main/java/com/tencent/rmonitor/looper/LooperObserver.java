/*
 * Installed as a looper's message-logging printer, so the looper calls println before and after
 * each message. A line starting ">>>>>" marks a dispatch start and one starting "<<<<<" marks its
 * end. The sampling decision is taken at each start, and only sampled messages reach the stack
 * provider, with their start time and duration. prepare must succeed before anything is watched,
 * and stop removes the printer and stops the provider.
 */
package com.tencent.rmonitor.looper;

import android.os.Looper;
import android.os.SystemClock;
import android.util.Printer;

import com.tencent.rmonitor.common.logger.Logger;
import com.tencent.rmonitor.looper.listener.ILooperMsgSampling;
import com.tencent.rmonitor.looper.listener.IMonitorCallback;
import com.tencent.rmonitor.looper.provider.LagParam;
import com.tencent.rmonitor.looper.provider.LooperStackProvider;
import com.tencent.rmonitor.looper.provider.QuickStackProvider;

/**
 * Watches the messages of one looper through its message logging: each sampled message is timed,
 * and its thread's stacks are collected while it runs.
 */
public class LooperObserver implements Printer {

    private static final String TAG = "RMonitor_looper_Observer";

    private final LagParam lagParam = new LagParam();

    private Looper looper;

    private LooperStackProvider stackProvider;

    private ILooperMsgSampling sampling;

    /**
     * True only between a sampled start line and its end line, so an end line without a sampled
     * start is ignored.
     */
    private boolean isDispatching = false;

    private long dispatchStartTime;

    public LooperObserver(LagParam lagParam) {
        this.lagParam.copyFrom(lagParam);
    }

    /**
     * The provider is prepared for the looper's thread first, and the printer is installed only if
     * that succeeds, so a failed prepare leaves the looper untouched.
     */
    public boolean prepare(Looper looper, IMonitorCallback callback, ILooperMsgSampling sampling) {
        QuickStackProvider provider = new QuickStackProvider();
        if (!provider.prepare(looper.getThread(), lagParam, callback)) {
            Logger.INSTANCE.e(TAG, "prepare fail for looper[" + looper + "]");
            return false;
        }
        this.looper = looper;
        this.stackProvider = provider;
        this.sampling = sampling;
        looper.setMessageLogging(this);
        return true;
    }

    public void stop() {
        Looper looper = this.looper;
        if (looper != null) {
            looper.setMessageLogging(null);
            this.looper = null;
        }
        LooperStackProvider provider = this.stackProvider;
        if (provider != null) {
            provider.stop();
            this.stackProvider = null;
        }
        isDispatching = false;
    }

    @Override
    public void println(String x) {
        // Read into a local so that a concurrent stop, which clears the field, cannot null it
        // between the check and the calls below.
        LooperStackProvider provider = this.stackProvider;
        if (provider == null || x == null) {
            return;
        }
        if (x.startsWith(">>>>>")) {
            // With a null sampling policy, every message is watched.
            isDispatching = sampling == null || sampling.whetherMsgSampling();
            if (isDispatching) {
                dispatchStartTime = SystemClock.uptimeMillis();
                provider.dispatchStart(dispatchStartTime);
            }
        } else if (x.startsWith("<<<<<") && isDispatching) {
            isDispatching = false;
            long now = SystemClock.uptimeMillis();
            provider.dispatchEnd(now, now - dispatchStartTime);
        }
    }
}
