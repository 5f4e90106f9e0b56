/*
 * Immutable record of one worker's download figures, set once through the constructor and printed
 * on one line by toString. DownloadStatsBuilder holds the same values as public mutable fields,
 * which a worker can update while it runs.
 */
package com.tencent.tkd.downloader.core;

/**
 * Timings and counts of one worker's download, in milliseconds and bytes per millisecond.
 */
public final class DownloadStats {
    public final String workerIds;
    public final long requestTime;
    public final long usedTime;
    public final long totalTime;
    public final long writeTime;
    public final long retryWait;
    public final int retryCount;
    public final int redirectCount;
    public final long speed;
    public final long sliceStart;
    public final long sliceEnd;

    public DownloadStats(String workerIds, long requestTime, long usedTime, long totalTime, long writeTime,
            long retryWait, int retryCount, int redirectCount, long speed, long sliceStart, long sliceEnd) {
        this.workerIds = workerIds;
        this.requestTime = requestTime;
        this.usedTime = usedTime;
        this.totalTime = totalTime;
        this.writeTime = writeTime;
        this.retryWait = retryWait;
        this.retryCount = retryCount;
        this.redirectCount = redirectCount;
        this.speed = speed;
        this.sliceStart = sliceStart;
        this.sliceEnd = sliceEnd;
    }

    @Override
    public String toString() {
        // Each field appears once with a short label. The slice bounds print as
        // [sliceStart-sliceEnd], so start 0 and end 1023 give "slice=[0-1023]".
        return "workers=" + workerIds + ", request=" + requestTime + ", used=" + usedTime + ", total="
                + totalTime + ", write=" + writeTime + ", retryWait=" + retryWait + ", retries="
                + retryCount + ", redirects=" + redirectCount + ", speed=" + speed + ", slice=["
                + sliceStart + "-" + sliceEnd + "]";
    }

    /** The values a worker adds up while it runs. */
    public static final class DownloadStatsBuilder {
        /**
         * Starts as an empty string rather than null. Every numeric field starts at 0, so a worker
         * can add to the totals without setting them first.
         */
        public String workerIds = "";
        public long requestTime;
        public long usedTime;
        public long totalTime;
        public long writeTime;
        public long retryWait;
        public int retryCount;
        public int redirectCount;
        public long speed;
        public long sliceStart;
        public long sliceEnd;
    }
}
