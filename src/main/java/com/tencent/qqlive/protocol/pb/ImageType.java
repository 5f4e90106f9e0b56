/*
 * Wire enum for four image kinds numbered 0 to 3, with UNSPECIFIED at 0; fromValue maps a wire
 * number to its constant and getValue maps back.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum ImageType implements WireEnum {
    IMAGE_TYPE_UNSPECIFIED(0),

    IMAGE_TYPE_JPEG(1),

    IMAGE_TYPE_GIF(2),

    IMAGE_TYPE_PNG(3);

    public static final ProtoAdapter<ImageType> ADAPTER = ProtoAdapter.newEnumAdapter(ImageType.class);
    private final int value;

    /**
     * Each constant's number is fixed here and is what goes on the wire.
     */
    ImageType(int value) {
        this.value = value;
    }

    /**
     * For example, 2 gives IMAGE_TYPE_GIF, while 4 or any negative number gives null.
     */
    public static ImageType fromValue(int value) {
        switch (value) {
            case 0:
                return IMAGE_TYPE_UNSPECIFIED;
            case 1:
                return IMAGE_TYPE_JPEG;
            case 2:
                return IMAGE_TYPE_GIF;
            case 3:
                return IMAGE_TYPE_PNG;
            default:
                return null;
        }
    }

    @Override
    public int getValue() {
        return this.value;
    }
}
