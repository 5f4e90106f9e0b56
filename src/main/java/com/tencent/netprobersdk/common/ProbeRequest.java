/*
 * An immutable description of one probe, made through a Builder. NetProber treats a null host, or
 * a port or timeout of 0 or less, as unset.
 */
package com.tencent.netprobersdk.common;

/**
 * What to probe: a host and port and how long to wait. Unset fields take the SDK's probe target.
 */
public class ProbeRequest {
    private final String host;
    private final int port;
    private final int timeoutMs;

    /**
     * Copies the builder's values when build is called, so later changes to the builder, or reuse
     * of it, leave requests already built unchanged.
     */
    private ProbeRequest(Builder builder) {
        this.host = builder.host;
        this.port = builder.port;
        this.timeoutMs = builder.timeoutMs;
    }

    public static Builder builder() {
        return new Builder();
    }

    public String getHost() {
        return host;
    }

    public int getPort() {
        return port;
    }

    public int getTimeoutMs() {
        return timeoutMs;
    }

    public static class Builder {
        private String host;
        private int port;
        private int timeoutMs;

        /**
         * If a setter is never called, its field keeps its unset value: host stays null, and port
         * and timeout stay 0.
         */
        public Builder host(String host) {
            this.host = host;
            return this;
        }

        public Builder port(int port) {
            this.port = port;
            return this;
        }

        public Builder timeoutMs(int timeoutMs) {
            this.timeoutMs = timeoutMs;
            return this;
        }

        public ProbeRequest build() {
            return new ProbeRequest(this);
        }
    }
}
