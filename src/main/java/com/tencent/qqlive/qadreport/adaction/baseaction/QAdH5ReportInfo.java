/*
 * Plain holder of an H5 landing page's report and share data, filled through the chained setters
 * of the nested Builder. Every field is public and mutable. The builder stores each argument by
 * reference without copying or checking it, so later changes to a passed map or object show
 * through.
 */
package com.tencent.qqlive.qadreport.adaction.baseaction;

import com.tencent.qqlive.ona.protocol.jce.AdReport;
import com.tencent.qqlive.qadcore.data.AdShareInfo;

import java.util.Map;

/**
 * What an H5 landing page needs for its reports and share: the ad's ids, report key and params,
 * effect report, experiments, VR report info and page id, the share info and the web view type.
 */
public class QAdH5ReportInfo {

    /**
     * Fields never set keep Java defaults: null for references, and 0 for adType and webViewType.
     */
    public int adType;
    public AdReport adReport;
    public String adId;
    public String adPos;
    public String adReportKey;
    public String adReportParams;
    public Map<String, String> adExperimentMap;
    public Map<String, String> extraMap;
    public VideoReportInfo videoReportInfo;
    public AdShareInfo adShareInfo;
    public String oid;
    public String requestId;
    public int webViewType;
    /**
     * Raw Map type, so its keys and values are not type-checked.
     */
    public Map vrReportMap;
    public String vrPageId;

    /**
     * Each Builder creates one instance when the builder is constructed, and build returns that
     * same instance. Calling build twice gives the same object, and setting fields after build
     * changes the object already handed out.
     */
    public static class Builder {

        private final QAdH5ReportInfo mInfo = new QAdH5ReportInfo();

        public Builder adType(int adType) {
            mInfo.adType = adType;
            return this;
        }

        public Builder adReport(AdReport adReport) {
            mInfo.adReport = adReport;
            return this;
        }

        public Builder adId(String adId) {
            mInfo.adId = adId;
            return this;
        }

        public Builder adPos(String adPos) {
            mInfo.adPos = adPos;
            return this;
        }

        public Builder adReportKey(String adReportKey) {
            mInfo.adReportKey = adReportKey;
            return this;
        }

        /**
         * The value goes into the adReportParams field.
         */
        public Builder adReportParam(String adReportParams) {
            mInfo.adReportParams = adReportParams;
            return this;
        }

        public Builder adExperimentMap(Map<String, String> adExperimentMap) {
            mInfo.adExperimentMap = adExperimentMap;
            return this;
        }

        public Builder extraMap(Map<String, String> extraMap) {
            mInfo.extraMap = extraMap;
            return this;
        }

        public Builder videoReportInfo(VideoReportInfo videoReportInfo) {
            mInfo.videoReportInfo = videoReportInfo;
            return this;
        }

        public Builder adShareInfo(AdShareInfo adShareInfo) {
            mInfo.adShareInfo = adShareInfo;
            return this;
        }

        public Builder oid(String oid) {
            mInfo.oid = oid;
            return this;
        }

        public Builder requestId(String requestId) {
            mInfo.requestId = requestId;
            return this;
        }

        public Builder webViewType(int webViewType) {
            mInfo.webViewType = webViewType;
            return this;
        }

        public Builder vrReportMap(Map vrReportMap) {
            mInfo.vrReportMap = vrReportMap;
            return this;
        }

        public Builder vrPageId(String vrPageId) {
            mInfo.vrPageId = vrPageId;
            return this;
        }

        public QAdH5ReportInfo build() {
            return mInfo;
        }
    }
}
