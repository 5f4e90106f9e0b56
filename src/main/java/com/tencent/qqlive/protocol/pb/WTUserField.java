/*
 * Maps a protobuf enum with one constant, numbered 0, to Java; ADAPTER converts between wire
 * numbers and constants through getValue and fromValue.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum WTUserField implements WireEnum {
    WT_USER_FIELD_NULL(0);

    public static final ProtoAdapter<WTUserField> ADAPTER = ProtoAdapter.newEnumAdapter(WTUserField.class);
    private final int value;

    WTUserField(int value) {
        this.value = value;
    }

    public static WTUserField fromValue(int value) {
        switch (value) {
            case 0:
                return WT_USER_FIELD_NULL;
            default:
                // Any number other than 0 returns null, so callers must be ready for unrecognized
                // values.
                return null;
        }
    }

    @Override
    public int getValue() {
        return this.value;
    }
}
