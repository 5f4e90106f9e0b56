/*
 * Turns a subclass-supplied map of protobuf VR report lists into a flat string parameter map for
 * one report kind. The param type is translated through sReportTypeMap, getParams copies that
 * type's report_dict, and parseVRReportParams layers it over the common block and fills a default
 * ad_action_type.
 */
package com.tencent.qqlive.qadreport.advrreport.common.parser;

import androidx.annotation.Nullable;

import com.tencent.qqlive.protocol.pb.AdVRReportList;
import com.tencent.qqlive.protocol.pb.AdVRReportType;

import java.util.HashMap;
import java.util.Map;

/**
 * 广告VR上报pb版公共解析器基类
 */

public abstract class BasePBVRParamsParser implements IVRParamsParser<String, String> {

    /**
     * Static table shared by all instances and filled once in the static block. Keys are ParamType
     * constants; values are the matching protobuf report type numbers.
     */
    public static final HashMap<Integer, Integer> sReportTypeMap = new HashMap<>(10);

    static {
        sReportTypeMap.put(PARAM_TYPE_UNKNOWN, AdVRReportType.AD_VR_REPORT_TYPE_UNKNOWN.getValue());
        sReportTypeMap.put(PARAM_TYPE_COMMON_EXPOSURE_CLICK, AdVRReportType.AD_VR_REPORT_TYPE_COMMON_EXPOSURE_CLICK.getValue());
        sReportTypeMap.put(PARAM_TYPE_HEADER_CLICK, AdVRReportType.AD_VR_REPORT_TYPE_HEADER_CLICK.getValue());
        sReportTypeMap.put(PARAM_TYPE_ACTION_BTN_CLICK, AdVRReportType.AD_VR_REPORT_TYPE_ACTION_BTN_CLICK.getValue());
        sReportTypeMap.put(PARAM_TYPE_POSTER_CLICK, AdVRReportType.AD_VR_REPORT_TYPE_POSTER_CLICK.getValue());
        sReportTypeMap.put(PARAM_TYPE_COMMON_PLAY, AdVRReportType.AD_VR_REPORT_TYPE_COMMON_PLAY.getValue());
        sReportTypeMap.put(PARAM_TYPE_COMMON_DOWNLOAD, AdVRReportType.AD_VR_REPORT_TYPE_COMMON_DOWNLOAD.getValue());
        sReportTypeMap.put(PARAM_TYPE_SKIP_CLICK, AdVRReportType.AD_VR_REPORT_TYPE_SKIP_CLICK.getValue());
        sReportTypeMap.put(PARAM_TYPE_SPLASH_CHAIN, AdVRReportType.AD_VR_REPORT_TYPE_SPLASH_CHAIN.getValue());
        sReportTypeMap.put(PARAM_TYPE_COMMON_PARAM, AdVRReportType.AD_VR_REPORT_TYPE_COMMON.getValue());
    }

    @Override
    public int parseVRReportType(@ParamType int paramType) {
        // An unmapped param type falls back to -1. For example, 10 is absent from the table, so it
        // returns -1.
        int vrType = -1;
        Integer temp = sReportTypeMap.get(paramType);
        if(temp != null) {
            vrType = temp;
        }
        return vrType;
    }

    /**
     * 获取VR上报参数组
     * @param paramType 参数类型
     * @return VR上报参数组
     */
    @Nullable
    @Override
    public Map<String, String> parseVRReportParams(@ParamType int paramType) {
        // 参数获取
        Map<String, String> adParams = getParams(getVRReportMap(), AdVRReportType.fromValue(parseVRReportType(paramType)));
        Map<String, String> commonParams = null;
        // The common block is skipped when it is itself the requested type, so its entries are not
        // fetched twice.
        if(paramType != PARAM_TYPE_COMMON_PARAM) {
            commonParams = getParams(getVRReportMap(), AdVRReportType.fromValue(parseVRReportType(PARAM_TYPE_COMMON_PARAM)));
        }
        // Common entries go in first and type-specific entries are put after them, so on a
        // duplicate key the type-specific value wins.
        final HashMap<String, String> params = new HashMap<>();
        if(commonParams != null) {
            params.putAll(commonParams);
        }
        if(adParams != null) {
            params.putAll(adParams);
        }
        // 内部参数补充
        if(!params.containsKey("ad_action_type")) {
            // When neither block supplies ad_action_type, it defaults to "109", so the returned
            // map is never null or empty.
            params.put("ad_action_type", "109");
        }
        return params;
    }

    /**
     * 参数获取
     * @param map VR上报参数集合
     * @param type 参数类型
     * @return VR上报参数
     */
    @Nullable
    public Map<String,String> getParams(@Nullable Map<Integer, AdVRReportList> map, @Nullable AdVRReportType type){
        // Returns null when the map, the type, that type's list or its report_dict is missing.
        // Otherwise it copies every entry into a new map, turning each key into a String with
        // String.valueOf.
        if(map != null && type!=null) {
            AdVRReportList adVRReportList = map.get(type.getValue());
            if(adVRReportList != null
                    && adVRReportList.report_dict != null) {
                HashMap<String, String> params = new HashMap<>();
                for (Map.Entry<?, String> entry : adVRReportList.report_dict.entrySet()) {
                    params.put(String.valueOf(entry.getKey()), entry.getValue());
                }
                return params;
            }
        }
        return null;
    }

    /**
     * 获取对象的VRReport数据集合
     * @return VRReport数据集合
     */
    @Nullable
    public abstract Map<Integer, AdVRReportList> getVRReportMap();

}
