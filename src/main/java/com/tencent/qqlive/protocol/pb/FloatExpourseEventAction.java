/*
 * Lists the actions a float exposure event can carry, each tied to the number used on the wire.
 * getValue gives that number for encoding, and fromValue maps it back, returning null for a number
 * with no constant, such as 4.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum FloatExpourseEventAction implements WireEnum {
    FLOAT_EXPOURSE_EVENT_ACTION_UNKNOWN(0),

    FLOAT_EXPOURSE_EVENT_ACTION_EXPOURSE_ONLY(1),

    FLOAT_EXPOURSE_EVENT_ACTION_OPEN(2),

    FLOAT_EXPOURSE_EVENT_ACTION_CLOSE(3);

    public static final ProtoAdapter<FloatExpourseEventAction> ADAPTER = ProtoAdapter.newEnumAdapter(FloatExpourseEventAction.class);

    private final int value;

    FloatExpourseEventAction(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }

    public static FloatExpourseEventAction fromValue(int value) {
        switch (value) {
            case 0: return FLOAT_EXPOURSE_EVENT_ACTION_UNKNOWN;
            case 1: return FLOAT_EXPOURSE_EVENT_ACTION_EXPOURSE_ONLY;
            case 2: return FLOAT_EXPOURSE_EVENT_ACTION_OPEN;
            case 3: return FLOAT_EXPOURSE_EVENT_ACTION_CLOSE;
            default: return null;
        }
    }
}
