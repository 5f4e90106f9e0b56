/*
 * Holds the values of one ad video play report and can only be created through its Builder,
 * because the constructor is private. The getters return the values as set. Any value whose setter
 * was never called stays null for strings and objects, or 0 for the play type, time offset and
 * fail reason. Each Builder wraps exactly one instance, and build() hands out that instance
 * itself.
 */
package com.tencent.qqlive.qadcommon.splitpage.report;

import com.tencent.qqlive.ona.protocol.jce.AdReport;

/**
 * What a play report of an ad video carries: the order's play report and report key/params, the
 * ad id and position, the play type, the time offset and the fail reason.
 */
public class PlayReportParams {
    private AdReport adPlayReport;
    private String adReportParams;
    private String adReportKey;
    private String adId;
    private String adPos;
    private int playType;
    private int timeOffset;
    private int failReason;

    private PlayReportParams() {
    }

    public AdReport getAdPlayReport() {
        return adPlayReport;
    }

    public String getAdReportParams() {
        return adReportParams;
    }

    public String getAdReportKey() {
        return adReportKey;
    }

    public String getAdId() {
        return adId;
    }

    public String getAdPos() {
        return adPos;
    }

    public int getPlayType() {
        return playType;
    }

    public int getTimeOffset() {
        return timeOffset;
    }

    public int getFailReason() {
        return failReason;
    }

    public static class Builder {
        /**
         * The builder writes straight into this one object. Setter calls made after build()
         * therefore still change the object already returned, so a new Builder is needed for each
         * report.
         */
        private final PlayReportParams params = new PlayReportParams();

        /**
         * Each setter returns the builder so calls can be chained. Calling the same setter twice
         * keeps the last value.
         */
        public Builder setAdPlayReport(AdReport adPlayReport) {
            params.adPlayReport = adPlayReport;
            return this;
        }

        public Builder setAdReportParams(String adReportParams) {
            params.adReportParams = adReportParams;
            return this;
        }

        public Builder setAdReportKey(String adReportKey) {
            params.adReportKey = adReportKey;
            return this;
        }

        public Builder setAdId(String adId) {
            params.adId = adId;
            return this;
        }

        public Builder setAdPos(String adPos) {
            params.adPos = adPos;
            return this;
        }

        public Builder setPlayType(int playType) {
            params.playType = playType;
            return this;
        }

        public Builder setTimeOffset(int timeOffset) {
            params.timeOffset = timeOffset;
            return this;
        }

        public Builder setFailReason(int failReason) {
            params.failReason = failReason;
            return this;
        }

        /**
         * Nothing is checked here; a report with no AdReport set is returned just the same.
         */
        public PlayReportParams build() {
            return params;
        }
    }
}
