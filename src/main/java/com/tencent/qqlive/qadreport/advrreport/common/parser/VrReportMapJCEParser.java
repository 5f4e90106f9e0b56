/*
 * Lets a caller hand a ready JCE VR report map straight to the JCE parser base without an order
 * object. The map is stored and returned as given, null included.
 */
package com.tencent.qqlive.qadreport.advrreport.common.parser;

import com.tencent.qqlive.ona.protocol.jce.AdVRReportItem;

import java.util.Map;

public class VrReportMapJCEParser extends BaseJCEVRParamsParser {
    private final Map<Integer, AdVRReportItem> mMap;

    public VrReportMapJCEParser(Map<Integer, AdVRReportItem> map) {
        mMap = map;
    }

    @Override
    public Map<Integer, AdVRReportItem> getVRReportMap() {
        return mMap;
    }
}
