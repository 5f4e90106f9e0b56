package com.tencent.qqlive.qadreport.advrreport.common.parser;

import androidx.annotation.NonNull;

import com.tencent.qqlive.ona.protocol.jce.AdFocusOrderInfo;
import com.tencent.qqlive.ona.protocol.jce.AdVRReportItem;
import com.tencent.qqlive.ona.protocol.jce.SplashAdOrderInfo;
import com.tencent.qqlive.protocol.pb.AdOrderItem;
import com.tencent.qqlive.protocol.pb.AdVRReportList;

import java.util.Map;

/**
 * Picks the VR param parser for an order object: the protobuf or JCE order item, a focus or splash
 * order, or a ready report map of either kind. Anything else gets a parser over no map, which
 * yields only the default params.
 */
public class VRParamParserFactory {

    @NonNull
    @SuppressWarnings("unchecked")
    public static IVRParamsParser<String, String> createParser(Object data) {
        if (data instanceof AdOrderItem) {
            return new AdOrderItemVRParamParser((AdOrderItem) data);
        }
        if (data instanceof com.tencent.qqlive.ona.protocol.jce.AdOrderItem) {
            return new AdJceOrderItemVRParamParser((com.tencent.qqlive.ona.protocol.jce.AdOrderItem) data);
        }
        if (data instanceof AdFocusOrderInfo) {
            return new FocusOrderVRParamParser((AdFocusOrderInfo) data);
        }
        if (data instanceof SplashAdOrderInfo) {
            return new SplashOrderVRParamParser((SplashAdOrderInfo) data);
        }
        if (data instanceof Map) {
            Map<Integer, ?> map = (Map<Integer, ?>) data;
            for (Object value : map.values()) {
                if (value instanceof AdVRReportItem) {
                    return new VrReportMapJCEParser((Map<Integer, AdVRReportItem>) data);
                }
                if (value instanceof AdVRReportList) {
                    break;
                }
            }
            return new VrReportMapPBVParser((Map<Integer, AdVRReportList>) data);
        }
        return new VrReportMapPBVParser(null);
    }
}
