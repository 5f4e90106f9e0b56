// Plain stand-in for ByteDance's reward-center SDK (com.bytedance.pangrowth): the SDK is not here; only the
// members the project calls, holding what the host hands in.
package com.bytedance.pangrowth.reward.api;

/** The reward center's start settings. */
public class RewardConfig {
    private final Builder builder;

    private RewardConfig(Builder builder) {
        this.builder = builder;
    }

    public String getAppId() {
        return builder.appId;
    }

    public boolean isDebug() {
        return builder.debug;
    }

    public RedConfig getRedConfig() {
        return builder.redConfig;
    }

    public boolean isInitDpSDK() {
        return builder.initDpSDK;
    }

    public boolean isInitMicroGame() {
        return builder.initMicroGame;
    }

    public static class Builder {
        private String appId;
        private boolean debug;
        private RedConfig redConfig;
        private boolean initDpSDK;
        private boolean initMicroGame;

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder debug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder redConfig(RedConfig redConfig) {
            this.redConfig = redConfig;
            return this;
        }

        public Builder initDpSDK(boolean init) {
            this.initDpSDK = init;
            return this;
        }

        public Builder initMicroGame(boolean init) {
            this.initMicroGame = init;
            return this;
        }

        public RewardConfig build() {
            return new RewardConfig(this);
        }
    }
}
