/*
 * Wire enum that maps three configuration types to protobuf numbers 0, 1 and 2, with an adapter
 * for the wire form.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum ConfType implements WireEnum {
    CONF_TYPE_UNSPECIFIED(0),

    CONF_TYPE_AIINTERACT_CONF(1),

    CONF_TYPE_SWITCH_CONF(2);

    public static final ProtoAdapter<ConfType> ADAPTER = ProtoAdapter.newEnumAdapter(ConfType.class);

    private final int value;

    private ConfType(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }

    public static ConfType fromValue(int value) {
        switch (value) {
            case 0: return CONF_TYPE_UNSPECIFIED;
            case 1: return CONF_TYPE_AIINTERACT_CONF;
            case 2: return CONF_TYPE_SWITCH_CONF;
            // Any other number gives null, which the adapter reports as
            // EnumConstantNotFoundException during decode.
            default: return null;
        }
    }
}
