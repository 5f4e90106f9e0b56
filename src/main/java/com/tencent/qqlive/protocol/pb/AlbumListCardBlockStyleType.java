/*
 * Protobuf enum of four list-card block styles, numbered 0 to 3, exchanged with the wire through
 * getValue, fromValue and ADAPTER.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum AlbumListCardBlockStyleType implements WireEnum {
    ALBUM_LIST_CARD_BLOCK_STYLE_TYPE_DEFAULT(0),

    ALBUM_LIST_CARD_BLOCK_STYLE_TYPE_RIGHT_OPTIONAL(1),

    ALBUM_LIST_CARD_BLOCK_STYLE_TYPE_LEFT_OPTIONAL(2),

    ALBUM_LIST_CARD_BLOCK_STYLE_TYPE_COLLECT(3);

    /**
     * Encodes a constant as the varint returned by its getValue, not by its position in the
     * declaration.
     */
    public static final ProtoAdapter<AlbumListCardBlockStyleType> ADAPTER = ProtoAdapter.newEnumAdapter(AlbumListCardBlockStyleType.class);

    private final int value;

    private AlbumListCardBlockStyleType(int value) {
        this.value = value;
    }

    /**
     * Maps 0 to 3 back to constants; for example, 2 gives
     * ALBUM_LIST_CARD_BLOCK_STYLE_TYPE_LEFT_OPTIONAL, while 4 or -1 give null.
     */
    public static AlbumListCardBlockStyleType fromValue(int value) {
        switch (value) {
            case 0: return ALBUM_LIST_CARD_BLOCK_STYLE_TYPE_DEFAULT;
            case 1: return ALBUM_LIST_CARD_BLOCK_STYLE_TYPE_RIGHT_OPTIONAL;
            case 2: return ALBUM_LIST_CARD_BLOCK_STYLE_TYPE_LEFT_OPTIONAL;
            case 3: return ALBUM_LIST_CARD_BLOCK_STYLE_TYPE_COLLECT;
            default: return null;
        }
    }

    @Override
    public int getValue() {
        return value;
    }
}
