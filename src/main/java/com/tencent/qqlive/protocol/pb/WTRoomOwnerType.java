/*
 * Lists the owner types that WTRoomOwnerInfo.owner_type can hold, each with its wire number 0 to
 * 3. getValue gives the number for encoding and fromValue maps a number back, with null for any
 * number outside 0 to 3.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum WTRoomOwnerType implements WireEnum {
    WT_ROOM_OWNER_TYPE_NULL(0),

    WT_ROOM_OWNER_TYPE_CREATE(1),

    WT_ROOM_OWNER_TYPE_TIMEORDER(2),

    WT_ROOM_OWNER_TYPE_DESIGN(3);

    /**
     * Enum adapter for varint encoding of getValue().
     */
    public static final ProtoAdapter<WTRoomOwnerType> ADAPTER = ProtoAdapter.newEnumAdapter(WTRoomOwnerType.class);

    private final int value;

    WTRoomOwnerType(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }

    /**
     * Returns null for any number other than 0 to 3; decoders such as WTRoomOwnerInfo's keep such
     * a number as an unknown field.
     */
    public static WTRoomOwnerType fromValue(int value) {
        switch (value) {
            case 0: return WT_ROOM_OWNER_TYPE_NULL;
            case 1: return WT_ROOM_OWNER_TYPE_CREATE;
            case 2: return WT_ROOM_OWNER_TYPE_TIMEORDER;
            case 3: return WT_ROOM_OWNER_TYPE_DESIGN;
            default: return null;
        }
    }
}
