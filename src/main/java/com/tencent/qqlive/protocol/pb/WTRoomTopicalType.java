/*
 * Maps the room topical type codes 0 to 3 to enum constants and back, so Wire can read and write
 * them through ADAPTER.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum WTRoomTopicalType implements WireEnum {
    WT_ROOM_TOPICAL_TYPE_NULL(0),
    WT_ROOM_TOPICAL_TYPE_TOPICAL(1),
    WT_ROOM_TOPICAL_TYPE_COMM(2),
    WT_ROOM_TOPICAL_TYPE_VIP(3);
    
    public static final ProtoAdapter<WTRoomTopicalType> ADAPTER = ProtoAdapter.newEnumAdapter(WTRoomTopicalType.class);
    private final int value;
    
    private WTRoomTopicalType(int value) {
        this.value = value;
    }
    
    /**
     * Returns null, not an exception, for any code outside 0 to 3, including negatives, so callers
     * must check the result.
     */
    public static WTRoomTopicalType fromValue(int value) {
        if (value == 0) {
            return WT_ROOM_TOPICAL_TYPE_NULL;
        }
        if (value == 1) {
            return WT_ROOM_TOPICAL_TYPE_TOPICAL;
        }
        if (value == 2) {
            return WT_ROOM_TOPICAL_TYPE_COMM;
        }
        if (value != 3) {
            return null;
        }
        return WT_ROOM_TOPICAL_TYPE_VIP;
    }
    
    @Override // com.squareup.wire.WireEnum
    public int getValue() {
        return this.value;
    }
}
