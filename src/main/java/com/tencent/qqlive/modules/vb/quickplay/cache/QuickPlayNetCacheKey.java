/*
 * Serves as an immutable value key that pairs a network type number with a network name, used as
 * the outer key of the quick-play cache. Two keys are equal only when both names are non-null and
 * equal and the types match, and hashCode combines the same two fields.
 */
package com.tencent.qqlive.modules.vb.quickplay.cache;

import androidx.annotation.Nullable;

import java.util.Objects;

/**
 * 首刷秒开的网络类型类。用于区分不同类型的网络，如WiFi、4G和5G网络等。
 */
public class QuickPlayNetCacheKey {

    private final String mNetName;
    private final int mNetType;

    public QuickPlayNetCacheKey(int netType, String netName) {
        mNetType = netType;
        mNetName = netName;
    }

    /**
     * Shorthand for the constructor; it returns a new instance on every call.
     */
    public static QuickPlayNetCacheKey of(int netType, String netName) {
        return new QuickPlayNetCacheKey(netType, netName);
    }

    @Override
    public boolean equals(@Nullable Object object) {
        // The instanceof check rejects null and other types before the cast.
        if (!(object instanceof QuickPlayNetCacheKey)) {
            return false;
        }
        QuickPlayNetCacheKey netStatus = (QuickPlayNetCacheKey) object;
        if (this == object) {
            return true;
        }
        // A null name equals only the same instance, so of(1, null) called twice gives two
        // distinct map keys even though their hashes match.
        return mNetName != null && mNetName.equals(netStatus.mNetName) && mNetType == netStatus.mNetType;
    }

    public String getNetName() {
        return mNetName;
    }

    public int getNetType() {
        return mNetType;
    }


    @Override
    public int hashCode() {
        return Objects.hash(mNetName, mNetType);
    }

    @Override
    public String toString() {
        return "NetStatus{" +
                "netName='" + mNetName + '\'' +
                ", netType=" + mNetType +
                '}';
    }
}
