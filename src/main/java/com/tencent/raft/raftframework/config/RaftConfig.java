package com.tencent.raft.raftframework.config;

import java.util.concurrent.Executor;

/**
 * Options given to RAFT.init: the executor that runs startup tasks (null: RAFT's own pool) and
 * whether SLA reports are sent.
 */
public class RaftConfig {
    private final Executor executor;
    private final boolean openSLAReporter;

    private RaftConfig(Builder builder) {
        executor = builder.executor;
        openSLAReporter = builder.openSLAReporter;
    }

    public Executor getExecutor() {
        return executor;
    }

    public boolean isOpenSLAReporter() {
        return openSLAReporter;
    }

    public static class Builder {
        private Executor executor;
        private boolean openSLAReporter = true;

        public Builder setExecutor(Executor executor) {
            this.executor = executor;
            return this;
        }

        public Builder setOpenSLAReporter(boolean open) {
            this.openSLAReporter = open;
            return this;
        }

        public RaftConfig build() {
            return new RaftConfig(this);
        }
    }
}
