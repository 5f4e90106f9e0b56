/*
 * Adapts a JCE focus ad order to the JCE parser base by handing it the order's vrReportMap. When
 * no order was given, the map it hands over is null.
 */
package com.tencent.qqlive.qadreport.advrreport.common.parser;

import com.tencent.qqlive.ona.protocol.jce.AdFocusOrderInfo;
import com.tencent.qqlive.ona.protocol.jce.AdVRReportItem;

import java.util.Map;

class FocusOrderVRParamParser extends BaseJCEVRParamsParser {

    private AdFocusOrderInfo mOrderInfo;

    public FocusOrderVRParamParser(AdFocusOrderInfo orderInfo) {
        mOrderInfo = orderInfo;
    }

    @Override
    public Map<Integer, AdVRReportItem> getVRReportMap() {
        return mOrderInfo != null ? mOrderInfo.vrReportMap : null;
    }
}
