/*
 * Lists three rich types with wire numbers 0, 1 and 2. getValue gives the number used when
 * encoding, fromValue maps a number back, and ADAPTER reads and writes the enum as a protobuf
 * varint.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum BarrageRichType implements WireEnum {
    BARRAGE_RICH_TYPE_BUBBLE(0),
    BARRAGE_RICH_TYPE_STAR(1),
    BARRAGE_RICH_TYPE_CHARACTER(2);
    
    public static final ProtoAdapter<BarrageRichType> ADAPTER = ProtoAdapter.newEnumAdapter(BarrageRichType.class);
    private final int value;

    BarrageRichType(int value) {
        this.value = value;
    }

    @Override // com.squareup.wire.WireEnum
    public int getValue() {
        return this.value;
    }

    public static BarrageRichType fromValue(int value) {
        if (value == 0) {
            return BARRAGE_RICH_TYPE_BUBBLE;
        }
        if (value == 1) {
            return BARRAGE_RICH_TYPE_STAR;
        }
        // Any number other than 0, 1 or 2 returns null rather than throwing, so callers must
        // handle null.
        if (value != 2) {
            return null;
        }
        return BARRAGE_RICH_TYPE_CHARACTER;
    }
}
