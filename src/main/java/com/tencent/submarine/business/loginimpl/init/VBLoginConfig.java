/*
 * Supplies the login service's configuration. A Builder attaches a WeChat login config only when
 * an app id is given, and always attaches a report callback to LoginReport.reportUserEvent. The
 * getters fix the remaining choices: QQ login is left unconfigured, QUIC is off and video-server
 * tokens are on. The refresh schedule and quick-login flag come from VBLoginConfigHelper.
 */
package com.tencent.submarine.business.loginimpl.init;

import android.text.TextUtils;

import com.tencent.qqlive.modules.vb.loginservice.IVBLoginConfig;
import com.tencent.qqlive.modules.vb.loginservice.IVBLoginRefreshSchedule;
import com.tencent.qqlive.modules.vb.loginservice.IVBLoginReport;
import com.tencent.qqlive.modules.vb.loginservice.IVBQQLoginConfig;
import com.tencent.qqlive.modules.vb.loginservice.IVBWXLoginConfig;
import com.tencent.qqlive.modules.vb.loginservice.VBLoginConfigHelper;
import com.tencent.submarine.business.loginimpl.adapter.LoginReport;

class VBLoginConfig implements IVBLoginConfig {
    public static class Builder {
        private String mWXAppId;
        /**
         * Scope defaults to an empty string when setWxScope is never called.
         */
        private String mWXScope = "";

        public static Builder newBuilder() {
            return new Builder();
        }

        public Builder setWXAppId(String mWXAppId) {
            this.mWXAppId = mWXAppId;
            return this;
        }

        public Builder setWxScope(String mWXScope) {
            this.mWXScope = mWXScope;
            return this;
        }

        public VBLoginConfig build() {
            VBLoginConfig config = new VBLoginConfig();
            // A null or empty app id leaves getWXLoginConfig returning null.
            if (!TextUtils.isEmpty(mWXAppId)) {
                // The anonymous config reads the builder's fields each time it is called, so later
                // setter calls on the same builder change what it returns.
                config.setWxLoginConfig(new IVBWXLoginConfig() {
                    @Override
                    public String getAppID() {
                        return mWXAppId;
                    }

                    @Override
                    public String getScope() {
                        return mWXScope;
                    }
                });
            }
            config.setLoginReport(LoginReport::reportUserEvent);
            return config;
        }
    }

    private IVBWXLoginConfig mWxLoginConfig = null;
    private IVBLoginReport mLoginReport = null;

    public VBLoginConfig() {
    }

    @Override
    public IVBQQLoginConfig getQQLoginConfig() {
        // Returning null leaves QQ login without a configuration.
        return null;
    }

    @Override
    public IVBWXLoginConfig getWXLoginConfig() {
        return mWxLoginConfig;
    }

    @Override
    public IVBLoginRefreshSchedule getRefreshSchedule() {
        // The refresh schedule and the quick-login choice are the login module's defaults.
        return VBLoginConfigHelper.createRefreshSchedule(this);

    }

    @Override
    public IVBLoginReport getLoginReport() {
        // The builder sets this to LoginReport::reportUserEvent. It is null only for a config made
        // with the plain constructor and no setter call.
        return mLoginReport;
    }

    @Override
    public boolean isUseQUIC() {
        return false;
    }

    @Override
    public boolean isUseQuickLogin() {
        return VBLoginConfigHelper.isFastLoginSupported(this);
    }

    public void setLoginReport(IVBLoginReport loginReport) {
        this.mLoginReport = loginReport;
    }

    public void setWxLoginConfig(IVBWXLoginConfig wxLoginConfig) {
        this.mWxLoginConfig = wxLoginConfig;
    }

    @Override
    public boolean isUseVideoServerToken() {
        return true;
    }
}
