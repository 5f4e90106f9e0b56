/*
 * Groups the integer and string constant sets used by in-app ad code, each declared as a nested
 * annotation type whose members are implicitly public static final. The @IntDef and @StringDef
 * markers let Android lint flag an annotated parameter or field that receives a value outside the
 * listed set; they add no runtime checks. Values are unique only within one set, so 1 means a
 * different thing in each.
 */
package com.tencent.qqlive.mediaad.data;

import androidx.annotation.IntDef;
import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * @description: 端内一些常量定义
 */

public class QAdInsideAdConstance {

    /**
     * PLAY_TYPE values run from 1 to 7 and then jump to 10. Code must use the named constants
     * rather than assume a contiguous range or use the values as array indexes.
     */
    @IntDef(value = {PlayType.PLAY_TYPE_START,PlayType.PLAY_TYPE_PAUSE,PlayType.PLAY_TYPE_RESUME,
    PlayType.PLAY_TYPE_COMPLETE,PlayType.PLAY_TYPE_RESTART,PlayType.PLAY_TYPE_ERROR,
    PlayType.PLAY_TYPE_AUTOPLAY,PlayType.PLAY_TYPE_INTERRUPT})
    @Retention(RetentionPolicy.SOURCE)
    public @interface PlayType{

        int PLAY_TYPE_START = 1; //开始
        int PLAY_TYPE_PAUSE = 2; //暂停
        int PLAY_TYPE_RESUME = 3; //继续播放
        int PLAY_TYPE_COMPLETE = 4; //播放完成
        int PLAY_TYPE_RESTART = 5; //重新播放
        int PLAY_TYPE_ERROR = 6; //播放错误上报
        int PLAY_TYPE_AUTOPLAY = 7;//播放结束后触发自动播放
        int PLAY_TYPE_INTERRUPT = 10; //页面关闭中断播放

    }

    @IntDef(value = {MraidViewClickType.OPEN_CANVAS,MraidViewClickType.VIEW_MORE,MraidViewClickType.SKIP_CURRENT_AD,
                     MraidViewClickType.DO_CLICK_AND_THIRD_PARTY_REPORT,MraidViewClickType.DO_CLICK_REPORT,
                     MraidViewClickType.DO_RICH_MEDIA_VIEW_REPORT,MraidViewClickType.RICH_MEDIA_VIEW_DESTORY,
                     MraidViewClickType.RESUME_VIDEO,MraidViewClickType.PAUSE_VIDEO})
    @Retention(RetentionPolicy.SOURCE)
    public @interface  MraidViewClickType {

        int OPEN_CANVAS = 1; //打开画布
        int VIEW_MORE = 2; //查看详情
        int SKIP_CURRENT_AD = 3; //跳过当前广告
        int DO_CLICK_AND_THIRD_PARTY_REPORT = 4; //点击上报(点击宏上报)和三方上报
        int DO_CLICK_REPORT = 5; //点击上报
        int DO_RICH_MEDIA_VIEW_REPORT = 6; //曝光上报
        int RICH_MEDIA_VIEW_DESTORY = 7; //webview及其他相关view销毁
        int RESUME_VIDEO = 8; //恢复播放
        int PAUSE_VIDEO = 9; //暂停播放
    }

    @IntDef(value = {InsideViewTag.COUNT_DOWN_VIEW,InsideViewTag.DETAIL_VIEW})
    @Retention(RetentionPolicy.SOURCE)
    public @interface InsideViewTag {

        int COUNT_DOWN_VIEW = 1;
        int DETAIL_VIEW = 2;
    }


    /**
     * 给QAdRichWebView用的webview container的viewType
     */
    @IntDef(value = {WebViewType.WEBVIEW_TYPE_SDK,WebViewType.WEBVIEW_TYPE_APP})
    @Retention(RetentionPolicy.SOURCE)
    public @interface WebViewType {
        int WEBVIEW_TYPE_SDK = 1;
        int WEBVIEW_TYPE_APP = 2;
    }


    @IntDef(value = {DetailViewType.DETAIL_VIEW_TYPE_NORMAL, DetailViewType.DETAIL_VIEW_TYPE_REWARD, DetailViewType.DETAIL_VIEW_TYPE_REWARD_VIDEO_AD, DetailViewType.DETAIL_SUBMARINE_FOR_PORTRAIT_OPTIMIZE})
    public @interface DetailViewType{
        int DETAIL_VIEW_TYPE_NORMAL = 1;//普通样式，会支持倒计时终止功能
        int DETAIL_VIEW_TYPE_REWARD = 2;//激励下载样式
        int DETAIL_VIEW_TYPE_REWARD_VIDEO_AD = 3;//激励视频广告，详情页顶层的样式
        int DETAIL_SUBMARINE_FOR_PORTRAIT_OPTIMIZE = 4;//潜艇样式
    }

    /**
     * Values start at 1, so an unset int field holding 0 is not a listed EmptyOrderType and lint
     * flags it where the annotation applies.
     */
    @IntDef({EmptyOrderType.ORDER_TYPE_EMPTY, EmptyOrderType.ORDER_TYPE_SPA})
    @Retention(RetentionPolicy.SOURCE)
    public @interface EmptyOrderType {
        /**
         * 来自普通请求
         */
        int ORDER_TYPE_EMPTY = 1;

        /**
         * 虚拟请求获取
         */
        int ORDER_TYPE_SPA = 2;

    }

