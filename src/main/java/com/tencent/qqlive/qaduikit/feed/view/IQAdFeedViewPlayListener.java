package com.tencent.qqlive.qaduikit.feed.view;

import com.tencent.qqlive.qadcore.data.AdPlayerData;

/**
 * Playback events for a feed ad's video, including mute toggles from the cover's bottom template.
 */
public interface IQAdFeedViewPlayListener {

    /**
     * 视频播放开始
     * @param data 播放数据
     */
    void onPlayStart(AdPlayerData data);

    /**
     * 视频播放出错
     */
    void onPlayError();

    /**
     * 自动播放：封面底部摸版 静音按钮状态变化
     *
     * @param isMute 当前是否静音
     */
    void onMuteChanged(boolean isMute);
}
