/*
 * Value object describing an ad download for reporting, assembled by its nested Builder. The
 * constructor is package-private and copies each builder field, so code outside this package gets
 * instances only through build().
 */
package com.tencent.qqlive.apkdownload.listener;

import com.tencent.qqlive.ona.protocol.jce.AdReport;

import java.util.Map;

public class AdDownloadReportInfo {
    public String adId; // 广告id
    public String appName; // 应用名称
    public String pkgName; // 应用包名
    public String extraParams; // 额外参数字符串
    public int downloadState; // 应用状态
    public Map<String, Object> extraData; // 自定义数据
    public String exposureUrl;
    public String reportUrl;
    public String sign;
    public AdReport report;
    public boolean silent; // 是否静默
    public String clickTrackUrl;
    public String sourceTag; // 跳转下载状态中的标识码
    public String sourceId; // 跳转下载状态中的标识码

    /**
     * Copies field by field. sourceTag and sourceId have no with-method, so callers set them
     * directly on the builder's public fields.
     */
    AdDownloadReportInfo(AdDownloadReportInfo.Builder builder) {
        this.adId = builder.adId;
        this.appName = builder.appName;
        this.pkgName = builder.pkgName;
        this.extraParams = builder.extraParams;
        this.downloadState = builder.downloadState;
        this.extraData = builder.extraData;
        this.reportUrl = builder.reportUrl;
        this.clickTrackUrl = builder.clickTrackUrl;
        this.exposureUrl = builder.exposureUrl;
        this.reportUrl = builder.reportUrl;
        this.sign = builder.sign;
        this.report = builder.report;
        this.silent = builder.silent;
        this.sourceTag = builder.sourceTag;
        this.sourceId = builder.sourceId;
    }

    /**
     * Fluent builder: each with-method stores one value and returns the same builder, so calls
     * chain and the last call for a field wins. build() does not copy the builder, so several
     * built objects can share its extraData map and report object.
     */
    public static class Builder {
        /**
         * The four id and name strings default to empty and downloadState to 0. The URL, sign, map
         * and report fields start null, and silent starts false.
         */
        private String adId = "";
        private String appName = "";
        private String pkgName = "";
        private String extraParams = "";
        private int downloadState = 0;
        private String reportUrl;
        private String clickTrackUrl;
        private String exposureUrl;
        private String sign;
        private Map<String, Object> extraData;
        private AdReport report;
        private boolean silent;
        public String sourceTag;
        public String sourceId;

        public Builder() {

        }

        /**
         * Passing null replaces the empty default with null.
         */
        public AdDownloadReportInfo.Builder withAppName(String appName) {
            this.appName = appName;
            return this;
        }

        public AdDownloadReportInfo.Builder withAdId(String adId) {
            this.adId = adId;
            return this;
        }

        public AdDownloadReportInfo.Builder withPkgName(String pkgName) {
            this.pkgName = pkgName;
            return this;
        }

        public AdDownloadReportInfo.Builder withDownloadState(int downloadState) {
            this.downloadState = downloadState;
            return this;
        }

        /**
         * Stores the caller's map itself, so later changes to that map show through the built
         * object.
         */
        public AdDownloadReportInfo.Builder withExtraData(Map<String, Object> extraData) {
            this.extraData = extraData;
            return this;
        }

        public AdDownloadReportInfo.Builder withExtraParams(String extraParams) {
            this.extraParams = extraParams;
            return this;
        }

        public AdDownloadReportInfo.Builder withSilent(boolean silent) {
            this.silent = silent;
            return this;
        }

        public AdDownloadReportInfo.Builder withReportUrl(String reportUrl) {
            this.reportUrl = reportUrl;
            return this;
        }

        public AdDownloadReportInfo.Builder withClickTrackUrl(String clickTrackUrl) {
            this.clickTrackUrl = clickTrackUrl;
            return this;
        }

        public AdDownloadReportInfo.Builder withReport(AdReport report) {
            this.report = report;
            return this;
        }

        /**
         * Each call creates a new object from the builder's current values.
         */
        public AdDownloadReportInfo build() {
            return new AdDownloadReportInfo(this);
        }
    }
}
