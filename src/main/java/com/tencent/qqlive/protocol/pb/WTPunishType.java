/*
 * Names the punish kinds as a protobuf enum whose integers are the wire values, read and written
 * by ADAPTER.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum WTPunishType implements WireEnum {
    UN_DEFINE(0),

    PUNISH_TYPE_FREE(1),

    PUNISH_TYPE_FORBID_MIC(2);

    public static final ProtoAdapter<WTPunishType> ADAPTER = ProtoAdapter.newEnumAdapter(WTPunishType.class);

    private final int value;

    WTPunishType(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }

    public static WTPunishType fromValue(int value) {
        switch (value) {
            case 0: return UN_DEFINE;
            case 1: return PUNISH_TYPE_FREE;
            case 2: return PUNISH_TYPE_FORBID_MIC;
            // Numbers outside 0 to 2 return null, so callers of fromValue must handle a missing
            // constant.
            default: return null;
        }
    }
}
