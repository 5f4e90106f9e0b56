/*
 * Plain holder of one config entry, read by the controller as an optional action type (-1 means
 * none), an element id, a layer and an order-param type.
 */
package com.tencent.qqlive.qadfocus.universal;

import com.tencent.qqlive.qadreport.advrreport.QAdVrReport;

public class VRConfigItem {
    public int mReportActionType;
    public String mElementId;
    public int mShowLayer;
    public int mParamType;

    public VRConfigItem( int reportActionType,
                         @QAdVrReport.ElementID String elementId,
                         int showLayer,
                         int paramType) {
        mReportActionType = reportActionType;
        mElementId = elementId;
        mShowLayer = showLayer;
        mParamType = paramType;
    }
}
