/*
 * Reports this log module's launch metrics to RAFTMeasure through a lazily created singleton.
 * markLaunchStartTime records a start time, reportLaunchCostTime reports the elapsed milliseconds
 * as an average, and reportLaunchState reports success or failure. Creating the singleton also
 * turns on crash monitoring when a context is available.
 */
package com.tencent.qqlive.modules.vb.log;

import android.content.Context;

import com.tencent.raft.measure.RAFTMeasure;
import com.tencent.raft.measure.config.RAFTComConfig;
import com.tencent.raft.raftframework.RAFT;

class RAFTMeasureUtil {

    private static final String COM_NAME = "VBLogServiceAndroid";
    private static final RAFTComConfig COM_CONFIG;
    private static final String SLI_KEY_LAUNCH_COST = "launch_cost";
    private static final String SLI_KEY_LAUNCH_SUCCESS = "launch_success";
    private long mStartTime;

    static {
        COM_CONFIG = new RAFTComConfig(COM_NAME, "0.0.19.17");
    }

    public static RAFTMeasureUtil get() {
        return RAFTMeasureUtil.SingletonHolder.instance;
    }

    /**
     * Any exception from the framework is printed and turned into null, and every caller then
     * skips its work.
     */
    private Context getContext() {
        Context context = null;
        try {
            context = RAFT.getContext();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return context;
    }

    public void markLaunchStartTime() {
        mStartTime = System.currentTimeMillis();
    }

    public void reportLaunchCostTime() {
        Context context = getContext();
        if (context == null) {
            return;
        }

        // If markLaunchStartTime was never called, mStartTime is 0 and the reported cost is the
        // whole current epoch time in milliseconds.
        long costTime = System.currentTimeMillis() - mStartTime;
        RAFTMeasure.reportAvg(context, COM_CONFIG, SLI_KEY_LAUNCH_COST, costTime);
    }

    public void reportLaunchState(boolean isSuccess) {
        Context context = getContext();
        if (context == null) {
            return;
        }

        RAFTMeasure.reportSuccess(context, COM_CONFIG, SLI_KEY_LAUNCH_SUCCESS, isSuccess);
    }

    private RAFTMeasureUtil() {
        Context context = getContext();
        if (context != null) {
            RAFTMeasure.enableCrashMonitor(context, COM_CONFIG);
        }
    }

    /**
     * The holder class is loaded only on the first get, so construction and its crash-monitor call
     * happen then, and class initialization runs it only once.
     */
    public static class SingletonHolder {
        private static final RAFTMeasureUtil instance = new RAFTMeasureUtil();

        private SingletonHolder() {
        }
    }
}
