/*
 * Lists the event kinds a pull-refresh config can carry, each bound to its protobuf number, with a
 * Wire adapter that converts between the number and the constant.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum PullRefreshEventType implements WireEnum {
    PULL_REFRESH_EVENT_TYPE_UNKNOWN(0),

    PULL_REFRESH_EVENT_TYPE_COMMON(1),

    PULL_REFRESH_EVENT_TYPE_KEEP(2),

    PULL_REFRESH_EVENT_TYPE_H5(3);

    /**
     * The adapter encodes through getValue and decodes through fromValue; a number without a
     * constant makes decode throw, which PullRefreshConfigInfo catches.
     */
    public static final ProtoAdapter<PullRefreshEventType> ADAPTER = ProtoAdapter.newEnumAdapter(PullRefreshEventType.class);

    private final int value;

    PullRefreshEventType(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }

    public static PullRefreshEventType fromValue(int value) {
        switch (value) {
            case 0: return PULL_REFRESH_EVENT_TYPE_UNKNOWN;
            case 1: return PULL_REFRESH_EVENT_TYPE_COMMON;
            case 2: return PULL_REFRESH_EVENT_TYPE_KEEP;
            case 3: return PULL_REFRESH_EVENT_TYPE_H5;
            // Null signals an unmapped number to the adapter.
            default: return null;
        }
    }
}
