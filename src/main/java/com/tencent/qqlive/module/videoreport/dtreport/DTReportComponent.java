/*
 * Configuration for DT reporting, held in public final fields and assembled with a builder.
 * builder(provider) fixes the param provider, the chained setters fill the other options, and
 * build() passes the builder to the private constructor, which copies every value. The constructor
 * fills two gaps: a missing formatter becomes a DTParamsFlattenFormatter, and the reporter list is
 * copied. Unset options keep the builder defaults: REPORT_ALL for both policies, false for the
 * booleans and 0 for the ints.
 */
package com.tencent.qqlive.module.videoreport.dtreport;

import com.tencent.qqlive.module.videoreport.common.IReporter;
import com.tencent.qqlive.module.videoreport.constants.ClickPolicy;
import com.tencent.qqlive.module.videoreport.constants.ExposurePolicy;
import com.tencent.qqlive.module.videoreport.dtreport.api.IDTParamProvider;
import com.tencent.qqlive.module.videoreport.dtreport.api.IDTReport;
import com.tencent.qqlive.module.videoreport.dtreport.formatter.DTParamsFlattenFormatter;
import com.tencent.qqlive.module.videoreport.utils.IFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * DT 上报的组件配置：公共参数提供者、事件出口、格式化器与默认上报策略.
 * 由 VideoReport.startWithComponent 启用.
 */
public class DTReportComponent {
    public final IDTParamProvider paramProvider;
    public final IDTReport dtReport;
    public final IFormatter formatter;
    public final List<IReporter> reporters;
    public final boolean debug;
    public final boolean independentPageOut;
    public final ClickPolicy elementClickPolicy;
    public final ExposurePolicy elementExposePolicy;
    public final int videoPageSwitch;
    public final int elementFormatMode;

    private DTReportComponent(Builder builder) {
        paramProvider = builder.paramProvider;
        dtReport = builder.dtReport;
        // The fallback does not look at elementFormatMode, so formatter is never null here. For
        // example, elementFormatMode 2 with no formatter set still gets DTParamsFlattenFormatter.
        formatter = builder.formatter != null ? builder.formatter : new DTParamsFlattenFormatter();
        // This is a new list, so reporters added to the builder after build() do not appear in
        // this component.
        reporters = new ArrayList<>(builder.reporters);
        debug = builder.debug;
        independentPageOut = builder.independentPageOut;
        elementClickPolicy = builder.elementClickPolicy;
        elementExposePolicy = builder.elementExposePolicy;
        videoPageSwitch = builder.videoPageSwitch;
        elementFormatMode = builder.elementFormatMode;
    }

    /**
     * The provider is the only value fixed when the builder is created, and no setter changes it
     * afterwards.
     */
    public static Builder builder(IDTParamProvider paramProvider) {
        return new Builder(paramProvider);
    }

    public static class Builder {
        private final IDTParamProvider paramProvider;
        private IDTReport dtReport;
        private IFormatter formatter;
        private final List<IReporter> reporters = new ArrayList<>();
        private boolean debug;
        private boolean independentPageOut;
        /**
         * These are the defaults when the policy setters are never called. Passing null through
         * those setters stores null.
         */
        private ClickPolicy elementClickPolicy = ClickPolicy.REPORT_ALL;
        private ExposurePolicy elementExposePolicy = ExposurePolicy.REPORT_ALL;
        /**
         * Both ints stay 0 unless they are set. Neither setter checks its value against the 1 and
         * 2 listed in ElementFormatMode.
         */
        private int videoPageSwitch;
        private int elementFormatMode;

        Builder(IDTParamProvider paramProvider) {
            this.paramProvider = paramProvider;
        }

        public Builder enableDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder independentPageOut(boolean independentPageOut) {
            this.independentPageOut = independentPageOut;
            return this;
        }

        public Builder dtReport(IDTReport dtReport) {
            this.dtReport = dtReport;
            return this;
        }

        public Builder elementClickPolicy(ClickPolicy policy) {
            this.elementClickPolicy = policy;
            return this;
        }

        public Builder elementExposePolicy(ExposurePolicy policy) {
            this.elementExposePolicy = policy;
            return this;
        }

        public Builder setVideoPageSwitch(int videoPageSwitch) {
            this.videoPageSwitch = videoPageSwitch;
            return this;
        }

        public Builder formatter(IFormatter formatter) {
            this.formatter = formatter;
            return this;
        }

        public Builder elementFormatMode(int elementFormatMode) {
            this.elementFormatMode = elementFormatMode;
            return this;
        }

        /**
         * Appends one entry per call, keeping duplicates and call order.
         */
        public Builder addReporter(IReporter reporter) {
            reporters.add(reporter);
            return this;
        }

        /**
         * Each call makes a new component from the builder's current values, so one builder can
         * build several components.
         */
        public DTReportComponent build() {
            return new DTReportComponent(this);
        }

    }
}
