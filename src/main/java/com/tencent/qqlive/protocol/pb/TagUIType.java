/*
 * Enum for four tag display styles, each paired with its protobuf number 0 to 3 and encoded
 * through a Wire enum adapter.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum TagUIType implements WireEnum {
    TAG_UI_TYPE_SQUARE(0),
    TAG_UI_TYPE_DOKI(1),
    TAG_UI_TYPE_CIRCULAR_SQUARE(2),
    TAG_UI_TYPE_CIRCULAR(3);
    
    public static final ProtoAdapter<TagUIType> ADAPTER = ProtoAdapter.newEnumAdapter(TagUIType.class);
    private final int value;

    private TagUIType(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }

    /**
     * Maps a wire number back to its constant; any other number, such as 4 or -1, yields null.
     */
    public static TagUIType fromValue(int value) {
        if (value == 0) {
            return TAG_UI_TYPE_SQUARE;
        }
        if (value == 1) {
            return TAG_UI_TYPE_DOKI;
        }
        if (value == 2) {
            return TAG_UI_TYPE_CIRCULAR_SQUARE;
        }
        if (value != 3) {
            return null;
        }
        return TAG_UI_TYPE_CIRCULAR;
    }
}
