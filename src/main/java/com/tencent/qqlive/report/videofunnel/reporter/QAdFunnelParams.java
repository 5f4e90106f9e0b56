/*
 * Wraps QAdBaseParams with typed setters that put error code, error message, fail reason, report
 * params and report status under fixed keys. The nested Builder mirrors these setters and returns
 * itself so calls chain. build() copies the builder's collected entries into a new
 * QAdFunnelParams. newBuilder() goes the other way, seeding a fresh builder with this instance's
 * entries so the builder's own map can be extended.
 */
package com.tencent.qqlive.report.videofunnel.reporter;

import com.tencent.qqlive.qadreport.advrreport.QAdBaseParams;

public class QAdFunnelParams extends QAdBaseParams {
    public void addErrorCode(int errorCode) {
        super.addParam("error_code", errorCode);
    }

    public void addErrorMsg(String errorMsg) {
        super.addParam("error_msg", errorMsg);
    }

    public void addFailReason(int failReason) {
        super.addParam("fail_reason", failReason);
    }

    public void addReportParams(String reporter) {
        super.addParam("ad_report_params", reporter);
    }

    public void addReportStatus(int reportStatus) {
        super.addParam("report_status", reportStatus);
    }

    public static class Builder extends QAdBaseParams.Builder {
        public Builder addErrorCode(int errorCode) {
            super.addParam("error_code", errorCode);
            return this;
        }

        public Builder addErrorMsg(String errorMsg) {
            super.addParam("error_msg", errorMsg);
            return this;
        }

        public Builder addFailReason(int failReason) {
            super.addParam("fail_reason", failReason);
            return this;
        }

        public Builder addReportParams(String reporter) {
            super.addParam("ad_report_params", reporter);
            return this;
        }

        public Builder addReportStatus(int reportStatus) {
            super.addParam("report_status", reportStatus);
            return this;
        }

        @Override
        public Builder addParam(String key, Object value) {
            super.addParam(key, value);
            return this;
        }

        @Override
        public QAdFunnelParams build() {
            QAdFunnelParams params = new QAdFunnelParams();
            // The builder's entries are added to a newly created instance, so each build() call
            // yields a separate params object.
            params.addParams(mParams);
            return params;
        }
    }

    @Override
    public QAdFunnelParams.Builder newBuilder() {
        QAdFunnelParams.Builder builder = new QAdFunnelParams.Builder();
        // Entries are copied into the builder's map with putAll rather than sharing this
        // instance's map.
        builder.mParams.putAll(this.mParams);
        return builder;
    }
}
