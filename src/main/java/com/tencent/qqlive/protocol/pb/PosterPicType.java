/*
 * Wire enum of three picture type constants numbered 0 to 2, with 0 being PIC_TYPE_UNKNOWN;
 * getValue gives the wire number and fromValue maps it back.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum PosterPicType implements WireEnum {
    PIC_TYPE_UNKNOWN(0),

    PIC_TYPE_SHARP(1),

    PIC_TYPE_WEBP(2);

    public static final ProtoAdapter<PosterPicType> ADAPTER = ProtoAdapter.newEnumAdapter(PosterPicType.class);
    private final int value;

    PosterPicType(int value) {
        this.value = value;
    }

    public static PosterPicType fromValue(int value) {
        switch (value) {
            case 0:
                return PIC_TYPE_UNKNOWN;
            case 1:
                return PIC_TYPE_SHARP;
            case 2:
                return PIC_TYPE_WEBP;
            default:
                // Any other number, for example 3, returns null, not PIC_TYPE_UNKNOWN.
                return null;
        }
    }

    @Override
    public int getValue() {
        return this.value;
    }
}
