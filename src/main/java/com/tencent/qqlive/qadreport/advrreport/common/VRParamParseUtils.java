package com.tencent.qqlive.qadreport.advrreport.common;

import androidx.annotation.Nullable;

import com.tencent.qqlive.qadreport.advrreport.common.parser.IVRParamsParser;
import com.tencent.qqlive.qadreport.advrreport.common.parser.VRParamParserFactory;

import java.util.Map;

/**
 * The VR report params of an order object (see {@link VRParamParserFactory}) for each kind of
 * report. Each result holds the order's common params overlaid with the params of that kind.
 */
public class VRParamParseUtils {

    @Nullable
    public static Map<String, String> getParams(Object data, @IVRParamsParser.ParamType int paramType) {
        return VRParamParserFactory.createParser(data).parseVRReportParams(paramType);
    }

    public static Map<String, String> getCommonExposureClickParams(Object data) {
        return getParams(data, IVRParamsParser.PARAM_TYPE_COMMON_EXPOSURE_CLICK);
    }

    public static Map<String, String> getHeaderClickParams(Object data) {
        return getParams(data, IVRParamsParser.PARAM_TYPE_HEADER_CLICK);
    }

    public static Map<String, String> getActionButtonClickParams(Object data) {
        return getParams(data, IVRParamsParser.PARAM_TYPE_ACTION_BTN_CLICK);
    }

    public static Map<String, String> getPosterClickParams(Object data) {
        return getParams(data, IVRParamsParser.PARAM_TYPE_POSTER_CLICK);
    }

    public static Map<String, String> getPlayReportParams(Object data) {
        return getParams(data, IVRParamsParser.PARAM_TYPE_COMMON_PLAY);
    }

    public static Map<String, String> getCommonDownloadParams(Object data) {
        return getParams(data, IVRParamsParser.PARAM_TYPE_COMMON_DOWNLOAD);
    }

    public static Map<String, String> getSkipClickParams(Object data) {
        return getParams(data, IVRParamsParser.PARAM_TYPE_SKIP_CLICK);
    }

    public static Map<String, String> getSplashChainReportParams(Object data) {
        return getParams(data, IVRParamsParser.PARAM_TYPE_SPLASH_CHAIN);
    }

    public static Map<String, String> getCommonTypeParams(Object data) {
        return getParams(data, IVRParamsParser.PARAM_TYPE_COMMON_PARAM);
    }

    /**
     * The order data has no report type of its own for the sound, close and icon elements: they
     * use the common exposure/click params.
     */
    public static Map<String, String> getSoundClickParams(Object data) {
        return getCommonExposureClickParams(data);
    }

    public static Map<String, String> getCloseClickParams(Object data) {
        return getCommonExposureClickParams(data);
    }

    public static Map<String, String> getAdIconClickParams(Object data) {
        return getCommonExposureClickParams(data);
    }
}
