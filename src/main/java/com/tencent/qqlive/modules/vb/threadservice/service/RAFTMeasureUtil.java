/*
 * Reports launch cost and launch success for the thread service through RAFTMeasure, using one
 * lazily created shared instance. Callers mark a start time first and then report the elapsed
 * milliseconds. Each report quietly does nothing when RAFT cannot supply a Context.
 */
package com.tencent.qqlive.modules.vb.threadservice.service;

import android.content.Context;

import com.tencent.raft.measure.RAFTMeasure;
import com.tencent.raft.measure.config.RAFTComConfig;
import com.tencent.raft.raftframework.RAFT;

class RAFTMeasureUtil {
    private static final String COM_NAME = "VBThreadServiceAndroid";
    private static final RAFTComConfig COM_CONFIG = new RAFTComConfig(COM_NAME, "0.0.4.9");
    private static final String SLI_KEY_LAUNCH_COST = "launch_cost";
    private static final String SLI_KEY_LAUNCH_SUCCESS = "launch_success";

    private long mStartTime;

    /**
     * Holder-class idiom: the instance, and with it the crash-monitor setup in the constructor, is
     * created on the first call, and the JVM's class initialization makes that creation thread
     * safe.
     */
    public static RAFTMeasureUtil get() {
        return SingletonHolder.instance;
    }

    public static class SingletonHolder {
        private static final RAFTMeasureUtil instance = new RAFTMeasureUtil();

        private SingletonHolder() {
        }
    }

    /**
     * Returns null instead of throwing when RAFT cannot supply a context, so every caller must
     * check for null.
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

    /**
     * Expects markLaunchStartTime to have run first; the cost is wall-clock milliseconds since
     * that mark, e.g. mark at 1000 and report at 1250 sends 250.
     */
    public void reportLaunchCostTime() {
        Context context = getContext();
        if (context == null) {
            return;
        }
        long costTime = System.currentTimeMillis() - mStartTime;
        RAFTMeasure.reportAvg(context, COM_CONFIG, SLI_KEY_LAUNCH_COST, costTime);
    }

    public void reportLaunchState(boolean success) {
        Context context = getContext();
        if (context == null) {
            return;
        }
        RAFTMeasure.reportSuccess(context, COM_CONFIG, SLI_KEY_LAUNCH_SUCCESS, success);
    }

    /**
     * Crash monitoring is enabled only if a context exists when the single instance is built;
     * otherwise it is skipped and never retried.
     */
    private RAFTMeasureUtil() {
        Context context = getContext();
        if (context != null) {
            RAFTMeasure.enableCrashMonitor(context, COM_CONFIG);
        }
    }
}
