/*
 * Defines a protobuf enum whose only number is 0. ADAPTER, made by newEnumAdapter, converts
 * constants for the wire.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum AiInteractTabType implements WireEnum {
    AI_INTERACT_TAB_TYPE_UNKNOWN(0);

    public static final ProtoAdapter<AiInteractTabType> ADAPTER = ProtoAdapter.newEnumAdapter(AiInteractTabType.class);
    private final int value;

    AiInteractTabType(int value) {
        this.value = value;
    }

    /**
     * Any number other than 0 returns null, so callers must check for null.
     */
    public static AiInteractTabType fromValue(int value) {
        switch (value) {
            case 0:
                return AI_INTERACT_TAB_TYPE_UNKNOWN;
            default:
                return null;
        }
    }

    @Override
    public int getValue() {
        return this.value;
    }
}
