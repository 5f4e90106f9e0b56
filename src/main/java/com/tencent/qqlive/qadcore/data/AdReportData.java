/*
 * Immutable holder of an ad's order ids and its report key and parameters, set once in the
 * constructor and read back through getters.
 */
package com.tencent.qqlive.qadcore.data;

/**
 * The order and report keys that a landing page's reports carry.
 */
public class AdReportData {

    private final String mOid;
    private final String mSoid;
    private final String mAdReportKey;
    private final String mAdReportParams;

    /**
     * Values are stored as passed; nulls are kept and returned unchanged.
     */
    public AdReportData(String oid, String soid, String adReportKey, String adReportParams) {
        mOid = oid;
        mSoid = soid;
        mAdReportKey = adReportKey;
        mAdReportParams = adReportParams;
    }

    public String getOid() {
        return mOid;
    }

    public String getSoid() {
        return mSoid;
    }

    public String getAdReportKey() {
        return mAdReportKey;
    }

    public String getAdReportParams() {
        return mAdReportParams;
    }
}
