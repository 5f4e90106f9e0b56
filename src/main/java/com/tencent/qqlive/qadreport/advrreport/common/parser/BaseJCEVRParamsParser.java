/*
 * Turns the JCE VR report map of an order into string params for one kind of report. Subclasses
 * supply the map through getVRReportMap, parseVRReportType turns the param type into the map key,
 * and parseVRReportParams merges the common item with the item of that kind.
 */
package com.tencent.qqlive.qadreport.advrreport.common.parser;

import androidx.annotation.Nullable;

import com.tencent.qqlive.ona.protocol.jce.AdVRReportItem;

import java.util.HashMap;
import java.util.Map;

/**
 * 广告VR上报jce版公共解析器基类. The JCE report map is keyed by the same report type values as
 * the PB one, so the type mapping of {@link BasePBVRParamsParser} is shared.
 */
public abstract class BaseJCEVRParamsParser implements IVRParamsParser<String, String> {

    @Override
    public int parseVRReportType(@ParamType int paramType) {
        Integer vrType = BasePBVRParamsParser.sReportTypeMap.get(paramType);
        // A param type with no mapping gives -1, which getParams then looks up as an ordinary key.
        return vrType != null ? vrType : -1;
    }

    @Nullable
    @Override
    public Map<String, String> parseVRReportParams(@ParamType int paramType) {
        Map<String, String> adParams = getParams(getVRReportMap(), parseVRReportType(paramType));
        Map<String, String> commonParams = null;
        // Asking for the common type itself skips this second, identical lookup.
        if (paramType != PARAM_TYPE_COMMON_PARAM) {
            commonParams = getParams(getVRReportMap(), parseVRReportType(PARAM_TYPE_COMMON_PARAM));
        }
        final HashMap<String, String> params = new HashMap<>();
        if (commonParams != null) {
            params.putAll(commonParams);
        }
        if (adParams != null) {
            // The kind's params go in after the common ones, so they win on a shared key: common
            // {a=1, b=2} with header {b=3} gives {a=1, b=3}.
            params.putAll(adParams);
        }
        // Added only when neither item set ad_action_type, so the result always carries it and is
        // never null.
        if (!params.containsKey("ad_action_type")) {
            params.put("ad_action_type", "109");
        }
        return params;
    }

    @Nullable
    public Map<String, String> getParams(@Nullable Map<Integer, AdVRReportItem> map, int type) {
        if (map != null) {
            AdVRReportItem item = map.get(type);
            if (item != null && item.vrReportMap != null) {
                HashMap<String, String> params = new HashMap<>();
                for (Map.Entry<?, String> entry : item.vrReportMap.entrySet()) {
                    // Keys become strings through String.valueOf, and values are copied as they
                    // are.
                    params.put(String.valueOf(entry.getKey()), entry.getValue());
                }
                return params;
            }
        }
        // Null when the map is null, has no item for the type, or the item has no vrReportMap.
        return null;
    }

    /**
     * 获取对象的VRReport数据集合
     * @return VRReport数据集合
     */
    @Nullable
    public abstract Map<Integer, AdVRReportItem> getVRReportMap();
}
