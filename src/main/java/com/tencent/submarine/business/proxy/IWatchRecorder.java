/*
 * Read-only watch statistics as ints: durations and video counts per launch, for today and in
 * total.
 */
package com.tencent.submarine.business.proxy;

public interface IWatchRecorder {

    /**
     * 启动时长
     */
    int launchDuration();

    /**
     * 总时长
     */
    int totalDuration();

    /**
     * 总视频数
     */
    int totalVV();

    /**
     * 今天时长
     */
    int todayDuration();

    /**
     * 今天视频数
     */
    int todayVV();

    /**
     * 启动视频
     */
    int launchVV();
}
