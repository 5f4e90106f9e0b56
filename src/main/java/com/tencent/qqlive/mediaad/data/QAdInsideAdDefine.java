/*
 * Holds three small constant sets for in-app ads. The first tells whether a rotating pause ad
 * needs a secondary package preloaded, the second whether an ad shows in normal or full-screen
 * mode, and the third names trace checkpoints. From and AdShowType both start at 0, so an int
 * field left at its default already reads as FROM_NORMAL or AD_SHOW_TYPE_NORMAL.
 */
package com.tencent.qqlive.mediaad.data;

import androidx.annotation.IntDef;
import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * @description: 端内需要的常量定义
 */

public class QAdInsideAdDefine {

    /**
     * 轮播暂停广告状态
     * FROM_NORMAL = 无需二次包预下载
     * FROM_MID_ADVANCE = 需要二次包预下载
     */
    @IntDef({From.FROM_NORMAL, From.FROM_MID_ADVANCE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface From{
        int FROM_NORMAL = 0;
        int FROM_MID_ADVANCE = 1;
    }


    /**
     * 展示场景
     * AD_SHOW_TYPE_NORMAL = 非全屏展示，即普通场景
     * AD_SHOW_TYPE_MAX_VIEW = 全屏展示，即沉浸式场景
     */
    @IntDef({AdShowType.AD_SHOW_TYPE_NORMAL, AdShowType.AD_SHOW_TYPE_MAX_VIEW})
    public @interface AdShowType{
        // AdShowType has no @Retention, so it keeps Java's default CLASS retention, while From is
        // source-only.
        int AD_SHOW_TYPE_NORMAL = 0;
        int AD_SHOW_TYPE_MAX_VIEW = 1;
    }

    /**
     * 端内上报Trace过程中的定义
     */
    @StringDef({InsideAdTraceInfo.INSIDE_AD_INIT,
            InsideAdTraceInfo.INSIDE_AD_OPEN_PLAYER,
            InsideAdTraceInfo.INSIDE_AD_HANDLE_RESPONSE,
            InsideAdTraceInfo.INSIDE_PRE_AD_PRELOAD_INIT,
            InsideAdTraceInfo.INSIDE_PRE_AD_PRELOAD_HANDLE_RESPONSE})
    public @interface InsideAdTraceInfo{

        //初始化系统中断点
        String INSIDE_AD_INIT = "inside_ad_init";

        //中插广告，打开播放器
        String INSIDE_AD_OPEN_PLAYER = "inside_ad_open_player";

        //请求返回后，多线程、DB操作前中断点
        String INSIDE_AD_HANDLE_RESPONSE = "inside_ad_handle_response";

        //端内广告延迟预下载请求前
        String INSIDE_PRE_AD_PRELOAD_INIT = "inside_pre_ad_preload_init";

        //端内广告延迟预下载请求返回后
        String INSIDE_PRE_AD_PRELOAD_HANDLE_RESPONSE = "inside_pre_ad_preload_handle_response";

    }

}
