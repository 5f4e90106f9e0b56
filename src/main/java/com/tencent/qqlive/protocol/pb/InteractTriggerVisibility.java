/*
 * Enumerates trigger visibility states (none, show or hide) and binds each constant to its
 * protobuf number. fromValue and getValue convert in both directions, and ADAPTER reads and writes
 * the value.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum InteractTriggerVisibility implements WireEnum {
    INTERACT_TRIGGER_VISIBILITY_NONE(0),

    INTERACT_TRIGGER_VISIBILITY_SHOW(1),

    INTERACT_TRIGGER_VISIBILITY_HIDE(2);

    public static final ProtoAdapter<InteractTriggerVisibility> ADAPTER = ProtoAdapter.newEnumAdapter(InteractTriggerVisibility.class);

    private final int value;

    InteractTriggerVisibility(int value) {
        this.value = value;
    }

    /**
     * Return the constant for {@code value} or null.
     */
    public static InteractTriggerVisibility fromValue(int value) {
        switch (value) {
            case 0: return INTERACT_TRIGGER_VISIBILITY_NONE;
            case 1: return INTERACT_TRIGGER_VISIBILITY_SHOW;
            case 2: return INTERACT_TRIGGER_VISIBILITY_HIDE;
            // Numbers other than 0, 1 or 2 give null; the enum adapter reports that as
            // EnumConstantNotFoundException during decode.
            default: return null;
        }
    }

    @Override
    public int getValue() {
        return value;
    }
}
