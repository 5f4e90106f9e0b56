/*
 * Holds the millisecond settings for lag monitoring, with defaults of a 200 ms threshold, a 52 ms
 * sampling interval and 3000 ms of total collection.
 */
package com.tencent.rmonitor.looper.provider;

public class LagParam {

    // 启动卡顿监控的阈值
    public long threshold = 200;
    // 最大堆栈收集总时间
    public long maxCollectStackDurationInMs = 3000;

    // 堆栈收集间隔
    public long collectStackIntervalInMs = 52;

    /**
     * A null source leaves every field unchanged.
     */
    public void copyFrom(LagParam param) {
        if (param == null) {
            return;
        }

        this.threshold = param.threshold;
        this.maxCollectStackDurationInMs = param.maxCollectStackDurationInMs;
        this.collectStackIntervalInMs = param.collectStackIntervalInMs;
    }

    public void reset() {
        this.threshold = 200;
        this.maxCollectStackDurationInMs = 3000;
        this.collectStackIntervalInMs = 52;
    }

    @Override
    public String toString() {
        // Prints the threshold, then the interval, then the max duration, e.g. [200,52,3000] for
        // the defaults.
        return "[" + threshold + ","
                + collectStackIntervalInMs + ","
                + maxCollectStackDurationInMs + "]";
    }

}
