/*
 * Immutable holder of the report fields of one view, filled through the nested Builder and passed
 * to VLReporter.setReportData. Each setter stores its argument and returns the builder for
 * chaining. build copies the builder's current values into a new object, so later setter calls do
 * not change an object already built. The two maps are kept by reference, not copied.
 */
package com.tencent.vectorlayout.vnutil.report;

import android.text.TextUtils;

import java.util.Map;

/**
 * Report data bound to a view: page fields when pageId is set, element fields when elementId is
 * set (both may be).
 */
public class VLReportData {
    public final String pageId;
    public final Map<String, ?> pageParams;
    /**
     * Int fields are 0 when their setter was never called.
     */
    public final int pagePolicy;
    public final String elementId;
    public final String elementReuseId;
    public final int elementPolicy;
    public final Map<String, Object> elementParams;

    private VLReportData(Builder builder) {
        pageId = builder.mPageId;
        pageParams = builder.mPageParams;
        pagePolicy = builder.mPagePolicy;
        elementId = builder.mElementId;
        elementReuseId = builder.mElementReuseId;
        elementPolicy = builder.mElementPolicy;
        elementParams = builder.mElementParams;
    }

    /**
     * False for a null or empty pageId, whatever the page params or policy hold.
     */
    public boolean isPage() {
        return !TextUtils.isEmpty(pageId);
    }

    /**
     * Independent of isPage: data with neither id set answers false to both.
     */
    public boolean isElement() {
        return !TextUtils.isEmpty(elementId);
    }

    @Override
    public String toString() {
        // Prints the maps through their own toString, so large param maps give long lines.
        return "VLReportData{pageId=" + pageId + ", pageParams=" + pageParams + ", pagePolicy=" + pagePolicy
                + ", elementId=" + elementId + ", elementReuseId=" + elementReuseId
                + ", elementPolicy=" + elementPolicy + ", elementParams=" + elementParams + "}";
    }

    public static class Builder {
        private String mPageId;
        private Map<String, ?> mPageParams;
        private int mPagePolicy;
        private String mElementId;
        private String mElementReuseId;
        private int mElementPolicy;
        private Map<String, Object> mElementParams;

        public Builder setPageId(String pageId) {
            mPageId = pageId;
            return this;
        }

        public Builder setPageParams(Map<String, ?> pageParams) {
            mPageParams = pageParams;
            return this;
        }

        public Builder setPagePolicy(int pagePolicy) {
            mPagePolicy = pagePolicy;
            return this;
        }

        public Builder setElementId(String elementId) {
            mElementId = elementId;
            return this;
        }

        public Builder setElementReuseId(String elementReuseId) {
            mElementReuseId = elementReuseId;
            return this;
        }

        public Builder setElementPolicy(int elementPolicy) {
            mElementPolicy = elementPolicy;
            return this;
        }

        public Builder setElementParams(Map<String, Object> elementParams) {
            mElementParams = elementParams;
            return this;
        }

        /**
         * May be called again for another object with the builder's values at that time.
         */
        public VLReportData build() {
            return new VLReportData(this);
        }
    }
}
