/*
 * Maps the single protobuf enum constant, STICKY_TYPE_UNSPECIFIED, to its wire number 0 and back.
 * fromValue returns null for any other number, and ADAPTER reads and writes the enum through Wire.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum StickyType implements WireEnum {
    STICKY_TYPE_UNSPECIFIED(0);

    public static final ProtoAdapter<StickyType> ADAPTER = ProtoAdapter.newEnumAdapter(StickyType.class);
    private final int value;

    StickyType(int value) {
        this.value = value;
    }

    public static StickyType fromValue(int value) {
        switch (value) {
            case 0:
                return STICKY_TYPE_UNSPECIFIED;
            default:
                return null;
        }
    }

    @Override
    public int getValue() {
        return this.value;
    }
}
