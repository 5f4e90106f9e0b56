/*
 * Maps the protobuf enum numbers 0, 1 and 2 to constants and back, with getValue giving the
 * encoded number and fromValue doing the reverse lookup.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum CarouselAnchorType implements WireEnum {
    CAROUSEL_ANCHOR_TYPE_UNSPECIFIED(0),

    /**
     * 全隐
     */
    CAROUSEL_ANCHOR_TYPE_HIDDEN(1),

    /**
     * 正常
     */
    CAROUSEL_ANCHOR_TYPE_NORMAL(2);

    public static final ProtoAdapter<CarouselAnchorType> ADAPTER = ProtoAdapter.newEnumAdapter(CarouselAnchorType.class);

    /**
     * The wire number, kept apart from ordinal() so declaration order does not affect encoding.
     */
    private final int value;

    CarouselAnchorType(int value) {
        this.value = value;
    }

    /**
     * Return the constant for {@code value} or null.
     */
    public static CarouselAnchorType fromValue(int value) {
        // Returns null for anything other than 0, 1 or 2, so a caller that decodes 3 gets null and
        // no constant.
        switch (value) {
            case 0: return CAROUSEL_ANCHOR_TYPE_UNSPECIFIED;
            case 1: return CAROUSEL_ANCHOR_TYPE_HIDDEN;
            case 2: return CAROUSEL_ANCHOR_TYPE_NORMAL;
            default: return null;
        }
    }

    @Override
    public int getValue() {
        return value;
    }
}
