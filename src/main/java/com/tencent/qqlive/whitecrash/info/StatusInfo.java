package com.tencent.qqlive.whitecrash.info;

/**
 * What to do once a white-list rule matched: report sample rate, wait, exit, or recreate the page.
 */
public class StatusInfo {
    public float sampleRate;
    public long waitTime;
    public boolean closeable;
    public boolean pageResume;

    @Override
    public String toString() {
        return "StatusInfo{sampleRate=" + sampleRate + ", waitTime=" + waitTime
                + ", closeable=" + closeable + ", pageResume=" + pageResume + "}";
    }
}
