/*
 * A plain value holder: the private constructor leaves every field at false or 0 until a Builder
 * setter changes it, and the getters only read. ReceiverANRAvoidImpl reads the ANR fields to
 * decide whether a broadcast's ANR is avoided and how long to wait before reporting it done.
 */
package com.tencent.qqlive.modules.vb.stabilityguard.impl.anr.common;

/**
 * Settings of the ActivityThread hook and of its ANR avoidance; built with Builder and handed to
 * ActivityThreadHacker.startHook. Times are milliseconds after the process started.
 */
public class ActivityThreadHackerConfig {
    private boolean mainProcess;
    private int syncHookAfterLaunchTimeMS;
    /**
     * When true, only messages found queued at startup are considered for ANR avoidance.
     */
    private boolean onlyStartupMsg;
    /**
     * A startup message seen earlier than this many milliseconds after launch is not avoided; 0
     * lets every startup message pass this test.
     */
    private int avoidANRAfterLaunchTimeMS;
    private boolean forceIgnoreAll;
    private boolean ignoreSubProcessANR;
    private boolean ignoreBGANR;
    /**
     * Delay before the done report is sent. For startup messages the time already passed since
     * launch is subtracted, and a negative result is clamped to 0.
     */
    private int servicePreDoneTimeMS;
    /**
     * Delay before the bomb that stops the hook runs, reduced the same way as
     * servicePreDoneTimeMS.
     */
    private int serviceBombTimeMS;

    private ActivityThreadHackerConfig() {
    }

    public boolean isMainProcess() {
        return mainProcess;
    }

    public int getSyncHookAfterLaunchTimeMS() {
        return syncHookAfterLaunchTimeMS;
    }

    public boolean isOnlyStartupMsg() {
        return onlyStartupMsg;
    }

    public int getAvoidANRAfterLaunchTimeMS() {
        return avoidANRAfterLaunchTimeMS;
    }

    public boolean isForceIgnoreAll() {
        return forceIgnoreAll;
    }

    public boolean isIgnoreSubProcessANR() {
        return ignoreSubProcessANR;
    }

    public boolean isIgnoreBGANR() {
        return ignoreBGANR;
    }

    public int getServicePreDoneTimeMS() {
        return servicePreDoneTimeMS;
    }

    public int getServiceBombTimeMS() {
        return serviceBombTimeMS;
    }

    /**
     * build returns the one instance this Builder owns, so setters called after build still change
     * that config.
     */
    public static class Builder {
        private final ActivityThreadHackerConfig config = new ActivityThreadHackerConfig();

        public ActivityThreadHackerConfig build() {
            return config;
        }

        public Builder setMainProcess(boolean mainProcess) {
            config.mainProcess = mainProcess;
            return this;
        }

        public Builder setSyncHookAfterLaunchTimeMS(int timeMS) {
            config.syncHookAfterLaunchTimeMS = timeMS;
            return this;
        }

        public Builder setOnlyStartupMsg(boolean onlyStartupMsg) {
            config.onlyStartupMsg = onlyStartupMsg;
            return this;
        }

        public Builder setAvoidANRAfterLaunchTimeMS(int timeMS) {
            config.avoidANRAfterLaunchTimeMS = timeMS;
            return this;
        }

        public Builder setForceIgnoreAll(boolean forceIgnoreAll) {
            config.forceIgnoreAll = forceIgnoreAll;
            return this;
        }

        public Builder setIgnoreSubProcessANR(boolean ignore) {
            config.ignoreSubProcessANR = ignore;
            return this;
        }

        public Builder setIgnoreBGANR(boolean ignore) {
            config.ignoreBGANR = ignore;
            return this;
        }

        public Builder setServicePreDoneTimeMS(int timeMS) {
            config.servicePreDoneTimeMS = timeMS;
            return this;
        }

        public Builder setServiceBombTimeMS(int timeMS) {
            config.serviceBombTimeMS = timeMS;
            return this;
        }
    }
}
