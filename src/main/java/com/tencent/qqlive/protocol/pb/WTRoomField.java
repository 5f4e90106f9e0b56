/*
 * Maps a protobuf enum with one constant, numbered 0, to Java; ADAPTER converts between wire
 * numbers and constants through getValue and fromValue.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum WTRoomField implements WireEnum {
    WT_ROOM_FIELD_NULL(0);

    public static final ProtoAdapter<WTRoomField> ADAPTER = ProtoAdapter.newEnumAdapter(WTRoomField.class);
    private final int value;

    WTRoomField(int value) {
        this.value = value;
    }

    public static WTRoomField fromValue(int value) {
        switch (value) {
            case 0:
                return WT_ROOM_FIELD_NULL;
            default:
                // Any number other than 0 gives null, so callers must handle unrecognized values.
                return null;
        }
    }

    @Override
    public int getValue() {
        return this.value;
    }
}
