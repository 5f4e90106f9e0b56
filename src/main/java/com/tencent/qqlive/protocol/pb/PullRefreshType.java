/*
 * Lists pull-refresh animation kinds by protobuf number; PullRefreshConfigInfo reads and writes it
 * as field 1 through ADAPTER.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum PullRefreshType implements WireEnum {
    PULL_REFRESH_TYPE_UNKNOWN(0),

    PULL_REFRESH_TYPE_IMAGE(1),

    PULL_REFRESH_TYPE_LOTTIE(2);

    public static final ProtoAdapter<PullRefreshType> ADAPTER = ProtoAdapter.newEnumAdapter(PullRefreshType.class);

    private final int value;

    PullRefreshType(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }

    public static PullRefreshType fromValue(int value) {
        switch (value) {
            case 0: return PULL_REFRESH_TYPE_UNKNOWN;
            case 1: return PULL_REFRESH_TYPE_IMAGE;
            case 2: return PULL_REFRESH_TYPE_LOTTIE;
            // Returns null for any number other than 0, 1 or 2; the config decoder then keeps the
            // raw number as an unknown field instead.
            default: return null;
        }
    }
}
