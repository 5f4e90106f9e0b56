/*
 * Groups the integer and string codes that ad playback code passes around for play mode, ad slot
 * type, screen mode, scene style, VIP state, video format, strategy parameter keys, pause ad type
 * and offline network type. Each group is an annotation interface, and the fields of an annotation
 * interface are implicitly public static final constants. The annotations have SOURCE retention,
 * so the compiler drops them. They serve only as typed markers on int or String parameters.
 */
package com.tencent.qqlive.qaddefine;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 广告VideoInfo相关的一些定义
 */
public class QAdVideoInfoDefine {

    /**
     * 广告播放模式
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface QAdPlayMode {
        /**
         * Values are not in numeric order (HOTSPOT 8 precedes DLNA 6) and 5, 7 and 9 are absent. A
         * new mode therefore has to be checked against the whole list rather than taking the last
         * number plus one.
         */
        int QAD_PLAY_MODE_UNKNOWN = 0;
        int QAD_PLAY_MODE_NORMAL = 1;
        int QAD_PLAY_MODE_LIVE = 2;
        int QAD_PLAY_MODE_OFFLINE = 3;
        //关闭广告状态
        int QAD_PLAY_MODE_CLOSE = 4;
        int QAD_PLAY_MODE_HOTSPOT = 8;
        int QAD_PLAY_MODE_DLNA = 6;
        int QAD_PLAY_MODE_WHY_ME_DETAIL = 10;
        int QAD_PLAY_MODE_WHY_ME_TAB = 11;
        int QAD_PLAY_MODE_MULTI_CAMERA_VIDEO = 12;//多机位视频
        int QAD_PLAY_MODE_HOT_SPOT_NORMAL = 13; //AI热点+影视化(点播)
        int QAD_PLAY_MODE_HOT_SPOT_LIVE = 14; //AI热点+影视化(直播)
        int QAD_PLAY_MODE_VERTICAL_VIDEO = 15; //竖屏视频
        int QAD_PLAY_MODE_SUBMARINE_VIDEO = 16; //潜艇视频
    }

    /**
     * 广告类型定义
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface QAdType {
        /**
         * Slot codes skip 17 and 25, so the next free code cannot be read off the last entry.
         */
        int QAD_TYPE_UNKNOWN = 0;
        int QAD_TYPE_PRE = 1;
        int QAD_TYPE_PAUSE = 2;
        int QAD_TYPE_MIDDLE = 3;
        int QAD_TYPE_BACK = 4;
        int QAD_TYPE_ORAL_BROADCAST = 5;//口播广告
        int QAD_TYPE_IVB = 6; // 光影广告
        int QAD_TYPE_CORNER = 7; //原有的角标
        int QAD_TYPE_BARRAGE = 8; //弹幕广告
        int QAD_TYPE_LOADING = 9; //loading广告
        int QAD_TYPE_PROGRESS_BAR = 10; //通栏
        int QAD_TYPE_SUPER_CORNER = 11; //超级角标
        int QAD_TYPE_DEFINITION = 12; //权益广告
        int QAD_TYPE_BUY_WHILE_WATCH = 13; //带货广告
        int QAD_TYPE_CREATIVE_INSERTION = 14; //创意植入广告
        int QAD_TYPE_LIVE_CORNER = 15; //直播角标
        int QAD_TYPE_VIDEO_IN = 16; //视频中链
        int QAD_TYPE_HLS = 18;  //场景化广告
        int QAD_TYPE_STREAM_NESTED = 19;  //嵌套组件广告位
        int QAD_TYPE_UNION_RICH_MEDIA = 20;  //联合富媒体广告位
        int QAD_TYPE_REWARD_CONER = 21;  //任务系统角标
        int QAD_TYPE_EMPTY_REPORT = 22;//空上报广告
        int QAD_TYPE_REWARD_UNLOCK = 23;

        //{@link QAdType#QAD_TYPE_IVB} 和{@link QAdType#QAD_TYPE_MIDDLE}随片补量广告
        int QAD_TYPE_MIDDLE_FOLLOW = 24;
        //split player 独立广告位
        int QAD_TYPE_SPLIT_PLAYER = 26;
    }

    /**
     * 广告屏幕模式
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface QAdPlayerScreenMode {
        int QAD_PLAYER_SCREEN_MODE_UN_KNOWN = 0;
        int QAD_PLAYER_SCREEN_MODE_SMALL = 1;
        int QAD_PLAYER_SCREEN_MODE_FULL_SCREEN = 2;
        int QAD_PLAYER_SCREEN_MODE_PORTRAIT_FULL = 3;
    }

    /**
     * 场景风格
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface QAdSceneStyle {
        int QAD_SCENE_STYLE_UNKNOWN = 0;
        int QAD_SCENE_STYLE_NORMAL = 1;
        int QAD_SCENE_STYLE_NO_AD = 2;
        int QAD_SCENE_STYLE_FAKE_LIVE = 3;
    }

    /**
     * Vip状态的定义
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface QAdVipState {
        /**
         * Unknown is -1, below the not-logged-in value 0, so a zero default reads as not logged in
         * rather than unknown.
         */
        int QAD_VIP_STATE_UNKNOWN = -1;
        int QAD_VIP_STATE_NOT_LOGIN = 0;
        int QAD_VIP_STATE_LOGIN = 1;
        int QAD_VIP_STATE_HOLLY_WOOD_VIP = 2;
        int QAD_VIP_STATE_HOLLY_WOOD_VVIP = 8;
        int QAD_VIP_STATE_HOLLY_WOOD_VIP_SUPPLEMENTARY = 11;
    }

    /**
     * 视频类型定义
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface QAdVType {
        int QAD_DTYPE_UNKNOWN = 0;
        int QAD_DTYPE_M_P4 = 1;
        int QAD_DTYPE_P2P = 2;
        int QAD_DTYPE_HLS = 3;
        /**
         * Unlike the other three codes this one is a String, so it cannot share an int variable
         * with them.
         */
        String QAD_DTYPE_AUDIO = "audio";
    }

    /**
     * 播放策略信息
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface StrategyAdParams {
        String PLAY_STRATEGY = "PLAY_STRATEGY";
        String IS_SCROLL_ENABLE = "IS_SCROLL_ENABLE";
        String SUBMARINE_START_POSITION = "SUBMARINE_START_POSITION";
    }

    /**
     * 暂停广告类型
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface PauseAdType {
        /**
         * 0 is the unknown pause ad kind, so an unset int field reads as unknown.
         */
        int UNKNOWN_PAUSE_AD = 0;
        int GP_PAUSE_AD = 1;
        int SPA_PAUSE_AD = 2;
    }

    /**
     * 离线网络类型
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface QAdOfflineType {
        int QAD_OFFLINE_TYPE_ONLINE = 0;
        int QAD_OFFLINE_TYPE_WIFI = 1;
        int QAD_OFFLINE_TYPE_W_WAN = 2;
        int QAD_OFFLINE_TYPE_NOT_NETWORK = 3;
    }
}
