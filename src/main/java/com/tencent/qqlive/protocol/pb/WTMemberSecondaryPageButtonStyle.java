/*
 * Lists button styles as a protobuf enum whose numbers are the wire values; ADAPTER writes
 * getValue and reads back through fromValue.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum WTMemberSecondaryPageButtonStyle implements WireEnum {
    STYLE_UNDEFINE(0),

    STYLE_PRIMARY(1),

    STYLE_SECONDARY(2);

    public static final ProtoAdapter<WTMemberSecondaryPageButtonStyle> ADAPTER = ProtoAdapter.newEnumAdapter(WTMemberSecondaryPageButtonStyle.class);

    private final int value;

    WTMemberSecondaryPageButtonStyle(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }

    public static WTMemberSecondaryPageButtonStyle fromValue(int value) {
        switch (value) {
            case 0: return STYLE_UNDEFINE;
            case 1: return STYLE_PRIMARY;
            case 2: return STYLE_SECONDARY;
            // Unknown numbers give null, which the enum adapter treats as an unrecognised
            // constant.
            default: return null;
        }
    }
}
