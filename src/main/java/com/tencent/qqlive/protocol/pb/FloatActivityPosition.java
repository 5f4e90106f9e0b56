/*
 * A Wire enum giving where a floating activity is placed, where each constant carries the integer
 * written on the wire. ADAPTER converts constants to and from those integers.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum FloatActivityPosition implements WireEnum {
    FLOAT_ACTIVITY_POSITION_UNKNOWN(0),
    FLOAT_ACTIVITY_POSITION_TOP(1),
    FLOAT_ACTIVITY_POSITION_MIDDLE(2),
    FLOAT_ACTIVITY_POSITION_BOTTOM(3);
    
    public static final ProtoAdapter<FloatActivityPosition> ADAPTER = ProtoAdapter.newEnumAdapter(FloatActivityPosition.class);
    private final int value;

    private FloatActivityPosition(int value) {
        this.value = value;
    }

    /**
     * Maps wire integers back to constants. Any value other than 0 to 3, such as 4 or -1, yields
     * null rather than FLOAT_ACTIVITY_POSITION_UNKNOWN.
     */
    public static FloatActivityPosition fromValue(int value) {
        if (value == 0) {
            return FLOAT_ACTIVITY_POSITION_UNKNOWN;
        }
        if (value == 1) {
            return FLOAT_ACTIVITY_POSITION_TOP;
        }
        if (value == 2) {
            return FLOAT_ACTIVITY_POSITION_MIDDLE;
        }
        if (value != 3) {
            return null;
        }
        return FLOAT_ACTIVITY_POSITION_BOTTOM;
    }

    @Override // com.squareup.wire.WireEnum
    public int getValue() {
        return this.value;
    }
}
