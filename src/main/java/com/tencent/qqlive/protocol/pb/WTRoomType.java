/*
 * Maps the five room type codes 0 to 4 to enum constants and back; ADAPTER uses these numbers when
 * reading or writing this enum in protobuf messages.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum WTRoomType implements WireEnum {
    WT_ROOM_TYPE_NULL(0),
    WT_ROOM_TYPE_ALL(1),
    WT_ROOM_TYPE_1V1(2),
    WT_ROOM_TYPE_MULT(3),
    WT_ROOM_TYPE_SUPER_MULI(4);
    
    public static final ProtoAdapter<WTRoomType> ADAPTER = ProtoAdapter.newEnumAdapter(WTRoomType.class);
    private final int value;
    
    private WTRoomType(int value) {
        this.value = value;
    }
    
    /**
     * Checks each code in turn: 4 reaches the final return, while 5 or -1 falls into the null
     * branch, which callers must handle.
     */
    public static WTRoomType fromValue(int value) {
        if (value == 0) {
            return WT_ROOM_TYPE_NULL;
        }
        if (value == 1) {
            return WT_ROOM_TYPE_ALL;
        }
        if (value == 2) {
            return WT_ROOM_TYPE_1V1;
        }
        if (value == 3) {
            return WT_ROOM_TYPE_MULT;
        }
        if (value != 4) {
            return null;
        }
        return WT_ROOM_TYPE_SUPER_MULI;
    }
    
    @Override // com.squareup.wire.WireEnum
    public int getValue() {
        return this.value;
    }
}
