/*
 * Groups the integer and string constants used to build video-ad playback reports: content-type
 * codes, reasons playback ended or started, full-screen flag values, the key names placed in
 * report parameter maps, and online or offline play source codes. Each nested interface holds only
 * fields, which Java makes public static final, so callers use them as Constants.EndType.COMPLETE
 * and the like without an instance.
 */
package com.tencent.qqlive.qadreport.universal.report.vr;

public class Constants {

    /**
     * Codes for what is being played, from 0 for ordinary video up to 8. As compile-time int
     * constants they are copied into the calling classes, so renumbering one means rebuilding
     * those callers too.
     */
    public interface ContentType {
        int VIDEO_NORMAL = 0;
        /**
         * 视频插片广告
         */
        int IN_FRAME_AD = 1;
        /**
         * feed广告
         */
        int FEED_AD = 2;
        /**
         * 开屏广告
         */
        int SPLASH_AD = 3;

        /**
         * 焦点图广告
         */
        int FOCUS_AD = 4;

        /**
         * 焦点图动画类广告
         */
        int FOCUS_AD_ANIM = 5;

        /**
         * 插片贺岁广告
         */
        int IN_FRAME_CNY = 6;

        /**
         * 彩蛋海报广告
         */
        int EASTER_EGG_PLAYER = 7;

        /**
         * 用户中心banner广告
         */
        int USER_CENTER_BANNER = 8;
    }

    /**
     * End reasons start at 1, so 0 is not one of these values. Types 3 and 4 both mean the ad
     * stopped early; they differ in whether the skip control or the detail button caused it.
     */
    public interface EndType {
        /**
         * 播放失败
         */
        int FAILED = 1;
        /**
         * 播放完成
         */
        int COMPLETE = 2;
        /**
         * 点击跳过，视频广告中断
         */
        int INTERRUPT = 3;
        /**
         * 点击按钮详情页，视频广告中断
         */
        int MAX_VIEW_END = 4;
    }

    /**
     * Unlike EndType, start reasons begin at 0 with the first play after loading, so an int left
     * at its default already equals START.
     */
    public interface StartType {
        /**
         * 视频加载后的第一次播放
         */
        int START = 0;
        /**
         * 被动暂停后的开始播放（播放源头跳转/退到后台后重新回到前台）
         */
        int RESUME = 1;
        /**
         * 播放结束后重新开始播放
         */
        int RESTART = 2;
    }

    /**
     * Full-screen state is sent as the strings "1" and "0" rather than as a boolean.
     */
    public interface VRReportFullScreenValue {
        String FULL_SCREEN = "1";
        String NOT_FULL_SCREEN = "0";
    }


    /**
     * Key names for entries in a report parameter map. AD_EXIT_POSITION and EXIT_POSITION hold the
     * same string, so a value put under one is the value read or replaced under the other.
     */
    public interface VRReportKeys {
        /**
         * V网错误码
         */
        String ERROR_CODE = "error_code";
        /**
         * pcgid
         */
        String FLOW_ID = "flow_id";
        /**
         * 广告VID
         */
        String AD_VID = "ad_vid";
        /**
         * 素材播放进度
         */
        String PLAY_TIME = "playtime";
        /**
         * 视频播放结束事件类型
         */
        String END_TYPE = "end_type";
        /**
         * 视频素材播放开启事件类型
         */
        String START_TYPE = "start_type";
        /**
         * 视频广告时长
         */
        String AD_DURATION = "ad_duration";
        /**
         * 广告是否已经退出
         */
        String AD_EXIT_POSITION = "ad_exit_position";
        /**
         * 广告曝光位置
         */
        String EXIT_POSITION = "ad_exit_position";
        /**
         * 是否是全屏状态
         */
        String IS_FULLSCREEN = "is_fullscreen";
        // 以下为用于视频内全屏广告时长逻辑上报
        /**
         * 内容类型
         */
        String CONTENT_TYPE_AD = "content_type_ad";
        /**
         * 广告播放时长
         */
        String AD_PLAY_TIME = "ad_playtime";
        /**
         * 广告展示时长
         */
        String AD_SHOW_TIME = "ad_showtime";
        /**
         * 广告展示的位置上报
         */
        String AD_IN_POSITION = "ad_in_position";
        /**
         * 广告展示的位置上报
         */
        String AD_OUT_POSITION = "ad_out_position";
        /**
         * sessionId
         */
        String AD_SESSION_ID = "session_id";
        /**
         * 是否静音
         */
        String AUTO_MUTE = "auto_mute";
        /**
         * 广告影响原因
         */
        String AD_IMPEND_REASON = "ad_impend_reason";

        //以下为了区分是否分流改版
        /**
         * 播放在线还是离线标识
         */
        String AD_PLAY_SOURCE = "ad_play_source";
        /**
         * 业务类型
         */
        String BIZ_TYPE = "biz_type";
        //以下存储实际真实的时间
        /**
         *  视频开始实际真是播放时间
         */
        String AD_PLAY_START_TIME = "ad_play_start_time";
        // 以下兼容云开发广告
        /**
         * 渠道id上报
         */
        String AD_POST_SOURCE = "ad_post_source";
        /**
         * 投放位置标识
         */
        String AD_POST_IDX = "ad_post_idx";
    }

    /**
     * Play source codes start at 1, so 0 matches neither online nor offline.
     */
    public interface PlaySource {
        int ONLINE = 1;
        int OFFLINE = 2;
    }
}
