// Plain stand-in for ByteDance's reward-center SDK (com.bytedance.pangrowth): the SDK is not here; only the
// members the project calls, holding what the host hands in.
package com.bytedance.pangrowth.reward.api;

import com.bytedance.pangrowth.reward.IAppConfig;
import com.bytedance.pangrowth.reward.IPrivacyConfig;
import com.bytedance.pangrowth.reward.api.login.IAccountService;
import com.bytedance.ug.sdk.luckycat.api.depend.ILuckyCatImageLoader;

/** The host's parts of the red-package (reward center) module. */
public class RedConfig {
    private final Builder builder;

    private RedConfig(Builder builder) {
        this.builder = builder;
    }

    public AbsRedPackageFunc getRedPackageFunction() {
        return builder.redPackageFunction;
    }

    public IAccountService getAccountService() {
        return builder.accountService;
    }

    public IPrivacyConfig getPrivacyConfig() {
        return builder.privacyConfig;
    }

    public IAppConfig getAppConfig() {
        return builder.appConfig;
    }

    public ILuckyCatImageLoader getImageLoader() {
        return builder.imageLoader;
    }

    public boolean isNeedPrecreate() {
        return builder.needPrecreate;
    }

    public static class Builder {
        private AbsRedPackageFunc redPackageFunction;
        private IAccountService accountService;
        private IPrivacyConfig privacyConfig;
        private IAppConfig appConfig;
        private ILuckyCatImageLoader imageLoader;
        private boolean needPrecreate;

        public Builder redPackageFunction(AbsRedPackageFunc function) {
            this.redPackageFunction = function;
            return this;
        }

        public Builder accountService(IAccountService service) {
            this.accountService = service;
            return this;
        }

        public Builder privacyConfig(IPrivacyConfig config) {
            this.privacyConfig = config;
            return this;
        }

        public Builder appConfig(IAppConfig config) {
            this.appConfig = config;
            return this;
        }

        public Builder setAlveNixImageLoader(ILuckyCatImageLoader loader) {
            this.imageLoader = loader;
            return this;
        }

        public Builder isNeedPrecreate(boolean needPrecreate) {
            this.needPrecreate = needPrecreate;
            return this;
        }

        public RedConfig build() {
            return new RedConfig(this);
        }
    }
}
