/*
 * Contract between a split-screen follow-ad manager and its host. The host sets a listener through
 * which the manager shows or closes the ad view, pauses or resumes the video, and reports
 * countdown start. The host in turn reports ad-load success and player play or pause changes.
 */
package com.tencent.qqlive.mediaad.controller.split;

import android.view.View;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface ISplitFollowAdMgr {

    //当前播放器状态
    @Retention(RetentionPolicy.SOURCE)
    @interface PlayStatus {
        //播放状态
        int PLAYER_STATE_PLAY = 1;
        //暂停状态
        int PLAYER_STATE_PAUSE = 2;
    }

    interface ISplitFollowAdListener {

        /**
         * 展示浮层广告
         */
        void showAd(View view);

        /**
         * 关闭浮层广告
         */
        void closeAd();

        /**
         * 暂停播放视频
         */
        void pauseVideo();

        /**
         * 恢复播放视频
         */
        void resumeVideo();

        /**
         * 浮层广告打开
         */
        void onAdCountDownStart();
    }

    /**
     * 监听浮层广告
     */
    void setSplitFollowAdListener(ISplitFollowAdListener listener);

    /**
     * 广告加载成功
     */
    void notifyLoadAdSuccess();

    /**
     * 播放状态变化通知
     */
    void notifyPlayStatusChange(@PlayStatus int playStatus);
}
