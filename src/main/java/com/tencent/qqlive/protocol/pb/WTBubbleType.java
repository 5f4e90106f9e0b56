/*
 * Lists the kinds of bubble as a protobuf enum whose constants carry the integer numbers written
 * on the wire, together with a codec for them; fromValue maps a number back to its constant and
 * getValue gives the number for a constant.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum WTBubbleType implements WireEnum {
    WT_BUBBLE_TYPE_UNDEFINE(0),
    WT_BUBBLE_TYPE_GUESTS(1),
    WT_BUBBLE_TYPE_UPDATED(2),
    WT_BUBBLE_TYPE_BUDDY_FREE(3),
    WT_BUBBLE_TYPE_NEW_FEATURES(4);
    
    public static final ProtoAdapter<WTBubbleType> ADAPTER = ProtoAdapter.newEnumAdapter(WTBubbleType.class);
    private final int value;

    private WTBubbleType(int value) {
        this.value = value;
    }

    /**
     * Any number outside 0 to 4 yields null rather than an exception; a new constant needs its own
     * branch here, or values with its number come back as null.
     */
    public static WTBubbleType fromValue(int value) {
        if (value == 0) {
            return WT_BUBBLE_TYPE_UNDEFINE;
        }
        if (value == 1) {
            return WT_BUBBLE_TYPE_GUESTS;
        }
        if (value == 2) {
            return WT_BUBBLE_TYPE_UPDATED;
        }
        if (value == 3) {
            return WT_BUBBLE_TYPE_BUDDY_FREE;
        }
        if (value != 4) {
            return null;
        }
        return WT_BUBBLE_TYPE_NEW_FEATURES;
    }

    @Override // com.squareup.wire.WireEnum
    public int getValue() {
        return this.value;
    }
}
