/*
 * Wire enum for the kind of change a change-info message carries; each constant holds its protobuf
 * number, which getValue returns and fromValue maps back, giving null for unknown numbers.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum WTAccompanyChangeType implements WireEnum {
    TYPE_UNDEFINE(0),

    LIVE_STATUS(1),

    DEFINITION(2);

    public static final ProtoAdapter<WTAccompanyChangeType> ADAPTER = ProtoAdapter.newEnumAdapter(WTAccompanyChangeType.class);

    private final int value;

    WTAccompanyChangeType(int value) {
        this.value = value;
    }

    public static WTAccompanyChangeType fromValue(int value) {
        switch (value) {
            case 0: return TYPE_UNDEFINE;
            case 1: return LIVE_STATUS;
            case 2: return DEFINITION;
            default: return null;
        }
    }

    @Override
    public int getValue() {
        return value;
    }
}
