/*
 * Gives the wire values 0, 1 and 2 for an image tag text block's layout style their enum
 * constants, with conversion both ways for the Wire library.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum ImageTagTextBlockStyleType implements WireEnum {
    IMAGE_TAG_TEXT_BLOCK_STYLE_TYPE_UNSPECIFIED(0),
    IMAGE_TAG_TEXT_BLOCK_STYLE_LEFT_PIC(1),
    IMAGE_TAG_TEXT_BLOCK_STYLE_TYPE_IMAGE_TEXT_MIX(2);
    
    public static final ProtoAdapter<ImageTagTextBlockStyleType> ADAPTER = ProtoAdapter.newEnumAdapter(ImageTagTextBlockStyleType.class);
    private final int value;

    private ImageTagTextBlockStyleType(int value) {
        this.value = value;
    }

    /**
     * Any other number, such as 3 or -1, maps to null. The adapter built from this enum turns that
     * null into EnumConstantNotFoundException while decoding.
     */
    public static ImageTagTextBlockStyleType fromValue(int value) {
        if (value == 0) {
            return IMAGE_TAG_TEXT_BLOCK_STYLE_TYPE_UNSPECIFIED;
        }
        if (value == 1) {
            return IMAGE_TAG_TEXT_BLOCK_STYLE_LEFT_PIC;
        }
        if (value != 2) {
            return null;
        }
        return IMAGE_TAG_TEXT_BLOCK_STYLE_TYPE_IMAGE_TEXT_MIX;
    }

    @Override // com.squareup.wire.WireEnum
    public int getValue() {
        return this.value;
    }
}
