/*
 * Shared constants for the split-screen follow ad: the container's background colour, corner
 * radius and margins, and the event codes the split-ad handler receives. QAdSpitProxyListener
 * posts the countdown-start (3), show-ad (4) and play-status-dialog (6) codes.
 */
package com.tencent.qqlive.mediaad.controller.split;

import androidx.annotation.IntDef;

import com.tencent.qqlive.qaduikit.feed.utils.QAdUIUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 浮层广告相关定义
 */
public class SplitAdDefine {

    //浮层广告容器大小和背景的定义
    public static final String SPLIT_AD_CONTAINER_BG = "#3A3A3D";
    /**
     * Sizes are converted by QAdUIUtils.dip2px once, when this class is initialized, and are not
     * recomputed afterwards.
     */
    public static final int SPLIT_AD_CONTAINER_RADIUS = QAdUIUtils.dip2px(12.0f);

    /**
     * The margins are uneven: 8 left, 44 top, 16 bottom and 30 right are passed to dip2px, so the
     * container sits further from the top and right edges.
     */
    public static final int SPLIT_AD_CONTAINER_MARGIN_LEFT = QAdUIUtils.dip2px(8.0f);
    public static final int SPLIT_AD_CONTAINER_MARGIN_TOP = QAdUIUtils.dip2px(44.0f);
    public static final int SPLIT_AD_CONTAINER_MARGIN_BOTTOM = QAdUIUtils.dip2px(16.0f);
    public static final int SPLIT_AD_CONTAINER_MARGIN_RIGHT = QAdUIUtils.dip2px(30.0f);

    /**
     * 浮层广告控制事件
     */
    @IntDef({SplitFollowAdEvent.AD_EVENT_INIT,
            SplitFollowAdEvent.AD_EVENT_LOAD_AD,
            SplitFollowAdEvent.AD_EVENT_START_COUNT_DOWN,
            SplitFollowAdEvent.AD_EVENT_SHOW_AD,
            SplitFollowAdEvent.AD_EVENT_PLAY_STATUS_CHANGE,
            SplitFollowAdEvent.AD_EVENT_PLAY_STATUS_DIALOG_SHOW,
            SplitFollowAdEvent.AD_EVENT_CLOSE_AD})
    @Retention(RetentionPolicy.SOURCE)
    public @interface SplitFollowAdEvent {
        /**
         * 初始化
         */
        int AD_EVENT_INIT = 1;
        /**
         * 加载广告
         */
        int AD_EVENT_LOAD_AD = 2;
        /**
         * 开始倒计时
         */
        int AD_EVENT_START_COUNT_DOWN = 3;
        /**
         * 展示浮层广告
         */
        int AD_EVENT_SHOW_AD = 4;
        /**
         * 播放状态变化
         */
        int AD_EVENT_PLAY_STATUS_CHANGE = 5;
        /**
         * 播放状态切换提示弹框
         */
        int AD_EVENT_PLAY_STATUS_DIALOG_SHOW = 6;
        /**
         * 关闭浮层广告
         */
        int AD_EVENT_CLOSE_AD = 7;
    }
}
