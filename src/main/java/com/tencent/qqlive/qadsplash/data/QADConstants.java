/*
 * Groups the splash-ad module's shared constants: three string values and a set of source-retained
 * annotation types whose int or String members serve as named values for report actions, price
 * modes, UI styles, close reasons, click actions, launch sources and resource types. The members
 * are implicitly public static final compile-time constants, so callers get their values inlined.
 * The annotations themselves leave no trace at runtime, except ResourceType, which has no
 * retention policy. QADOrder's uiType, clickActionType, orderSourceType and orientationType hold
 * values from these sets.
 */
package com.tencent.qqlive.qadsplash.data;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 开屏广告模块常量类
 */

public class QADConstants {

    /**
     * 首页的启动方式key
     */
    public static final String LAUNCH_WAY = "launchWay";

    /**
     * 广告Tag默认提示文字
     */
    public static final String DEFAULT_ICON_TEXT = "\u5e7f\u544a";

    /**
     * 预加载状态
     */
    public static final String ALREADY_WIFI_PRELOAD = "\u5df2WIFI\u9884\u52a0\u8f7d";

    /**
     * 开屏策略上报action状态
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface SplashReportType {

        /**
         * Report actions numbered 1 through 6. Each one pairs with a report field that QADOrder
         * copies from the order's report info: click, effect, exposure, origin exposure and empty.
         */
        int CLICK_REPORT = 1;
        int EFFECT_REPORT = 2;
        int EXPOSURE_REPORT = 3;
        int ORIGIN_EXPOSURE_REPORT = 4;
        int EMPTY_REPORT = 5;
        int INTER_EMPTY_REPORT = 6;
    }

    /**
     * 开屏计费模式
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface SplashPriceMode {

        /**
         * Price mode codes 0 and 1, matching splashAdPriceMode, which
         * QADOrder.descSplashAdLinkInfo prints as PriceMode.
         */
        int PRICE_MODE_CPM = 0;
        int PRICE_MODE_CPD = 1;
    }


    /**
     * Codes for the stages of selecting a splash order: fetch, no ad, and polling finished.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface SplashOrderSelectState {
        int ON_START = 1; // 拉取开屏
        int ON_NONAD = 2; // 无广告
        int ON_END = 3;   // 轮询结束
    }


    /***
     * 开屏UI展示类型,枚举值与 @{com.tencent.qqlive.ona.protocol.jce.SplashUIType}保持一致
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface SplashUIType {
        /**
         * QADOrder.uiType copies splashAdOrderInfo.splashUIType directly, so the order's value is
         * compared against these codes.
         */
        int FULL_SCREEN_PIC = 0;  // 普通图片样式
        int VID_VIDEO = 1;   // 视频样式
        int RICH_MEDIA = 2; // 富媒体样式
    }

    /***
     * 开屏关闭类型,枚举值与 @{com.tencent.qqlive.ona.protocol.jce.SplashCloseType }保持一致
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface SplashCloseType {
        /**
         * Close types run 1 to 6. Values 4 to 6 describe launches where no splash was shown, for
         * three different reasons.
         */
        int SHOW_END = 1;             // 开屏展示完毕 主动关闭
        int USER_SKIP = 2;            // 跳过
        int CLICK_JUMP = 3;         // 点击 跳转
        int NO_AD_SELECT_NONE = 4;    // 首页出现 但是没有开屏
        int NO_AD_TIME_OUT = 5;       // 启动 但是没有开屏
        int NO_AD_SYSTEM_RECOVER = 6; // onRestart 系统回到前台 但是没有开屏
    }

    /**
     * 点击触发动作
     * 保持 跟 AdActionItem中的adActionType 一致
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface SplashAdClickActionType {
        /**
         * QADOrder.clickActionType takes splashActionType from the server unchanged. These codes
         * are not contiguous (0–4, then 7, then 100–103), so a lookup must not assume a dense
         * range.
         */
        int CLICK_ACTION_OPNE_H5 = 0; // 打开H5
        int CLICK_ACTION_DOWNLOAD = 1;// 打开下载
        int CLICK_ACTION_OPEN_APP = 2; // 打开应用
        int CLICK_ACTION_OPEN_JDH5 = 3; // 打开腾讯定向处理的H5

        //双跳链接，打开应用的链接，这里打开应用是指微信或其他
        int CLICK_ACTION_DOUBLELINK_OPEN_APP = 4;


        int CLICK_ACTION_OPEN_HAP_APP = 7;  //打开鸿蒙应用
        int CLICK_ACTION_OPEN_WX = 100;           // 打开微信
        int CLICK_ACTION_OPEN_NATIVE_PAGE = 101; // 腾讯视频内部Native页面
        //真正的小程序，需要手动填充唤起页面路径,跟 CLICK_ACTION_OPEN_WX 的区别是 CLICK_ACTION_OPEN_WX 直接唤起微信页面
        int CLICK_ACTION_MINI_PROGRAM = 102;
        //腾讯视频传感器场景的OpenCanvas小程序，需要手动填充唤起页面路径
        int CLICK_ACTION_OPEN_CANVAS = 103;
    }


    /**
     * QADOrder.orientationType starts at VERTICAL, and parseOrder never changes it.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface SplashH5LandingOrientation {
        /**
         * 竖屏落地页
         */
        int VERTICAL = 1;
        /**
         * 表示横竖屏落地页都适配
         */
        int VERTICAL_AND_HORIZONTAL = 2;
    }

    /**
     * 开屏广告关闭原因
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface SplashAdCloseType {
        /**
         * Close causes start at 0, unlike SplashCloseType, which starts at 1. The two sets must
         * not be mixed up.
         */
        int CAUSE_PLAY_END = 0;         // 播放结束关闭
        int CAUSE_USER_SKIP = 1;        // 用户点击跳过
        int CAUSE_SPLASH_IS_CLOSED = 2;// 开屏已关闭，切后台再回到前台等,导致再次拉起开屏而关闭
        int CAUSE_JUMP_EASTER_EGG_PAGE = 3; // 跳转彩蛋页
        int CAUSE_SHOW_BITMAP_BUT_ERROR = 4; // 开屏bitmp数据不存在,从网络获取,但失败了,不显示了
        int CAUSE_SPLASH_AD_LOADER_OR_ORDER_NULL = 5; // 开屏加载器或订单为空
        int CAUSE_SWITCH_FRONT_SPLASH_DELAY_TIME_OVER = 6; //切前的开屏延时时间超限
        int CAUSE_SWITCH_FRONT_LOAD_IMAGE_FAIL = 7; // 播放切前开屏图片加载失败
        int CAUSE_VIDEO_ERROR_AND_LOAD_IMAGE_FAIL = 8; // 视频加载失败了,图片没加载
        int CAUSE_AD_CLICK_FROM_FULL_SCREEN_CLICK = 9; //来自全屏点击（3d Touch)点击广告
        int CAUSE_BROKEN_VIDEO_SHOWING = 10; //出现了异常的view
    }

    /**
     * QADOrder.orderSourceType is read from splashUID.orderSourceType and compared against these
     * two source codes.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface SplashAdOrderSourceType {
        /**
         * 广告联盟的js请求
         */
        int ORDER_SOURCE_SPA = 1;
        /**
         * 广点通的插屏向开屏透传广告
         */
        int ORDER_SOURCE_AP_PLATFORM = 2;
    }


    /**
     * Codes that tell how a target app or page was launched, from 1 to 4.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface From {
        /**
         * {@link From#FROM_APP_CLIENT} 客户端拉起。
         */
        int FROM_APP_CLIENT = 1;
        /**
         * {@link From#FROM_H5} H5拉起。
         */
        int FROM_H5 = 2;
        /**
         * {@link From#FROM_APP_DIRECT} 直接拉起目标 App 。
         */
        int FROM_APP_DIRECT = 3;
        int FROM_CONFIRM = 4; // 直接拉起 App, 客户端处理拉起 App 弹窗。
    }

    /**
     * Launch source codes. ICON, at 0, is the default.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface StartFrom {
        int ICON = 0; // 默认 icon 启动
        int WX = 1;   // 广点通微信渠道
        int QQ = 2;   // 广点通QQ渠道
        int PUSH = 3; // push 启动
        int OTHERS = 4; // 其他外部启动渠道
    }

    /**
     * Leave-flow states. LEAVE_IMMEDIATELY skips the normal leave flow, per its comment, while the
     * others follow one another through dialog, jump and landing-page closing.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface LeaveSplashViewType {

        // 直接关闭
        int LEAVE_NORMAL = 1;
        // 直接跳走,不走leave流程
        int LEAVE_IMMEDIATELY = 2;
        // 对话框弹出
        int DIALOG_SHOW = 3;

        int BEFORE_JUMP = 4;

        int JUMP_LANDING_PAGE = 5;

        int NO_PLACE_TO_JUMP = 6;

        int CLOSE_LANDING_PAGE = 7;
    }


    /**
     * Content type codes start at 3 rather than 0.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface AdContentType {
        // 静态/动态
        int SPLASH = 3;

        // 单次贴片增强视频
        int ONESHOT_FOCUS_VIDEO = 4;

        // 单次贴片增强动效
        int ONESHOT_FOCUS_ANIMATION = 5;
    }

    // 静态图片类型
    @Retention(RetentionPolicy.SOURCE)
    public @interface AdPicTypeInt {
        /**
         * Still-image format codes, from 1 to 3.
         */
        int DEFAULT = 1;
        int SHARP = 2;
        int WEBP = 3;
    }


    /**
     * 插屏普通贴片选择类型
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface LocalSelectType {
        /**
         * Selection mode for the normal insertion ad: 0 for normal, 1 for pre.
         */
        int NORMAL = 0;
        int PRE = 1;
    }
    /**
     * 一次性广告贴片的类型
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface OneShotPlusType {
        /**
         * NONE is 0, so an int field left at its default already means "no one-shot type".
         */
        int PIC = 1;
        int VIDEO = 2;
        int NONE = 0;
    }
    public @interface ResourceType {
        String PIC = "1";   // 图片
        String VIDEO = "2"; // 视频
        String H5 = "3";    // H5
        String MINI_PROGRAME = "4"; // 小程序
    }

    /**
     * App启动方式
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface LaunchWay{
        /**
         * String values for the launch-way flag, stored under the LAUNCH_WAY key. "1" means cold
         * and "2" means hot.
         */
        String COLD = "1";
        String HOT = "2";
    }

}
