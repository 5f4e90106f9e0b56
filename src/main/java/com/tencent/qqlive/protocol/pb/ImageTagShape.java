/*
 * Names the three wire values for an image tag's shape, 0 to 2, and converts between those
 * integers and constants for Wire.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum ImageTagShape implements WireEnum {
    IMAGE_TAG_SHAPE_RECTANGLE(0),
    IMAGE_TAG_SHAPE_ROUND_RECTANGLE(1),
    IMAGE_TAG_SHAPE_CIRCLE(2);
    
    public static final ProtoAdapter<ImageTagShape> ADAPTER = ProtoAdapter.newEnumAdapter(ImageTagShape.class);
    private final int value;

    private ImageTagShape(int value) {
        this.value = value;
    }

    /**
     * Numbers other than 0, 1 and 2 return null. For example, fromValue(3) is null, which makes
     * the Wire adapter throw, and ImageTagText then stores 3 as an unknown field.
     */
    public static ImageTagShape fromValue(int value) {
        if (value == 0) {
            return IMAGE_TAG_SHAPE_RECTANGLE;
        }
        if (value == 1) {
            return IMAGE_TAG_SHAPE_ROUND_RECTANGLE;
        }
        if (value != 2) {
            return null;
        }
        return IMAGE_TAG_SHAPE_CIRCLE;
    }

    @Override // com.squareup.wire.WireEnum
    public int getValue() {
        return this.value;
    }
}
