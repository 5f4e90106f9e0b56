package com.tencent.qqlive.qadreport.advrreport;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Parameters of one VR (DT) report: a key-value map that a {@link Builder} fills and the report
 * calls read with {@link #getReportParams()}.
 */
public class QAdVrReportParams {

    public static final String KEY_BUSINESS = "business";
    public static final String VALUE_BUSINESS_AD = "ad";
    public static final String KEY_AD_LAYER = "ad_layer";
    public static final String KEY_AD_ACT_TYPE = "ad_act_type";

    private final Map<String, Object> mReportParams = new HashMap<>();

    public QAdVrReportParams() {
    }

    /**
     * A builder that starts with a copy of this object's params.
     */
    public Builder newBuilder() {
        return new Builder().addParams(this);
    }

    /**
     * The live map of this object, so callers may add to it.
     */
    public Map<String, Object> getReportParams() {
        return mReportParams;
    }

    public boolean containsKey(String key) {
        return mReportParams.containsKey(key);
    }

    public void addReportParam(String key, Object value) {
        if (key != null && value != null) {
            mReportParams.put(key, value);
        }
    }

    public void addParam(String key, Object value) {
        addReportParam(key, value);
    }

    public void addReportParams(Map<String, ?> params) {
        if (params == null) {
            return;
        }
        for (Map.Entry<String, ?> entry : params.entrySet()) {
            addReportParam(entry.getKey(), entry.getValue());
        }
    }

    public void addParams(Map<String, ?> params) {
        addReportParams(params);
    }

    /**
     * The params as JSON text, "" when they cannot be written.
     */
    public String parcel() {
        try {
            return new JSONObject(mReportParams).toString();
        } catch (Throwable e) {
            return "";
        }
    }

    @Override
    public String toString() {
        return "QAdVrReportParams" + mReportParams;
    }

    public static class Builder {

        private final QAdVrReportParams mParams = new QAdVrReportParams();

        public Builder addDefaultBusiness() {
            return addParam(KEY_BUSINESS, VALUE_BUSINESS_AD);
        }

        public Builder addAdActionLayer(int actionLayer) {
            return addParam(KEY_AD_LAYER, actionLayer);
        }

        public Builder addAdActionType(int actionType) {
            return addParam(KEY_AD_ACT_TYPE, actionType);
        }

        public Builder addParam(String key, Object value) {
            mParams.addReportParam(key, value);
            return this;
        }

        public Builder addParams(Map<String, ?> params) {
            mParams.addReportParams(params);
            return this;
        }

        public Builder addParams(QAdVrReportParams params) {
            if (params != null) {
                mParams.addReportParams(params.getReportParams());
            }
            return this;
        }

        /**
         * Adds the page and element params that the VR SDK holds for a view.
         */
        public Builder addViewPageParams(Map<String, ?> viewParams) {
            return addParams(viewParams);
        }

        public QAdVrReportParams build() {
            QAdVrReportParams params = new QAdVrReportParams();
            params.addReportParams(mParams.getReportParams());
            return params;
        }
    }
}
