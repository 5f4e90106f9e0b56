/*
 * Maps the protobuf integers 0 to 5 for an image display style to enum constants and back, so the
 * Wire library can read and write this field as a plain number.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum ImageStyleType implements WireEnum {
    IMAGE_STYLE_TYPE_UNKNOWN(0),
    IMAGE_STYLE_TYPE_BIG(1),
    IMAGE_STYLE_TYPE_CIRCLE(2),
    IMAGE_STYLE_TYPE_SMALL(3),
    IMAGE_STYLE_TYPE_BIG_BANNER_SIMPLE(4),
    IMAGE_STYLE_TYPE_BIG_BANNER_ENTER(5);
    
    /**
     * Wire builds this adapter from the enum class. While decoding it calls fromValue, and if that
     * returns null it throws EnumConstantNotFoundException.
     */
    public static final ProtoAdapter<ImageStyleType> ADAPTER = ProtoAdapter.newEnumAdapter(ImageStyleType.class);
    private final int value;

    private ImageStyleType(int value) {
        this.value = value;
    }

    /**
     * Any number outside 0 to 5 returns null instead of throwing, including negative ones. For
     * example, 6 gives null.
     */
    public static ImageStyleType fromValue(int value) {
        if (value == 0) {
            return IMAGE_STYLE_TYPE_UNKNOWN;
        }
        if (value == 1) {
            return IMAGE_STYLE_TYPE_BIG;
        }
        if (value == 2) {
            return IMAGE_STYLE_TYPE_CIRCLE;
        }
        if (value == 3) {
            return IMAGE_STYLE_TYPE_SMALL;
        }
        if (value == 4) {
            return IMAGE_STYLE_TYPE_BIG_BANNER_SIMPLE;
        }
        if (value != 5) {
            return null;
        }
        return IMAGE_STYLE_TYPE_BIG_BANNER_ENTER;
    }

    @Override // com.squareup.wire.WireEnum
    public int getValue() {
        return this.value;
    }
}
