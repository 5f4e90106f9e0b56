/*
 * Adapts a JCE ad order item to the JCE parser base by handing it the item's vrReportMap. When no
 * order item was given, the map it hands over is null.
 */
package com.tencent.qqlive.qadreport.advrreport.common.parser;

import com.tencent.qqlive.ona.protocol.jce.AdOrderItem;
import com.tencent.qqlive.ona.protocol.jce.AdVRReportItem;

import java.util.Map;

class AdJceOrderItemVRParamParser extends BaseJCEVRParamsParser {

    private AdOrderItem mAdOrderItem;

    public AdJceOrderItemVRParamParser(AdOrderItem adOrderItem) {
        mAdOrderItem = adOrderItem;
    }

    @Override
    public Map<Integer, AdVRReportItem> getVRReportMap() {
        return mAdOrderItem!=null ? mAdOrderItem.vrReportMap :null ;
    }
}
