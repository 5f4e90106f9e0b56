/*
 * Carries the settings for initializing the net-state module: the Application, a logger and a flag
 * for disabling phone-state reads. Instances are created only through Builder, which copies its
 * three values in build. Afterwards the application and logger can still be replaced through
 * setters, but the flag cannot.
 */
package com.tencent.qqlive.modules.vb.netstate.impl;

import android.app.Application;

public class VBNetInitConfig {

    private Application mApplication;
    private IVBNetLog mNetLog;
    private boolean mDisableReadPhoneState;

    public boolean disableReadPhoneState() {
        return mDisableReadPhoneState;
    }

    public Application getApplication() {
        return mApplication;
    }

    public IVBNetLog getNetLog() {
        return mNetLog;
    }

    public void setApplication(Application application) {
        mApplication = application;
    }

    public void setNetLog(IVBNetLog netLog) {
        mNetLog = netLog;
    }

    private VBNetInitConfig(Builder builder) {
        mApplication = builder.mApplication;
        mNetLog = builder.mNetLog;
        mDisableReadPhoneState = builder.mDisableReadPhoneState;
    }

    public static class Builder {

        private Application mApplication;
        private IVBNetLog mNetLog;
        /**
         * Defaults to false unless setDisableReadPhoneState(true) is called before build.
         */
        private boolean mDisableReadPhoneState;

        public Builder application(Application application) {
            mApplication = application;
            return this;
        }

        /**
         * Each call creates a new config from the builder's current values, so one builder can
         * produce several configs that do not share later setter changes.
         */
        public VBNetInitConfig build() {
            return new VBNetInitConfig(this);
        }

        public Builder netLog(IVBNetLog netLog) {
            mNetLog = netLog;
            return this;
        }

        public Builder setDisableReadPhoneState(boolean disableReadPhoneState) {
            mDisableReadPhoneState = disableReadPhoneState;
            return this;
        }
    }
}
