package com.tencent.feedback.eup;

/**
 * Plain stand-in for the crash-report SDK's strategy settings: holds what the app sets.
 */
public class CrashStrategyBean {

    private boolean merged;

    private int maxLogRow;

    private boolean enableRecordAnrMainStack;

    private boolean enableCatchAnrTrace;

    public void setMerged(boolean merged) {
        this.merged = merged;
    }

    public void setMaxLogRow(int maxLogRow) {
        this.maxLogRow = maxLogRow;
    }

    public void setEnableRecordAnrMainStack(boolean enable) {
        this.enableRecordAnrMainStack = enable;
    }

    public void setEnableCatchAnrTrace(boolean enable) {
        this.enableCatchAnrTrace = enable;
    }
}
