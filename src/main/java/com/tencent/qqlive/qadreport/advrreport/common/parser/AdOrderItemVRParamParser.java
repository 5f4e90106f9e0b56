/*
 * Feeds a protobuf ad order item's vr_report_dict to BasePBVRParamsParser. A null item gives a
 * null map, so the parsed params hold only the default ad_action_type.
 */
package com.tencent.qqlive.qadreport.advrreport.common.parser;

import com.tencent.qqlive.protocol.pb.AdOrderItem;
import com.tencent.qqlive.protocol.pb.AdVRReportList;

import java.util.Map;

class AdOrderItemVRParamParser extends BasePBVRParamsParser {

    private AdOrderItem mAdOrderItem;

    public AdOrderItemVRParamParser(AdOrderItem pbAdOrderItem) {
        mAdOrderItem = pbAdOrderItem;
    }

    @Override
    public Map<Integer, AdVRReportList> getVRReportMap() {
        return mAdOrderItem!=null ? mAdOrderItem.vr_report_dict : null;
    }
}
