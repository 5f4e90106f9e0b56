// Plain stand-in for the Beacon analytics SDK: start options (kept, used for nothing).
package com.tencent.beacon.event.open;

public final class BeaconConfig {
    private BeaconConfig() {
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        public Builder bidEnable(boolean enable) {
            return this;
        }

        public Builder auditEnable(boolean enable) {
            return this;
        }

        public Builder setNeedInitQimei(boolean need) {
            return this;
        }

        public BeaconConfig build() {
            return new BeaconConfig();
        }
    }
}
