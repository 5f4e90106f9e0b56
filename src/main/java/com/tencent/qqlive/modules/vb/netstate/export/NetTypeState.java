/*
 * Holds a network type together with whether that network is validated. A new instance starts as
 * NET_TYPE_UNKNOWN and not validated, and copy returns an independent instance carrying both
 * values.
 */
package com.tencent.qqlive.modules.vb.netstate.export;

import androidx.annotation.NonNull;

/**
 *
 * 网络类型状态
 */
public class NetTypeState {

    private @NetType int mNetType = NetType.NET_TYPE_UNKNOWN;

    private boolean mValidated = false;

    public int getNetType() {
        return mNetType;
    }

    public boolean isValidated() {
        return mValidated;
    }

    public void setNetType(@NetType int netType) {
        mNetType = netType;
    }

    public void setValidated(boolean validated) {
        mValidated = validated;
    }

    /**
     * Builds a fresh object instead of returning this, so a caller can change the copy's fields
     * without touching the source.
     */
    public @NonNull NetTypeState copy() {
        NetTypeState newState = new NetTypeState();
        newState.setNetType(mNetType);
        newState.setValidated(mValidated);
        return newState;
    }

    @Override
    public String toString() {
        return "NetTypeState{" +
                "mNetType=" + mNetType +
                ", mValidated=" + mValidated +
                '}';
    }
}
