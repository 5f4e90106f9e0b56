/*
 * Immutable record assembled through Builder. toReportParams flattens it into the parameter map
 * that QAdUserPrivacyReporter sends.
 */
package com.tencent.qqlive.qadcore.utility.privacyfield.report;

import java.util.HashMap;
import java.util.Map;

/**
 * 一次隐私信息获取的上报内容：信息类型、名称、原因、场景与描述。
 */
public class QAdUserPrivacyReportInfo {
    /**
     * Any of these fields may be null when its setter was never called. toReportParams turns null
     * into an empty string.
     */
    private final String infoType;
    private final String infoName;
    private final String infoReason;
    private final String infoScene;
    private final String infoDesc;

    private QAdUserPrivacyReportInfo(Builder builder) {
        infoType = builder.infoType;
        infoName = builder.infoName;
        infoReason = builder.infoReason;
        infoScene = builder.infoScene;
        infoDesc = builder.infoDesc;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Builds a new map on each call with all five keys present, so callers may change it. For
     * example, a record with only setInfoType("loc") gives info_type=loc and four empty values.
     */
    public Map<String, String> toReportParams() {
        Map<String, String> params = new HashMap<>();
        params.put("info_type", infoType == null ? "" : infoType);
        params.put("info_name", infoName == null ? "" : infoName);
        params.put("info_reason", infoReason == null ? "" : infoReason);
        params.put("info_scene", infoScene == null ? "" : infoScene);
        params.put("info_desc", infoDesc == null ? "" : infoDesc);
        return params;
    }

    /**
     * Setters return the builder for chaining. Calling the same setter again overwrites the
     * earlier value.
     */
    public static class Builder {
        private String infoType;
        private String infoName;
        private String infoReason;
        private String infoScene;
        private String infoDesc;

        public Builder setInfoType(String infoType) {
            this.infoType = infoType;
            return this;
        }

        public Builder setInfoName(String infoName) {
            this.infoName = infoName;
            return this;
        }

        public Builder setInfoReason(String infoReason) {
            this.infoReason = infoReason;
            return this;
        }

        public Builder setInfoScene(String infoScene) {
            this.infoScene = infoScene;
            return this;
        }

        public Builder setInfoDesc(String infoDesc) {
            this.infoDesc = infoDesc;
            return this;
        }

        /**
         * The constructor copies the current values into final fields, so changing the builder
         * afterwards does not alter a record already built.
         */
        public QAdUserPrivacyReportInfo build() {
            return new QAdUserPrivacyReportInfo(this);
        }
    }
}
