/*
 * Lists pull-refresh text area positions, each tied to its protobuf number, with a Wire adapter
 * that encodes through getValue and decodes through fromValue.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum PullRefreshTextAreaType implements WireEnum {
    PULL_REFRESH_TEXT_AREA_TYPE_UNKNOWN(0),

    PULL_REFRESH_TEXT_AREA_TYPE_DOWN(1),

    PULL_REFRESH_TEXT_AREA_TYPE_UP(2);

    public static final ProtoAdapter<PullRefreshTextAreaType> ADAPTER = ProtoAdapter.newEnumAdapter(PullRefreshTextAreaType.class);

    private final int value;

    PullRefreshTextAreaType(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }

    public static PullRefreshTextAreaType fromValue(int value) {
        switch (value) {
            case 0: return PULL_REFRESH_TEXT_AREA_TYPE_UNKNOWN;
            case 1: return PULL_REFRESH_TEXT_AREA_TYPE_DOWN;
            case 2: return PULL_REFRESH_TEXT_AREA_TYPE_UP;
            // Null tells the adapter the number has no constant, so decoding such a value throws
            // EnumConstantNotFoundException.
            default: return null;
        }
    }
}
