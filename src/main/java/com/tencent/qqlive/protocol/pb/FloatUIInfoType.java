/*
 * Protobuf enum for the float UI type that maps each constant to its wire number 0, 1 or 2; the
 * shared ADAPTER converts between those numbers and the constants in both directions.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum FloatUIInfoType implements WireEnum {
    FLOAT_UI_INFO_TYPE_UNSPECIFIED(0),
    FLOAT_UI_INFO_TYPE_NO_FIXED(1),
    FLOAT_UI_INFO_TYPE_LEFT_FIXED(2);

    public static final ProtoAdapter<FloatUIInfoType> ADAPTER = ProtoAdapter.newEnumAdapter(FloatUIInfoType.class);
    private final int value;

    private FloatUIInfoType(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }

    /**
     * The reverse of getValue; any number outside 0 to 2, such as 3, returns null, which
     * FloatUIInfo's decode treats as an unknown value.
     */
    public static FloatUIInfoType fromValue(int value) {
        switch (value) {
            case 0:
                return FLOAT_UI_INFO_TYPE_UNSPECIFIED;
            case 1:
                return FLOAT_UI_INFO_TYPE_NO_FIXED;
            case 2:
                return FLOAT_UI_INFO_TYPE_LEFT_FIXED;
            default:
                return null;
        }
    }
}
