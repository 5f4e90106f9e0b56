/*
 * Defines the int constants that ad components exchange: PlayerStates for a player's current
 * state, and EventType for the message codes that QAdEventManager.sendEvent passes to
 * IQAdEvent.onEvent. Both are Android IntDef annotations with SOURCE retention. Lint checks that
 * parameters and fields annotated with them only receive listed values, but at runtime they are
 * plain ints and nothing is checked. The outer class holds no state and only groups the two
 * annotations.
 */
package com.tencent.qqlive.qadcore.event;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class QAdEventConfig {

    /**
     * 播放器状态
     */
    @IntDef({
            // This IntDef list is what lint checks against, so any constant added to the interface
            // below must also be listed here, or passing it where @PlayerStates is required is
            // flagged.
            PlayerStates.STATE_NONE,
            PlayerStates.STATE_LOADING,
            PlayerStates.STATE_PREPARED,
            PlayerStates.STATE_PLAYING,
            PlayerStates.STATE_COMPLETION,
            PlayerStates.STATE_STOPED,
            PlayerStates.STATE_PAUSED,
            PlayerStates.STATE_ERROR
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface PlayerStates {
        // Zero, so an int field or array slot that was never assigned reads as this state.
        int STATE_NONE = 0;
        int STATE_LOADING = 1;
        int STATE_PREPARED = 2;
        int STATE_PLAYING = 3;
        int STATE_COMPLETION = 4;
        int STATE_STOPED = 5;
        int STATE_PAUSED = 6;
        // Highest state; the values run 0 to 7 with no gaps, so a new state would take 8 and needs
        // an entry in the IntDef list above as well.
        int STATE_ERROR = 7;
    }

    /**
     * Values run 0 to 43 and each is used once, but not in declaration order: DETACH_FROM_WINDOW
     * is 12 and ATTACH_TO_WINDOW is 13, and CLOSE_DIALOG_CLICKED is 32 although it is declared
     * after SHOW (33) and HIDE (34). Receivers compare the number, not the position, so existing
     * values must stay fixed. A new event would take 44 and must be added both to this list and as
     * a constant below. Because retention is SOURCE, a receiver can still be handed any int at
     * runtime.
     */
    @IntDef({EventType.AD_PLAYER_STATUS_UNKNOW,
    EventType.AD_PLAYER_STATUS_START,
    EventType.AD_PLAYER_STATUS_VIDEO_PREPARED,
    EventType.AD_PLAYER_STATUS_ERROR,
    EventType.AD_PLAYER_STATUS_UPDATE,
    EventType.AD_PLAYER_PAUSE_CALLBACK,
    EventType.AD_PLAYER_RESUME_CALLBACK,
    EventType.AD_PLAYER_ERROR_CALLBACK,
    EventType.AD_PLAYER_COMPLETE_CALLBACK,
    EventType.AD_PLAYER_CLICK_CALLBACK,
    EventType.AD_STATUS_FEED_BACK,
    EventType.AD_STATUS_MOVE_IDLE,
    EventType.AD_STATUS_ATTACH_TO_WINDOW,
    EventType.AD_STATUS_DETACH_FROM_WINDOW,
    EventType.AD_STATUS_REPLAY_VIDEO,
    EventType.AD_STATUS_CELL_DESTORY,
    EventType.AD_STATUS_WINDOW_VISIBILITY_CHANGED,
    EventType.AD_STATUS_SELECT,
    EventType.AD_STATUS_VIEW_EXPOSURE,
    EventType.AD_PLAYER_FEED_BACK_CALLBACK,
    EventType.AD_PLAYER_FULL_SCREEN_CALLBACK,
    EventType.AD_PLAYER_BACK_CALLBACK,
    EventType.AD_PLAYER_CREATED_CALLBACK,
    EventType.AD_PLAYER_IMMERSIVE_PRAISE,
    EventType.AD_STATUS_IMMERSIVE_PRAISE_UI_CHANGE,
    EventType.AD_STATUS_PURE_AD_START,
    EventType.AD_STATUS_PURE_AD_STOP,
    EventType.AD_STATUS_REMOVE_ITEM,
    EventType.AD_DOWNLOAD_STATE_CHANGE,
    EventType.AD_INSTALL_STATE_CHANGE,
    EventType.AD_UPDATE_ACTION_TEXT,
    EventType.AD_UPDATE_ACTION_ICON,
    EventType.AD_SHOW_CLOSE_DIALOG,
    EventType.AD_HIDE_CLOSE_DIALOG,
    EventType.AD_CLOSE_DIALOG_CLICKED,
    EventType.AD_GAIN_REWARD,
    EventType.AD_STATUS_LEFT_SLIDE,
    EventType.AD_FEED_CLOSE_BTN_CLICKED,
    EventType.AD_STATUS_IMMERSIVE_SCREEN_CHANGE,
    EventType.AD_STATUS_IMMERSIVE_ENTER_LAND_PAGE,
    EventType.AD_FEED_MID_AD_AUTO_DISMISS,
    EventType.AD_FEED_VIEW_SIZE_CHANGED,
    EventType.AD_FEED_MUTE_ICON_CLICKED,
    EventType.AD_FEED_MUTE_CHANGED})
    @Retention(RetentionPolicy.SOURCE)
    public @interface EventType {

        /**
         * 播放器默认状态
         */
        int AD_PLAYER_STATUS_UNKNOW = 0;

        /**
         * 播放器开始播放
         */
        int AD_PLAYER_STATUS_START = 1;

        /**
         * 准备播放
         */
        int AD_PLAYER_STATUS_VIDEO_PREPARED = 2;

        /**
         * 播放错误
         */
        int AD_PLAYER_STATUS_ERROR = 3;

        /**
         * 播放更新
         */
        int AD_PLAYER_STATUS_UPDATE = 4;

        /**
         * 暂停点击回调
         */
        int AD_PLAYER_PAUSE_CALLBACK = 5;

        /**
         * 继续播放点击回调
         */
        int AD_PLAYER_RESUME_CALLBACK = 6;

        /**
         * 播放错误回调
         */
        int AD_PLAYER_ERROR_CALLBACK = 7;

        /**
         * 播放视频试看时间完结回调
         */
        int AD_PLAYER_COMPLETE_CALLBACK = 8;

        /**
         * 播放视频点击回调
         */
        int AD_PLAYER_CLICK_CALLBACK = 9;

        /**
         * 点击feedback回调
         */
        int AD_STATUS_FEED_BACK = 10;

        /**
         * 状态回到空闲状态
         */
        int AD_STATUS_MOVE_IDLE = 11;

        /**
         * Viewholder 绑定到 Windows 回调
         */
        int AD_STATUS_ATTACH_TO_WINDOW = 13;

        /**
         * Viewholder 从 Windows 解绑回调
         */
        int AD_STATUS_DETACH_FROM_WINDOW = 12;

        /**
         * Replay CallBack !!
         */
        int AD_STATUS_REPLAY_VIDEO = 14;

        /**
         * 销毁详情页
         */
        int AD_STATUS_CELL_DESTORY = 15;

        /**
         * Viewholder Window visibility changed CallBack !!
         */
        int AD_STATUS_WINDOW_VISIBILITY_CHANGED = 16;

        /**
         * Cell 被选中回调
         */
        int AD_STATUS_SELECT = 17;

        /**
         * 广告曝光回调！
         */
        int AD_STATUS_VIEW_EXPOSURE = 18;

        /**
         * 滑屏反馈按钮START
         */
        int AD_PLAYER_FEED_BACK_CALLBACK = 19;

        /**
         * Video Page 全屏按钮点击回调
         */
        int AD_PLAYER_FULL_SCREEN_CALLBACK = 20;

        /**
         * Video Page 返回按钮点击事件回调
         */
        int AD_PLAYER_BACK_CALLBACK = 21;

        /**
         * 播放器创建回调(OnCreate)
         */
        int AD_PLAYER_CREATED_CALLBACK = 22;

        /**
         * 沉浸式视频点赞按钮点击回调
         */
        int AD_PLAYER_IMMERSIVE_PRAISE = 23;

        /**
         * 沉浸式视频点赞UI刷新回调
         */
        int AD_STATUS_IMMERSIVE_PRAISE_UI_CHANGE = 24;

        /**
         * 纯广告页面开始播放回调
         */
        int AD_STATUS_PURE_AD_START = 25;

        /**
         * 纯广告页面停止播放回调
         */
        int AD_STATUS_PURE_AD_STOP =26;

        /**
         * 广告item 删除回调
         */
        int AD_STATUS_REMOVE_ITEM = 27;

        /**
         * 下载状态变更回调
         */
        int AD_DOWNLOAD_STATE_CHANGE = 28;

        /**
         * 安装状态变更回调
         */
        int AD_INSTALL_STATE_CHANGE = 29;

        /**
         * 刷新行动按钮文字
         */
        int AD_UPDATE_ACTION_TEXT = 30;

        /**
         * 刷新行动按钮icon
         */
        int AD_UPDATE_ACTION_ICON = 31;

        /**
         * 显示关闭弹框通知
         */
        int AD_SHOW_CLOSE_DIALOG = 33;

        /**
         * 隐藏关闭弹框通知
         */
        int AD_HIDE_CLOSE_DIALOG = 34;

        /**
         * 关闭弹框
         */
        int AD_CLOSE_DIALOG_CLICKED = 32;



        //激励视频
        /**
         * 发放激励
         */
        int AD_GAIN_REWARD = 35;

        /**
         * 滑动切回<激励任务>
         */
        int AD_STATUS_LEFT_SLIDE = 36;

        /**
         * 信息流关闭按钮点击
         */
        int AD_FEED_CLOSE_BTN_CLICKED = 37;

        /**
         * 沉浸式 单双列进退状态通知
         */
        int AD_STATUS_IMMERSIVE_SCREEN_CHANGE = 38;

        /**
         * 沉浸式 着陆页落地
         */
        int AD_STATUS_IMMERSIVE_ENTER_LAND_PAGE = 39;

        /**
         * 信息流 视频半屏广告自动消失事件，一般是不可再次显示的
         */
        int AD_FEED_MID_AD_AUTO_DISMISS = 40;

        /**
         * 信息流 cell的大小发生改变
         */
        int AD_FEED_VIEW_SIZE_CHANGED = 41;

        /**
         * 信息流 底部静音icon点击
         */
        int AD_FEED_MUTE_ICON_CLICKED = 42;

        /**
         * 信息流 静音状态发生改变
         */
        int AD_FEED_MUTE_CHANGED = 43;

    }
}
