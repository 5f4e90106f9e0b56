/*
 * Holds four public playback and display settings for a feed card, all set together by the
 * constructor and open to direct reads and writes afterwards.
 */
package com.tencent.qqlive.qaduikit.feed.model;

/**
 * 信息流控制类，主要做一些配置控制
 */
public class QAdFeedProperty implements IQAdItem {

    // 是否自动播放
    public boolean autoPlay;
    // 是否自动播放下一个视频
    public boolean autoPlayNext;
    // 是否显示倒计时
    public boolean showCountDown;
    // 卡片展示时长
    public int duration;

    /**
     * Values are stored as given; duration gets no unit or range check here.
     */
    public QAdFeedProperty(boolean autoPlay, boolean autoPlayNext, boolean showCountDown, int duration) {
        this.autoPlay = autoPlay;
        this.autoPlayNext = autoPlayNext;
        this.showCountDown = showCountDown;
        this.duration = duration;
    }
}
