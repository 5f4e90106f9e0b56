// plain stand-in for the Turing device-id SDK's set-up: init succeeds only once the user has agreed
package com.tencent.turingfd.sdk.base;

import android.content.Context;

public final class TuringSDK {
    public static final int ERROR_NOT_AGREED = -2;

    public interface PrivacyCallback {
        boolean isAllowed();
    }

    private final PrivacyCallback privacy;

    private TuringSDK(PrivacyCallback privacy) {
        this.privacy = privacy;
    }

    /**
     * This stub ignores the context here and the value passed to channel(); the built instance
     * keeps only the privacy callback.
     */
    public static Builder createConf(Context context, PrivacyCallback privacy) {
        return new Builder(privacy);
    }

    public int init() {
        return privacy != null && privacy.isAllowed() ? 0 : ERROR_NOT_AGREED;
    }

    public static final class Builder {
        private final PrivacyCallback privacy;

        Builder(PrivacyCallback privacy) {
            this.privacy = privacy;
        }

        public Builder channel(int channel) {
            return this;
        }

        public TuringSDK build() {
            return new TuringSDK(privacy);
        }
    }
}
