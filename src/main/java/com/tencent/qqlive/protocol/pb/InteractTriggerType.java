/*
 * Enumerates what triggers an interaction (none, scroll or idle) and binds each constant to its
 * protobuf number. fromValue and getValue convert between the constant and the number, and ADAPTER
 * encodes and decodes it.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum InteractTriggerType implements WireEnum {
    INTERACT_TRIGGER_TYPE_NONE(0),

    INTERACT_TRIGGER_TYPE_SCROLL(1),

    INTERACT_TRIGGER_TYPE_IDLE(2);

    public static final ProtoAdapter<InteractTriggerType> ADAPTER = ProtoAdapter.newEnumAdapter(InteractTriggerType.class);

    private final int value;

    InteractTriggerType(int value) {
        this.value = value;
    }

    /**
     * Return the constant for {@code value} or null.
     */
    public static InteractTriggerType fromValue(int value) {
        switch (value) {
            case 0: return INTERACT_TRIGGER_TYPE_NONE;
            case 1: return INTERACT_TRIGGER_TYPE_SCROLL;
            case 2: return INTERACT_TRIGGER_TYPE_IDLE;
            // Any number other than 0, 1 or 2 gives null, which the enum adapter turns into a
            // decode exception.
            default: return null;
        }
    }

    @Override
    public int getValue() {
        return value;
    }
}
