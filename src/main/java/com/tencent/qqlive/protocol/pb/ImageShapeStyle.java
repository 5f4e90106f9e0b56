/*
 * Wire enum with a single constant whose wire number is 0; fromValue and getValue convert between
 * the number and the constant, and ADAPTER serializes it.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum ImageShapeStyle implements WireEnum {
    IMAGE_SHAPE_STYLE_UNSPECIFIED(0);

    public static final ProtoAdapter<ImageShapeStyle> ADAPTER = ProtoAdapter.newEnumAdapter(ImageShapeStyle.class);
    private final int value;

    ImageShapeStyle(int value) {
        this.value = value;
    }

    /**
     * Unrecognised numbers return null, so callers must check the result.
     */
    public static ImageShapeStyle fromValue(int value) {
        switch (value) {
            case 0:
                return IMAGE_SHAPE_STYLE_UNSPECIFIED;
            default:
                return null;
        }
    }

    @Override
    public int getValue() {
        return this.value;
    }
}
