/*
 * An enum for a protobuf time-config type, with three constants fixed to wire numbers 0, 1 and 2;
 * ADAPTER is built from the enum class and getValue exposes each number.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum DMAttentTimeConfigType implements WireEnum {
    DMATTENT_TIME_CONFIG_TYPE_UNSPECIFIED(0),
    DMATTENT_TIME_CONFIG_TYPE_WITH_EXPLICIT_TIME(1),
    DMATTENT_TIME_CONFIG_TYPE_WITHOUT_EXPLICIT_TIME(2);

    public static final ProtoAdapter<DMAttentTimeConfigType> ADAPTER = ProtoAdapter.newEnumAdapter(DMAttentTimeConfigType.class);

    private final int value;

    /**
     * Returns null for any number not listed, for example 3, so callers must handle null.
     */
    public static DMAttentTimeConfigType fromValue(int value) {
        switch (value) {
            case 0: return DMATTENT_TIME_CONFIG_TYPE_UNSPECIFIED;
            case 1: return DMATTENT_TIME_CONFIG_TYPE_WITH_EXPLICIT_TIME;
            case 2: return DMATTENT_TIME_CONFIG_TYPE_WITHOUT_EXPLICIT_TIME;
            default: return null;
        }
    }

    private DMAttentTimeConfigType(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
