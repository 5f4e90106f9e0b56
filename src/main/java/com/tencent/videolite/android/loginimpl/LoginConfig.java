/*
 * Turns a few builder settings into the configuration object the login module reads.
 * LoginConfigBuilder collects the QQ app id, the WX app id and the server-side flag. build() wraps
 * them in anonymous QQ and WX config objects on a fresh LoginConfig and always attaches an event
 * hook that forwards to LoginReporter.reportEvent. The getters then hand those objects back
 * unchanged.
 */
package com.tencent.videolite.android.loginimpl;

import android.text.TextUtils;

import com.tencent.qqlive.modules.vb.loginservice.IVBLoginConfig;
import com.tencent.qqlive.modules.vb.loginservice.IVBLoginRefreshSchedule;
import com.tencent.qqlive.modules.vb.loginservice.IVBLoginReport;
import com.tencent.qqlive.modules.vb.loginservice.IVBQQLoginConfig;
import com.tencent.qqlive.modules.vb.loginservice.IVBWXLoginConfig;
import com.tencent.qqlive.modules.vb.loginservice.VBLoginRefreshSchedule;
import com.tencent.videolite.android.loginimpl.adapter.LoginReporter;

/**
 * Supplies the QQ config, the WX config and the event hook through getQQLoginConfig(),
 * getWXLoginConfig() and getLoginReport(). Each stays null until its setter is called; the rest are
 * the login module's defaults (the default refresh schedule, no video server token, no quick login,
 * no QUIC).
 */
public class LoginConfig implements IVBLoginConfig {

    /**
     * Filled in only by build() through the setters below; a setter replaces any earlier value,
     * and can set it back to null.
     */
    private IVBQQLoginConfig qqConfig = null;
    private IVBWXLoginConfig wxConfig = null;
    private IVBLoginReport loginService = null;

    public void setQqConfig(IVBQQLoginConfig qqConfig) {
        this.qqConfig = qqConfig;
    }

    public void setWxConfig(IVBWXLoginConfig wxConfig) {
        this.wxConfig = wxConfig;
    }

    public void setLoginService(IVBLoginReport loginService) {
        this.loginService = loginService;
    }

    @Override
    public IVBQQLoginConfig getQQLoginConfig() {
        return qqConfig;
    }

    @Override
    public IVBWXLoginConfig getWXLoginConfig() {
        return wxConfig;
    }

    @Override
    public IVBLoginReport getLoginReport() {
        return loginService;
    }

    @Override
    public IVBLoginRefreshSchedule getRefreshSchedule() {
        // Creates a new default schedule object on every call instead of caching one.
        return new VBLoginRefreshSchedule();
    }

    @Override
    public boolean isUseVideoServerToken() {
        return false;
    }

    @Override
    public boolean isUseQuickLogin() {
        return false;
    }

    @Override
    public boolean isUseQUIC() {
        return false;
    }

    /**
     * Collects settings for one or more build() calls; create() and the public constructor give
     * the same empty builder.
     */
    public static class LoginConfigBuilder {
        /**
         * Stays 0 until setAppId is called, and build() skips the QQ config while it is 0.
         */
        private long appId;
        private String wxAppId;
        /**
         * Defaults to true and is returned by the built QQ config's isServerSide().
         */
        private boolean serverSide = true;
        /**
         * Neither scope has a setter, so these defaults are what the QQ and WX configs always
         * report.
         */
        private String scope = "get_user_info";
        private String wxScope = "snsapi_userinfo,snsapi_friend,snsapi_timeline";

        public LoginConfigBuilder() {
        }

        public static LoginConfigBuilder create() {
            return new LoginConfigBuilder();
        }

        public LoginConfigBuilder setAppId(String appId) {
            // Parses the id as a decimal long. A null or non-numeric string throws
            // NumberFormatException, and "0" behaves as if the id had never been set.
            this.appId = Long.valueOf(appId);
            return this;
        }

        public LoginConfigBuilder setWxAppId(String wxAppId) {
            this.wxAppId = wxAppId;
            return this;
        }

        public LoginConfigBuilder setServerSide(boolean serverSide) {
            this.serverSide = serverSide;
            return this;
        }

        /**
         * The anonymous configs read the builder's fields on each call instead of copying them, so
         * a later setter call on the same builder also changes configs it has already built.
         */
        public LoginConfig build() {
            LoginConfig loginConfig = new LoginConfig();
            // An appId of 0 counts as unset, so no QQ config is attached and getQQLoginConfig() returns null.
            if (appId != 0) {
                loginConfig.setQqConfig(new IVBQQLoginConfig() {
                    @Override
                    public long getAppID() {
                        return appId;
                    }

                    @Override
                    public boolean isServerSide() {
                        return serverSide;
                    }

                    @Override
                    public String getScope() {
                        return scope;
                    }

                    @Override
                    public String getAuthorities() {
                        // A fixed file-provider authority that does not depend on any builder
                        // setting.
                        return "com.tencent.videolite.android.fileprovider";
                    }
                });
            }
            // A null or empty WX app id leaves the WX config unset, so getWXLoginConfig() returns null.
            if (!TextUtils.isEmpty(wxAppId)) {
                loginConfig.setWxConfig(new IVBWXLoginConfig() {
                    @Override
                    public String getAppID() {
                        return wxAppId;
                    }

                    @Override
                    public String getScope() {
                        return wxScope;
                    }
                });
            }
            // Attached even when neither QQ nor WX is configured, so getLoginReport() is never
            // null right after build().
            loginConfig.setLoginService(new IVBLoginReport() {

                @Override
                public void reportUserEvent(String eventId, String... strings) {
                    LoginReporter.reportEvent(eventId, strings);
                }
            });

            return loginConfig;
        }
    }

}
