/*
 * Process-wide configuration for the thread service, reached through getBuilder, which always
 * returns the same Builder, created on first use by the holder class. The chaining setters store a
 * logger, a monitor listener and a monitoring flag. install only pushes a non-null logger into
 * LogUtil; the monitor settings are read through the package-private getters.
 */
package com.tencent.qqlive.modules.vb.threadservice.executor;

import com.tencent.qqlive.modules.vb.threadservice.monitor.MonitorListener;

public class ThreadServiceConfig {

    public static Builder getBuilder() {
        return Builder.LazyLoadInstance.INSTANCE;
    }

    public static class Builder {

        private MonitorListener monitorListener;
        private Logger logger;

        private boolean monitorEnabled;

        Builder() {
        }

        private static class LazyLoadInstance {
            static final Builder INSTANCE = new Builder();
        }

        public void install() {
            if (logger != null) {
                LogUtil.setLogger(logger);
            }
        }

        MonitorListener getMonitorListener() {
            return monitorListener;
        }

        boolean isMonitorEnabled() {
            return monitorEnabled;
        }

        public Builder setLogger(Logger logger) {
            this.logger = logger;
            return this;
        }

        public Builder setMonitorListener(MonitorListener monitorListener) {
            this.monitorListener = monitorListener;
            return this;
        }

        public Builder setMonitorEnabled(boolean enabled) {
            this.monitorEnabled = enabled;
            return this;
        }
    }
}
