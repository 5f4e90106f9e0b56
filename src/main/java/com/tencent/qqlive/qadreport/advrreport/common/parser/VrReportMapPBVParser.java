/*
 * Lets a caller hand a ready protobuf VR report map straight to BasePBVRParamsParser without an
 * order object. The map is stored and returned as given, null included.
 */
package com.tencent.qqlive.qadreport.advrreport.common.parser;

import com.tencent.qqlive.protocol.pb.AdVRReportList;

import java.util.Map;

public class VrReportMapPBVParser extends BasePBVRParamsParser {

    private final Map<Integer, AdVRReportList> mMap;

    public VrReportMapPBVParser(Map<Integer, AdVRReportList> map) {
        mMap = map;
    }

    @Override
    public Map<Integer, AdVRReportList> getVRReportMap() {
        return mMap;
    }
}
