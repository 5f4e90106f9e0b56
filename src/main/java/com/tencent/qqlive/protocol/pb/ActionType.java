/*
 * Defines a protobuf enum for the Wire runtime with a single constant, numbered 0, and an adapter
 * built from this enum class.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum ActionType implements WireEnum {
    ACTION_TYPE_UNKNOWN(0);

    public static final ProtoAdapter<ActionType> ADAPTER = ProtoAdapter.newEnumAdapter(ActionType.class);
    private final int value;

    ActionType(int value) {
        this.value = value;
    }

    /**
     * Maps a wire number to its constant: 0 gives ACTION_TYPE_UNKNOWN, and any other value returns
     * null.
     */
    public static ActionType fromValue(int value) {
        switch (value) {
            case 0:
                return ACTION_TYPE_UNKNOWN;
            default:
                return null;
        }
    }

    @Override
    public int getValue() {
        return this.value;
    }
}
