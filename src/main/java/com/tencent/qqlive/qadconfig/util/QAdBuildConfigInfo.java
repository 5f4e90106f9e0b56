/*
 * Immutable set of build and host values (application, version, channel, device ids, environment
 * flags, log callback), assembled through the nested Builder and read through plain getters. The
 * two device-id getters are the exception: they hide the stored value unless the user has agreed
 * to the privacy protocol. The QIMEI36 getter skips that check when QADUtilsConfig reports a debug
 * build.
 */
package com.tencent.qqlive.qadconfig.util;

import android.app.Application;

import com.tencent.qqlive.bridge.adapter.QADExtraServiceAdapter;
import com.tencent.qqlive.qadtab.manager.QAdTabInjectInfo;
import com.tencent.qqlive.qadutils.QAdLog;

public class QAdBuildConfigInfo {

    /** QIMEI36 key */
    public static final String KEY_QIMEI36 = "QIMEI36";

    /**
     * All fields are final and set once in the constructor; object fields hold the same references
     * as the builder, not copies.
     */
    private final Application application;
    private final boolean mainProcess;
    private final boolean debug;
    private final int versionCode;
    private final String versionName;
    private final int appId;
    private final String chid;
    private final String qimei;
    private final String qimei36;
    private final boolean releaseEnv;
    private final String serviceDomain;
    private final long openId;
    private final QAdTabInjectInfo tabInjectInfo;
    private final boolean initBaseDataBindingAdapter;
    private final QAdLog.LogCallback logCallback;
    private final boolean forceWebUseSdk;

    /**
     * Copies the builder's current values, so changing the builder afterwards does not alter this
     * instance. Passing a null builder throws NullPointerException on the first field read.
     */
    public QAdBuildConfigInfo(Builder builder) {
        application = builder.application;
        mainProcess = builder.mainProcess;
        debug = builder.debug;
        versionCode = builder.versionCode;
        versionName = builder.versionName;
        appId = builder.appId;
        chid = builder.chid;
        qimei = builder.qimei;
        qimei36 = builder.qimei36;
        releaseEnv = builder.releaseEnv;
        serviceDomain = builder.serviceDomain;
        openId = builder.openId;
        tabInjectInfo = builder.tabInjectInfo;
        initBaseDataBindingAdapter = builder.initBaseDataBindingAdapter;
        logCallback = builder.logCallback;
        forceWebUseSdk = builder.forceWebUseSdk;
    }

    public int getAppId() {
        return appId;
    }

    public Application getApplication() {
        return application;
    }

    public String getChid() {
        return chid;
    }

    public QAdLog.LogCallback getLogCallback() {
        return logCallback;
    }

    public long getOpenId() {
        return openId;
    }

    /**
     * Returns an empty string, not null, when consent is missing. With consent it returns the
     * stored value, which is null if the builder never set one.
     */
    public String getQimei() {
        // 检测合规，禁止外部直接使用QIMEI
        if (!QADExtraServiceAdapter.isUserAgreedPrivateProtocol()) {
            return "";
        }
        return qimei;
    }

    /**
     * The debug check reads QADUtilsConfig's installed config rather than this instance's debug
     * field. Example: if the installed config has debug true and the user has not agreed, qimei36
     * is returned unchanged; with debug false, the same case returns an empty string.
     */
    public String getQimei36() {
        // debug版本不检测合规
        if (!QADUtilsConfig.isDebug()) {
            // 检测合规，禁止外部直接使用QIMEI36
            if (!QADExtraServiceAdapter.isUserAgreedPrivateProtocol()) {
                return "";
            }
        }
        return qimei36;
    }

    public String getServiceDomain() {
        return serviceDomain;
    }

    public QAdTabInjectInfo getTabInjectInfo() {
        return tabInjectInfo;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public boolean isDebug() {
        return debug;
    }

    public boolean isForceWebUseSdk() {
        return forceWebUseSdk;
    }

    public boolean isInitBaseDataBindingAdapter() {
        return initBaseDataBindingAdapter;
    }

    public boolean isMainProcess() {
        return mainProcess;
    }

    public boolean isReleaseEnv() {
        return releaseEnv;
    }

    /**
     * Unset fields keep Java defaults (null, 0, false), except releaseEnv. QADUtilsConfig builds
     * one with no setters called as its initial config.
     */
    public static class Builder {
        private Application application;
        private String chid;
        private boolean mainProcess;
        private boolean debug;
        private int versionCode;
        private String versionName;
        private int appId;
        private String qimei;
        private String qimei36;
        /**
         * Defaults to true, so a builder that never calls releaseEnv(...) produces a
         * release-environment config.
         */
        private boolean releaseEnv = true;
        private String serviceDomain;
        private long openId;
        private QAdTabInjectInfo tabInjectInfo;
        private boolean initBaseDataBindingAdapter;
        private QAdLog.LogCallback logCallback;
        private boolean forceWebUseSdk;

        public Builder appId(int appId) {
            this.appId = appId;
            return this;
        }

        public Builder application(Application application) {
            this.application = application;
            return this;
        }

        /**
         * Each call creates a new instance from the current values, so one builder can produce
         * several configs that differ only in fields changed between calls.
         */
        public QAdBuildConfigInfo build() {
            return new QAdBuildConfigInfo(this);
        }

        public Builder chid(String chid) {
            this.chid = chid;
            return this;
        }

        public Builder debug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder initBaseDataBindingAdapter(boolean initBaseDataBindingAdapter) {
            this.initBaseDataBindingAdapter = initBaseDataBindingAdapter;
            return this;
        }

        public Builder mainProcess(boolean mainProcess) {
            this.mainProcess = mainProcess;
            return this;
        }

        public Builder openId(long openId) {
            this.openId = openId;
            return this;
        }

        public Builder qimei(String qimei) {
            this.qimei = qimei;
            return this;
        }

        public Builder qimei36(String qimei36) {
            this.qimei36 = qimei36;
            return this;
        }

        public Builder releaseEnv(boolean releaseEnv) {
            this.releaseEnv = releaseEnv;
            return this;
        }

        public Builder serviceDomain(String serviceDomain) {
            this.serviceDomain = serviceDomain;
            return this;
        }

        /**
         * Uses a set prefix, unlike most other setters here, but still returns the builder for
         * chaining.
         */
        public Builder setForceWebUseSdk(boolean forceWebUseSdk) {
            this.forceWebUseSdk = forceWebUseSdk;
            return this;
        }

        public Builder setLogCallback(QAdLog.LogCallback logCallback) {
            this.logCallback = logCallback;
            return this;
        }

        public Builder tabInjectInfo(QAdTabInjectInfo tabInjectInfo) {
            this.tabInjectInfo = tabInjectInfo;
            return this;
        }

        public Builder versionCode(int versionCode) {
            this.versionCode = versionCode;
            return this;
        }

        public Builder versionName(String versionName) {
            this.versionName = versionName;
            return this;
        }
    }
}
