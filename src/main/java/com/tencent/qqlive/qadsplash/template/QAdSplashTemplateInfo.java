/*
 * Holds the immutable settings of the splash template, built through Builder. Builder defaults
 * turn pre-selection and auto-closing on and first-jump-then-landing-page off, and leave the
 * config, host hooks, component and intent null. The constructor copies each builder field once,
 * and the class then only exposes getters. QAdSplashTemplateManager reads isEnablePreSelectOrder
 * during init, and QAdSplashOrderSelector reads isEnableFirstJumpThenLandingPage on a jump.
 */
package com.tencent.qqlive.qadsplash.template;

import android.content.Intent;

import com.tencent.qqlive.qadreport.core.ReportListener;

import java.util.HashMap;

/**
 * 开屏模板信息。
 */
public class QAdSplashTemplateInfo {

    // 开屏sdk所需的开屏配置接口。
    private final IQADSplashTemplateConfig templateConfig;

    // 是否选单，默认开启选单
    private final boolean enablePreSelectOrder;

    // 广告结束时是否自动关闭开屏Fragment
    private final boolean needAutoCloseFragmentWhenAdEnd;

    // 是否启用先关闭开屏页，再处理跳转
    private final boolean enableFirstJumpThenLandingPage;

    // 检查是否进行开屏Cgi请求，负责注入宿主进行检测。
    private final IHostAppHotSplashCheckCondition hostAppHotSplashCheckCondition;

    // 负责注入宿主上报开屏cgi上报逻辑
    private final IHostAppSplashCGIReport hostAppSplashCGIReport;

    //负责开屏跳转逻辑
    private final String startComponent;
    private final Intent startIntent;


    /**
     * Copies the builder's values at this moment, so later builder changes do not affect this
     * instance; object fields such as the Intent are shared by reference, not copied.
     */
    public QAdSplashTemplateInfo(Builder builder) {
        this.templateConfig = builder.templateConfig;
        this.enablePreSelectOrder = builder.enablePreSelectOrder;
        this.needAutoCloseFragmentWhenAdEnd = builder.needAutoCloseFragmentWhenAdEnd;
        this.enableFirstJumpThenLandingPage = builder.enableFirstJumpThenLandingPage;
        this.hostAppHotSplashCheckCondition = builder.hostAppHotSplashCheckCondition;
        this.startComponent = builder.startComponent;
        this.startIntent = builder.startIntent;
        this.hostAppSplashCGIReport = builder.hostAppSplashCGIReport;
    }

    public IHostAppHotSplashCheckCondition getHostAppHotSplashCheckCondition() {
        return hostAppHotSplashCheckCondition;
    }

    public IHostAppSplashCGIReport getHostAppSplashCGIReport() {
        return hostAppSplashCGIReport;
    }

    public String getStartComponent() {
        return startComponent;
    }

    public Intent getStartIntent() {
        return startIntent;
    }

    public IQADSplashTemplateConfig getTemplateConfig() {
        return templateConfig;
    }

    /**
     * When true, QAdSplashOrderSelector.onJump closes the splash at once instead of after its 200
     * ms delay.
     */
    public boolean isEnableFirstJumpThenLandingPage() {
        return enableFirstJumpThenLandingPage;
    }

    /**
     * Read on the IO thread inside QAdSplashTemplateManager.init to decide whether a pre-selection
     * request is sent after the manager starts.
     */
    public boolean isEnablePreSelectOrder() {
        return enablePreSelectOrder;
    }

    public boolean isNeedAutoCloseFragmentWhenAdEnd() {
        return needAutoCloseFragmentWhenAdEnd;
    }

    /**
     * 开屏Cgi上报接口。
     */
    public interface IHostAppSplashCGIReport {

        /**
         * Interface constants are implicitly public static final, so implementers and callers can
         * use them without an instance.
         */
        String OID = "oid";
        String ADID = "adid";

        /**
         * 上报Cgi 曝光。
         */
        void reportCGIExpose(String url, ReportListener reportListener, HashMap<String, Object> params);

        /**
         * 上报Cgi 点击。
         */
        void reportCGIClick(String url, ReportListener reportListener, HashMap<String, Object> params);
    }

    /**
     * 开屏请求cgi检测接口，调用方可以按需拦截cgi请求。
     */
    public interface IHostAppHotSplashCheckCondition {
        /**
         * 检查是否进行开屏Cgi请求。
         *
         * @return true 需要进行，false不需要进行
         */
        boolean checkCondition();
    }

    /**
     * 负责QAdSplashTemplateInfo的创建。
     */
    public static class Builder {

        /**
         * Stays null unless set, in which case QAdSplashTemplateManager.getConfig returns null.
         */
        private IQADSplashTemplateConfig templateConfig;
        /**
         * Both flags default to true, so a Builder with no calls enables pre-selection and
         * auto-closing.
         */
        private boolean enablePreSelectOrder = true;
        private boolean needAutoCloseFragmentWhenAdEnd = true;
        /**
         * Defaults to false, so onJump uses the delayed close unless this is turned on.
         */
        private boolean enableFirstJumpThenLandingPage;

        /**
         * Both host hooks stay null unless set; the getters then return null.
         */
        private IHostAppHotSplashCheckCondition hostAppHotSplashCheckCondition;
        private IHostAppSplashCGIReport hostAppSplashCGIReport;

        //负责开屏跳转逻辑
        private String startComponent;
        private Intent startIntent;

        /**
         * 按需定制开屏模板。
         */
        public Builder templateConfig(IQADSplashTemplateConfig templateConfig) {
            // Each setter returns the same builder for chaining, and a repeated call overwrites
            // the earlier value.
            this.templateConfig = templateConfig;
            return this;
        }

        public Builder enableFirstJumpThenLandingPage(boolean enableFirstJumpThenLandingPage) {
            this.enableFirstJumpThenLandingPage = enableFirstJumpThenLandingPage;
            return this;
        }

        public Builder enablePreSelectOrder(boolean enablePreSelectOrder) {
            this.enablePreSelectOrder = enablePreSelectOrder;
            return this;
        }

        public Builder hostAppHotSplashCheckCondition(IHostAppHotSplashCheckCondition hostAppHotSplashCheckCondition) {
            this.hostAppHotSplashCheckCondition = hostAppHotSplashCheckCondition;
            return this;
        }

        public Builder hostAppSplashCGIReport(IHostAppSplashCGIReport hostAppSplashCGIReport) {
            this.hostAppSplashCGIReport = hostAppSplashCGIReport;
            return this;
        }

        public Builder needAutoCloseFragmentWhenAdEnd(boolean needAutoCloseFragmentWhenAdEnd) {
            this.needAutoCloseFragmentWhenAdEnd = needAutoCloseFragmentWhenAdEnd;
            return this;
        }

        /**
         * start component for jumping intent.
         */
        public Builder setStartComponent(String startComponent) {
            this.startComponent = startComponent;
            return this;
        }

        /**
         * start intent is jumped by intent.
         */
        public Builder setStartIntent(Intent startIntent) {
            this.startIntent = startIntent;
            return this;
        }

        /**
         * Each call creates a new instance, so one builder can produce several independent infos.
         */
        public QAdSplashTemplateInfo build() {
            return new QAdSplashTemplateInfo(this);
        }
    }
}
