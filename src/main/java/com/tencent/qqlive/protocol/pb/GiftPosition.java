/*
 * Protobuf enum with one constant, wire number 0, converted for Wire by ADAPTER.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum GiftPosition implements WireEnum {
    GIFT_POSITION_UNKNOWN(0);

    public static final ProtoAdapter<GiftPosition> ADAPTER = ProtoAdapter.newEnumAdapter(GiftPosition.class);
    private final int value;

    GiftPosition(int value) {
        this.value = value;
    }

    public static GiftPosition fromValue(int value) {
        switch (value) {
            case 0:
                return GIFT_POSITION_UNKNOWN;
            // Values other than 0 return null, so callers must handle null.
            default:
                return null;
        }
    }

    @Override
    public int getValue() {
        return this.value;
    }
}
