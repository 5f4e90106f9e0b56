/*
 * Enum of four cell play modes with wire numbers 0 to 3; ADAPTER encodes and decodes it as a
 * varint inside protobuf messages.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum CellPlayType implements WireEnum {
    CELL_PLAY_TYPE_UNKNOW(0),
    CELL_PLAY_TYPE_FREE_NET(1),
    CELL_PLAY_TYPE_FORCE_CLOSE(2),
    CELL_PLAY_TYPE_FORCE_OPEN(3);
    
    public static final ProtoAdapter<CellPlayType> ADAPTER = ProtoAdapter.newEnumAdapter(CellPlayType.class);
    private final int value;

    private CellPlayType(int value2) {
        this.value = value2;
    }

    /**
     * Any number outside 0 to 3, e.g. 4, returns null, and the adapter treats that as an
     * unrecognized constant.
     */
    public static CellPlayType fromValue(int value2) {
        if (value2 == 0) {
            return CELL_PLAY_TYPE_UNKNOW;
        }
        if (value2 == 1) {
            return CELL_PLAY_TYPE_FREE_NET;
        }
        if (value2 == 2) {
            return CELL_PLAY_TYPE_FORCE_CLOSE;
        }
        if (value2 != 3) {
            return null;
        }
        return CELL_PLAY_TYPE_FORCE_OPEN;
    }

    @Override // com.squareup.wire.WireEnum
    public int getValue() {
        return this.value;
    }
}
