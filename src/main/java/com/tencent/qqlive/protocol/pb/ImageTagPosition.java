/*
 * Names the wire values 0, 1 and 2 for where an image tag's icon sits, and converts between those
 * integers and constants for Wire encoding and decoding.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum ImageTagPosition implements WireEnum {
    IMAGE_TAG_POSTION_UNSPECIFIED(0),
    IMAGE_TAG_POSTION_ICON_LEFT(1),
    IMAGE_TAG_POSTION_ICON_RIGHT(2);
    
    public static final ProtoAdapter<ImageTagPosition> ADAPTER = ProtoAdapter.newEnumAdapter(ImageTagPosition.class);
    private final int value;

    private ImageTagPosition(int value) {
        this.value = value;
    }

    /**
     * Returns null for any value other than 0, 1 or 2. ImageTagText's decoder catches the
     * resulting adapter exception and keeps the raw value as an unknown field.
     */
    public static ImageTagPosition fromValue(int value) {
        if (value == 0) {
            return IMAGE_TAG_POSTION_UNSPECIFIED;
        }
        if (value == 1) {
            return IMAGE_TAG_POSTION_ICON_LEFT;
        }
        if (value != 2) {
            return null;
        }
        return IMAGE_TAG_POSTION_ICON_RIGHT;
    }

    @Override // com.squareup.wire.WireEnum
    public int getValue() {
        return this.value;
    }
}