    /**
     * Distinguishes a resource given as a plain HTTP address (1) from one given as a zip address
     * (2).
     */
    @IntDef(value = {RichMediaUriType.TYPE_HTTP_URL, RichMediaUriType.TYPE_ZIP_URL})
    @Retention(RetentionPolicy.SOURCE)
    public @interface RichMediaUriType {
        int TYPE_HTTP_URL = 1;
        int TYPE_ZIP_URL = 2;
    }

    @Retention(RetentionPolicy.SOURCE)
    @StringDef(value = {
            CustomCmd.HIDE_MID_AD_COUNTDOWN,
            CustomCmd.START_SPLIT_SCREEN,
            CustomCmd.END_SPLIT_SCREEN,
            CustomCmd.IS_RICHMEDIA_VIDEO_PLAYING,
            CustomCmd.MID_AD_ANCHOR_INFO,
            CustomCmd.ON_ROLL_AD_SHOW,
            CustomCmd.UNLOCK_PANEL_SHOW_OR_HIDE,
            CustomCmd.UNLOCK_TIPS_SHOW_OR_HIDE,
            CustomCmd.LOCK_ROTATION,
            CustomCmd.UNLOCK_ROTATION,
            CustomCmd.UNLOCK_VIDEO_PLAY,
            CustomCmd.PAUSE_PLAY,
            CustomCmd.RESUME_PLAY,
            CustomCmd.STREAM_SIZE_TRANSFER,
            CustomCmd.CLOSE_PAUSE_AD_DIALOG,
            CustomCmd.PORTRAIT_VIDEO_AD_NEED_BROKEN_SCREEN,
            CustomCmd.CLICK_SKIP_TIP,
            CustomCmd.MAX_VIEW_START,
            CustomCmd.MAX_VIEW_END,
            CustomCmd.SPLIT_FOLLOW_AD_INIT,
            CustomCmd.BACK_USER_FIRST_OPEN_APP,
            CustomCmd.NEW_USER_FIRST_OPEN_APP,
            CustomCmd.ANCHOR_INFO_COMPLETE,
            CustomCmd.ON_HLS_AD_START,
            CustomCmd.ON_HLS_AD_END
    })
    public @interface CustomCmd {
        // 隐藏中插广告倒计时
        String HIDE_MID_AD_COUNTDOWN = "HIDE_MID_AD_COUNTDOWN";
        //开始分屏
        String START_SPLIT_SCREEN = "START_SPLIT_SCREEN";
        //分屏结束
        String END_SPLIT_SCREEN = "END_SPLIT_SCREEN";
        //视频开屏是否正在播放
        String IS_RICHMEDIA_VIDEO_PLAYING = "IS_RICHMEDIA_VIDEO_PLAYING";
        //中插广告Anchor信息
        String MID_AD_ANCHOR_INFO = "MID_AD_ANCHOR_INFO";
        //通知详情页贴片曝光
        String ON_ROLL_AD_SHOW = "ON_ROLL_AD_SHOW";
        //显示或隐藏全屏unlock面板
        String UNLOCK_PANEL_SHOW_OR_HIDE = "UNLOCK_PANEL_SHOW_OR_HIDE";
        //显示或隐藏unlock提示文案
        String UNLOCK_TIPS_SHOW_OR_HIDE = "UNLOCK_TIPS_SHOW_OR_HIDE";
        //解锁时锁定屏幕旋转
        String LOCK_ROTATION = "LOCK_ROTATION";
        //解锁完成后解除锁定屏幕旋转
        String UNLOCK_ROTATION = "UNLOCK_ROTATION";
        //解锁完成后继续播放点播
        String UNLOCK_VIDEO_PLAY = "UNLOCK_VIDEO_PLAY";
        //暂停播放
        String PAUSE_PLAY = "PAUSE_PLAY";
        //恢复播放
        String RESUME_PLAY = "RESUME_PLAY";
        //传输数据
        String STREAM_SIZE_TRANSFER = "STREAM_SIZE_TRANSFER";
        //关闭暂停广告弹窗
        String CLOSE_PAUSE_AD_DIALOG = "CLOSE_PAUSE_AD_DIALOG";
        //竖屏视频广告需要破屏
        String PORTRAIT_VIDEO_AD_NEED_BROKEN_SCREEN = "PORTRAIT_VIDEO_AD_NEED_BROKEN_SCREEN";
        // Follows the same rule as the rest of the set: its value equals its name.
        String CLICK_SKIP_TIP = "CLICK_SKIP_TIP";
        //最大化视图开始
        String MAX_VIEW_START = "MAX_VIEW_START";
        //最大化视图结束
        String MAX_VIEW_END = "MAX_VIEW_END";
        //分屏跟随广告初始化
        String SPLIT_FOLLOW_AD_INIT = "SPLIT_FOLLOW_AD_INIT";
        //回流用户第一次打开App
        String BACK_USER_FIRST_OPEN_APP = "BACK_USER_FIRST_OPEN_APP";
        //新用户第一次打开App
        String NEW_USER_FIRST_OPEN_APP = "NEW_USER_FIRST_OPEN_APP";
        //Anchor请求返回
        String ANCHOR_INFO_COMPLETE = "ANCHOR_INFO_COMPLETE";
        //HLS广告开始播放
        String ON_HLS_AD_START = "ON_HLS_AD_START";
        //HLS广告播放完成
        String ON_HLS_AD_END = "ON_HLS_AD_END";

    }

}
