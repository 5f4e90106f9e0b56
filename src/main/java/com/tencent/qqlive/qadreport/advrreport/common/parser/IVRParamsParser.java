/*
 * Declares the contract for turning an ad's VR report data into a key/value parameter map for one
 * report kind, chosen by the int ParamType constants below.
 */
package com.tencent.qqlive.qadreport.advrreport.common.parser;

import androidx.annotation.IntDef;
import androidx.annotation.Nullable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Map;

/**
 * VR上报公共解析器接口
 */

public interface IVRParamsParser<K, V> {

    /**
     * Source-retained lint check that limits annotated ints to the ten constants 0 through 9. It
     * has no runtime effect.
     */
    @IntDef({PARAM_TYPE_UNKNOWN, PARAM_TYPE_COMMON_EXPOSURE_CLICK, PARAM_TYPE_HEADER_CLICK, PARAM_TYPE_ACTION_BTN_CLICK,
        PARAM_TYPE_POSTER_CLICK, PARAM_TYPE_COMMON_PLAY, PARAM_TYPE_COMMON_DOWNLOAD, PARAM_TYPE_SKIP_CLICK, PARAM_TYPE_SPLASH_CHAIN, PARAM_TYPE_COMMON_PARAM})
    @Retention(RetentionPolicy.SOURCE)
    @interface ParamType {

    }

    /**
     * Implementations map these to their own report type numbers. BasePBVRParamsParser merges
     * PARAM_TYPE_COMMON_PARAM under every other requested type.
     */
    int PARAM_TYPE_UNKNOWN = 0;//无效类型
    int PARAM_TYPE_COMMON_EXPOSURE_CLICK = 1;//通用曝光点击
    int PARAM_TYPE_HEADER_CLICK = 2;//块头点击
    int PARAM_TYPE_ACTION_BTN_CLICK = 3;//行动按钮点击
    int PARAM_TYPE_POSTER_CLICK = 4;//视频海报点击
    int PARAM_TYPE_COMMON_PLAY = 5;//通用播放
    int PARAM_TYPE_COMMON_DOWNLOAD = 6;//通用下载
    int PARAM_TYPE_SKIP_CLICK = 7;//跳过点击
    int PARAM_TYPE_SPLASH_CHAIN = 8;//闪屏页链路
    int PARAM_TYPE_COMMON_PARAM = 9;//通用参数

    /**
     * 参数类型与上报类型映射
     * @param paramType VR上报参数类型
     * @return VR上报类型
     */
    int parseVRReportType(@IVRParamsParser.ParamType int paramType);

    /**
     * 获取VR上报参数组
     * @param paramType 参数类型
     * @return VR上报参数组
     */
    @Nullable
    Map<K,V> parseVRReportParams(@IVRParamsParser.ParamType int paramType);

}
