/*
 * Maps the integer wire codes 0 to 3 to four enum constants and back, with ADAPTER handling them
 * in protobuf. getValue returns the code passed to each constant's constructor, and fromValue
 * inverts it. For example, 2 gives the third constant, and any other number, such as 7 or -1,
 * gives null.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum VideoAbstractPosterBlockStyleType implements WireEnum {
    VIDEO_ABSTRACT_POSTER_BLOCK_STYLE_TYPE_UNSPECIFIED(0),
    VIDEO_ABSTRACT_POSTER_BLOCK_STYLE_TYPE_OLD(1),
    VIDEO_ABSTRACT_POSTER_BLOCK_STYLE_TYPE_TITLED_PORTRAIT_POSTER(2),
    VIDEO_ABSTRACT_POSTER_BLOCK_STYLE_TYPE_ATTENT_LEFT_PIC_RIGHT_TEXT(3);

    public static final ProtoAdapter<VideoAbstractPosterBlockStyleType> ADAPTER = ProtoAdapter.newEnumAdapter(VideoAbstractPosterBlockStyleType.class);
    private final int value;

    private VideoAbstractPosterBlockStyleType(int value) {
        this.value = value;
    }

    public static VideoAbstractPosterBlockStyleType fromValue(int value) {
        switch (value) {
            case 0:
                return VIDEO_ABSTRACT_POSTER_BLOCK_STYLE_TYPE_UNSPECIFIED;
            case 1:
                return VIDEO_ABSTRACT_POSTER_BLOCK_STYLE_TYPE_OLD;
            case 2:
                return VIDEO_ABSTRACT_POSTER_BLOCK_STYLE_TYPE_TITLED_PORTRAIT_POSTER;
            case 3:
                return VIDEO_ABSTRACT_POSTER_BLOCK_STYLE_TYPE_ATTENT_LEFT_PIC_RIGHT_TEXT;
            default:
                // Null signals a code outside 0 to 3, so callers must check for it before using
                // the result.
                return null;
        }
    }

    public int getValue() {
        return this.value;
    }
}
