/*
 * Maps the three album action kinds to the protobuf numbers 0 to 2, converted to and from the wire
 * through getValue, fromValue and ADAPTER.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum AlbumActionType implements WireEnum {
    ALBUM_ACTION_TYPE_DEFAULT(0),

    ALBUM_ACTION_TYPE_AUTO(1),

    ALBUM_ACTION_TYPE_RECOMMEND_CARD_AUTO(2);

    /**
     * When decoding, a number with no constant here raises
     * ProtoAdapter.EnumConstantNotFoundException.
     */
    public static final ProtoAdapter<AlbumActionType> ADAPTER = ProtoAdapter.newEnumAdapter(AlbumActionType.class);

    private final int value;

    private AlbumActionType(int value) {
        this.value = value;
    }

    /**
     * Returns null instead of throwing for numbers outside 0 to 2, for example fromValue(3), so
     * callers must check the result.
     */
    public static AlbumActionType fromValue(int value) {
        switch (value) {
            case 0: return ALBUM_ACTION_TYPE_DEFAULT;
            case 1: return ALBUM_ACTION_TYPE_AUTO;
            case 2: return ALBUM_ACTION_TYPE_RECOMMEND_CARD_AUTO;
            default: return null;
        }
    }

    @Override
    public int getValue() {
        return value;
    }
}
