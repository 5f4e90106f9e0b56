/*
 * Holds extra request information, currently only a network status string, fixed once
 * Builder.build() copies it in. A field left unset on the builder stays null.
 */
package com.tencent.qqlive.qadcore.data.storage;

public class QAdRequestExtraInfo {
    private String mNetworkStatus;

    public static Builder builder() {
        return new Builder();
    }

    private QAdRequestExtraInfo(Builder builder) {
        mNetworkStatus = builder.mNetworkStatus;
    }

    public String getNetworkStatus() {
        return mNetworkStatus;
    }

    public static class Builder {
        private String mNetworkStatus;

        public Builder networkStatus(String networkStatus) {
            mNetworkStatus = networkStatus;
            return this;
        }

        public QAdRequestExtraInfo build() {
            return new QAdRequestExtraInfo(this);
        }
    }
}
