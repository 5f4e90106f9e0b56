/*
 * Maps the wire numbers 0, 1 and 2 to enum constants, and ADAPTER reads and writes them for Wire
 * messages such as FloatModuleExtraInfo.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum FloatModulePosition implements WireEnum {
    FLOAT_MODULE_POSITION_UNSPECIFIED(0),
    FLOAT_MODULE_POSITION_TOP(1),
    FLOAT_MODULE_POSITION_BOTTOM(2);

    public static final ProtoAdapter<FloatModulePosition> ADAPTER = ProtoAdapter.newEnumAdapter(FloatModulePosition.class);

    private final int value;

    FloatModulePosition(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }

    /**
     * Any number other than 0, 1 or 2 returns null (for example, 3 gives null) rather than a
     * default constant, so callers must check for null.
     */
    public static FloatModulePosition fromValue(int value) {
        switch (value) {
            case 0: return FLOAT_MODULE_POSITION_UNSPECIFIED;
            case 1: return FLOAT_MODULE_POSITION_TOP;
            case 2: return FLOAT_MODULE_POSITION_BOTTOM;
            default: return null;
        }
    }
}
