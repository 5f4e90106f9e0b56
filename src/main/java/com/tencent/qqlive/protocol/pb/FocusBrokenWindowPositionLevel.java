/*
 * Protobuf enum with one constant, numbered 0 on the wire, converted for Wire by ADAPTER;
 * fromValue maps a number back to the constant.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum FocusBrokenWindowPositionLevel implements WireEnum {
    FOCUS_BROKEN_WINDOW_POSITION_LEVEL_NORMAL(0);

    public static final ProtoAdapter<FocusBrokenWindowPositionLevel> ADAPTER = ProtoAdapter.newEnumAdapter(FocusBrokenWindowPositionLevel.class);
    private final int value;

    FocusBrokenWindowPositionLevel(int value) {
        this.value = value;
    }

    public static FocusBrokenWindowPositionLevel fromValue(int value) {
        switch (value) {
            case 0:
                return FOCUS_BROKEN_WINDOW_POSITION_LEVEL_NORMAL;
            // Every value except 0 returns null, so callers must handle a null result.
            default:
                return null;
        }
    }

    @Override
    public int getValue() {
        return this.value;
    }
}
