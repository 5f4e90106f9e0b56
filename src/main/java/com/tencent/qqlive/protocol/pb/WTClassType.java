/*
 * Lists the content class types as a protobuf enum whose constants carry the integer numbers
 * written on the wire, together with a codec for them; fromValue maps a number back to its
 * constant and getValue gives the number for a constant.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum WTClassType implements WireEnum {
    WT_CLASS_TYPE_MAIN(0),
    WT_CLASS_TYPE_TV_SERIES(1),
    WT_CLASS_TYPE_FILM(2),
    WT_CLASS_TYPE_VARIETY(3),
    WT_CLASS_TYPE_ANIME(4),
    WT_CLASS_TYPE_CHILDREN(5);
    
    public static final ProtoAdapter<WTClassType> ADAPTER = ProtoAdapter.newEnumAdapter(WTClassType.class);
    private final int value;

    private WTClassType(int value) {
        this.value = value;
    }

    /**
     * Any number outside 0 to 5 yields null rather than an exception; a new constant needs its own
     * branch here, or values with its number come back as null.
     */
    public static WTClassType fromValue(int value) {
        if (value == 0) {
            return WT_CLASS_TYPE_MAIN;
        }
        if (value == 1) {
            return WT_CLASS_TYPE_TV_SERIES;
        }
        if (value == 2) {
            return WT_CLASS_TYPE_FILM;
        }
        if (value == 3) {
            return WT_CLASS_TYPE_VARIETY;
        }
        if (value == 4) {
            return WT_CLASS_TYPE_ANIME;
        }
        if (value != 5) {
            return null;
        }
        return WT_CLASS_TYPE_CHILDREN;
    }

    @Override // com.squareup.wire.WireEnum
    public int getValue() {
        return this.value;
    }
}
