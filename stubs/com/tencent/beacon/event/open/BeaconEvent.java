// Plain stand-in for the Beacon analytics SDK: one event as the app builds it.
package com.tencent.beacon.event.open;

import java.util.HashMap;
import java.util.Map;

public final class BeaconEvent {
    public final String appKey;
    public final String code;
    public final EventType type;
    public final Map<String, String> params;
    public final boolean isSucceed;

    private BeaconEvent(Builder b) {
        appKey = b.appKey;
        code = b.code;
        type = b.type;
        params = b.params;
        isSucceed = b.isSucceed;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private String appKey;
        private String code;
        private EventType type = EventType.NORMAL;
        private Map<String, String> params = new HashMap<>();
        private boolean isSucceed = true;

        public Builder withAppKey(String appKey) {
            this.appKey = appKey;
            return this;
        }

        public Builder withCode(String code) {
            this.code = code;
            return this;
        }

        public Builder withType(EventType type) {
            this.type = type;
            return this;
        }

        public Builder withParams(Map<String, String> params) {
            this.params = params;
            return this;
        }

        public Builder withIsSucceed(boolean isSucceed) {
            this.isSucceed = isSucceed;
            return this;
        }

        public BeaconEvent build() {
            return new BeaconEvent(this);
        }
    }
}
