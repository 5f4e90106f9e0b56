/*
 * Carries the settings given to the domain-to-IP exchanger at init, built through the nested
 * Builder. Builder setters return the builder for chaining, and build copies every field into a
 * new config without checking any of them, so unset fields stay null. Lists are kept as the same
 * objects the caller passed in, not copied. After build, the application, log, report and thread
 * proxy can still be replaced through setters. The HttpDns config, domain list, both BGP lists and
 * tab config can only be set on the builder.
 */
package com.tencent.qqlive.modules.vb.domainnameipexchanger.impl;

import android.app.Application;

import com.tencent.qqlive.modules.vb.domainnameipexchanger.export.DomainNameConfig;
import com.tencent.qqlive.modules.vb.domainnameipexchanger.export.HttpDnsConfig;
import com.tencent.qqlive.modules.vb.domainnameipexchanger.export.IRequestResultReport;

import java.util.List;

/**
 * 域名IP交换对外Config
 **/
public class VBDomainNameIPExchangerInitConfig {

    private Application mApplication;
    private IVBExchangerLog mLog;
    private HttpDnsConfig mHttpDnsConfig;
    private List<DomainNameConfig> mDomain;
    private IThreadProxy mThreadProxy;
    private List<String> mBgpIPv4;
    private List<String> mBgpIPv6;
    private IRequestResultReport mReport;
    private IVBTabConfig mTabConfig;

    /**
     * Private so instances come only from Builder.build; each field is taken from the builder as
     * is.
     */
    private VBDomainNameIPExchangerInitConfig(Builder builder) {
        mApplication = builder.mApplication;
        mLog = builder.mLog;
        mHttpDnsConfig = builder.mHttpDnsConfig;
        mDomain = builder.mDomain;
        mThreadProxy = builder.mThreadProxy;
        mBgpIPv4 = builder.mBgpIPv4;
        mBgpIPv6 = builder.mBgpIPv6;
        mReport = builder.mReport;
        mTabConfig = builder.mTabConfig;
    }

    public Application getApplication() {
        return mApplication;
    }

    /**
     * One of four setters that let a built config be changed later; a caller changing it after
     * init must know whether init has already read the field.
     */
    public void setApplication(Application mApplication) {
        this.mApplication = mApplication;
    }

    public IVBExchangerLog getExchangerLog() {
        return mLog;
    }

    public void setExchangerLog(IVBExchangerLog mLog) {
        this.mLog = mLog;
    }

    public IRequestResultReport getReport() {
        return mReport;
    }

    public void setReport(IRequestResultReport mReport) {
        this.mReport = mReport;
    }

    public HttpDnsConfig getHttpDnsConfig() {
        return mHttpDnsConfig;
    }

    /**
     * Returns the caller's own list, so changes made to that list after build show here.
     */
    public List<DomainNameConfig> getDomain() {
        return mDomain;
    }

    public IThreadProxy getThreadProxy() {
        return mThreadProxy;
    }

    public void setThreadProxy(IThreadProxy mThreadProxy) {
        this.mThreadProxy = mThreadProxy;
    }

    public List<String> getBgpIPv4() {
        return mBgpIPv4;
    }

    public List<String> getBgpIPv6() {
        return mBgpIPv6;
    }

    public IVBTabConfig getTabConfig() {
        return mTabConfig;
    }

    /**
     * Mutable and not synchronized; one builder can produce several configs that share the same
     * list objects.
     */
    public static class Builder {
        private Application mApplication;
        private IVBExchangerLog mLog;
        private IRequestResultReport mReport;
        private HttpDnsConfig mHttpDnsConfig;
        private List<DomainNameConfig> mDomain;
        private IThreadProxy mThreadProxy;
        private List<String> mBgpIPv4;
        private List<String> mBgpIPv6;
        private IVBTabConfig mTabConfig;

        public Builder() {
        }

        public Builder application(Application application) {
            mApplication = application;
            return this;
        }

        public Builder log(IVBExchangerLog log) {
            mLog = log;
            return this;
        }

        public Builder report(IRequestResultReport report) {
            mReport = report;
            return this;
        }

        public Builder httpDnsConfig(HttpDnsConfig httpDnsConfig) {
            mHttpDnsConfig = httpDnsConfig;
            return this;
        }

        public Builder domainNames(List<DomainNameConfig> domain) {
            mDomain = domain;
            return this;
        }

        public Builder threadProxy(IThreadProxy threadProxy) {
            mThreadProxy = threadProxy;
            return this;
        }

        public Builder bgpIPv4(List<String> ipv4) {
            mBgpIPv4 = ipv4;
            return this;
        }

        public Builder bgpIPv6(List<String> ipv6) {
            mBgpIPv6 = ipv6;
            return this;
        }

        /**
         * The only builder method with a set prefix; it behaves like the others and returns this.
         */
        public Builder setTabConfig(IVBTabConfig tabConfig) {
            this.mTabConfig = tabConfig;
            return this;
        }

        /**
         * No validation: calling build on a fresh builder gives a config whose every getter
         * returns null.
         */
        public VBDomainNameIPExchangerInitConfig build() {
            return new VBDomainNameIPExchangerInitConfig(this);
        }
    }
}
