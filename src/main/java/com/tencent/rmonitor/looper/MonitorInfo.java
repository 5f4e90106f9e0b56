/*
 * Mutable holder for one lag, whose getters are read by LooperReport.buildReportData. String
 * fields start as "" and numbers as 0, so an unset field reports as empty or zero instead of null.
 * The full stack is the exception: it stays null until it is set.
 */
package com.tencent.rmonitor.looper;

import com.tencent.rmonitor.looper.provider.LagParam;

import org.json.JSONObject;

/**
 * One lag of a looper message: the thread, the page, how long it took, the lag settings and the
 * stacks collected while it ran.
 */
public class MonitorInfo {

    /**
     * Has no setter; callers change the settings through the object that getLagParam returns.
     */
    private final LagParam lagParam = new LagParam();

    /**
     * Kept as a string, so a numeric thread id has to be converted by the caller.
     */
    private String threadId = "";

    private String threadName = "";

    /**
     * Reported under the key stage.
     */
    private String scene = "";

    /**
     * In milliseconds, as the report key duration_in_ms shows.
     */
    private long duration;

    /**
     * Reported as start_time.
     */
    private long lastStackRequestTime;

    private long collectStackMsgCount;

    private long collectStackMsgDelayInMs;

    /**
     * In microseconds, unlike the delay above, which is in milliseconds.
     */
    private long collectStackMsgCostInUs;

    private boolean quickTraceFlag;

    private JSONObject fullStack;

    public LagParam getLagParam() {
        return lagParam;
    }

    public String getThreadId() {
        return threadId;
    }

    public void setThreadId(String threadId) {
        this.threadId = threadId;
    }

    public String getThreadName() {
        return threadName;
    }

    public void setThreadName(String threadName) {
        this.threadName = threadName;
    }

    public String getScene() {
        return scene;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public long getLastStackRequestTime() {
        return lastStackRequestTime;
    }

    public void setLastStackRequestTime(long lastStackRequestTime) {
        this.lastStackRequestTime = lastStackRequestTime;
    }

    public long getCollectStackMsgCount() {
        return collectStackMsgCount;
    }

    public void setCollectStackMsgCount(long collectStackMsgCount) {
        this.collectStackMsgCount = collectStackMsgCount;
    }

    public long getCollectStackMsgDelayInMs() {
        return collectStackMsgDelayInMs;
    }

    public void setCollectStackMsgDelayInMs(long collectStackMsgDelayInMs) {
        this.collectStackMsgDelayInMs = collectStackMsgDelayInMs;
    }

    public long getCollectStackMsgCostInUs() {
        return collectStackMsgCostInUs;
    }

    public void setCollectStackMsgCostInUs(long collectStackMsgCostInUs) {
        this.collectStackMsgCostInUs = collectStackMsgCostInUs;
    }

    public boolean getQuickTraceFlag() {
        return quickTraceFlag;
    }

    public void setQuickTraceFlag(boolean quickTraceFlag) {
        this.quickTraceFlag = quickTraceFlag;
    }

    public JSONObject getFullStack() {
        return fullStack;
    }

    /**
     * Stored as given; a null here drops the full_stack key from the report.
     */
    public void setFullStack(JSONObject fullStack) {
        this.fullStack = fullStack;
    }
}
