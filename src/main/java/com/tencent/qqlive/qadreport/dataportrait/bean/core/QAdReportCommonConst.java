/*
 * Holds the reporting constants shared by the ad data-portrait beans: an int ad-type set checked
 * by an annotation, int codes for device auto-play, launch way and ad-session change reason, and
 * string page-type names sent as report values.
 */
package com.tencent.qqlive.qadreport.dataportrait.bean.core;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * @Description 上报相关的常量
 */
public class QAdReportCommonConst {

    /** 广告类型 */
    @IntDef({
            // Lint accepts only these three values where an int is annotated with QAdType; with
            // SOURCE retention the annotation is dropped at compile time, so nothing checks it at
            // run time.
            QAdType.UNKNOWN,
            QAdType.FEED_AD,
            QAdType.PASTER
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface QAdType {
        int UNKNOWN = -1;
        int FEED_AD = 0;
        //贴片广告
        int PASTER = 1;
    }

    /** 手机固有的属性：是否自动播放 */
    public interface DeviceAutoPlay {
        //设置为自动播放
        int AUTO_PLAY_ENABLE = 1;
        //非自动播放
        int AUTO_PLAY_DISABLE = 2;
    }

    /** 冷启、热启 */
    public interface LaunchWay {
        //冷启动
        int COLD_START = 1;
        //热启动
        int HOT_START = 2;
    }

    /** 广告session切换原因 */
    public interface QAdSessionChangeReason {
        //App 启动
        int APP_START_UP = 0;
        //外部唤起
        int CALL_UP_FROM_OUTER = 1;
        //回前台且超时
        int REENTER_FOREGROUND_AND_TIMEOUT = 2;
        //已有的时间线之上的追加时间线
        int ADDITIONAL_SESSION_REENTER_FOREGROUND = 3;
    }

    /** 页面类型 */
    public interface PageType {
        //上报未知页面
        String UNKNOWN = "unknown";
        //点播列表的二级 tab 频道
        String CHANNEL = "channel";
        //点播 feed 页面
        String VIDEO_DETAIL_FEED = "video_detail_feed";

        String COMMON_PAGE = "common_page";
        //点播二级页排行榜
        String RANK_PAGE = "rank_page";
        //点播详情运营位
        String DETAIL_OPERATION = "detail_operation";
    }
}
