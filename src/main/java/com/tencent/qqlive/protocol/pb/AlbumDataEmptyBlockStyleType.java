/*
 * Protobuf enum of the empty-block styles, numbered 0 to 2, converted to and from wire numbers
 * through getValue, fromValue and ADAPTER.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum AlbumDataEmptyBlockStyleType implements WireEnum {
    ALBUM_DATA_EMPTY_BLOCK_STYLE_TYPE_UNSPECIFIED(0),

    ALBUM_DATA_EMPTY_BLOCK_STYLE_TYPE_LIKED(1),

    ALBUM_DATA_EMPTY_BLOCK_STYLE_TYPE_COLLECTED(2);

    /**
     * The numbers returned by getValue, not the declaration order, are what this adapter writes on
     * the wire.
     */
    public static final ProtoAdapter<AlbumDataEmptyBlockStyleType> ADAPTER = ProtoAdapter.newEnumAdapter(AlbumDataEmptyBlockStyleType.class);

    private final int value;

    private AlbumDataEmptyBlockStyleType(int value) {
        this.value = value;
    }

    /**
     * Looks the number up with a switch. Any value other than 0, 1 or 2 yields null, so an unknown
     * style number must be handled as null by the caller.
     */
    public static AlbumDataEmptyBlockStyleType fromValue(int value) {
        switch (value) {
            case 0: return ALBUM_DATA_EMPTY_BLOCK_STYLE_TYPE_UNSPECIFIED;
            case 1: return ALBUM_DATA_EMPTY_BLOCK_STYLE_TYPE_LIKED;
            case 2: return ALBUM_DATA_EMPTY_BLOCK_STYLE_TYPE_COLLECTED;
            default: return null;
        }
    }

    @Override
    public int getValue() {
        return value;
    }
}
