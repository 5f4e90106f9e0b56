/*
 * Maps the two integer codes 0 and 1 to named keys and back, so that Wire's ADAPTER can read and
 * write fields of this enum as varints.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum BlockExtraDataKey implements WireEnum {
    BLOCK_EXTRA_DATA_KEY_IMAGE_TAG_TEXT(0),

    BLOCK_EXTRA_DATA_KEY_POSTER_VID_INFO(1);

    public static final ProtoAdapter<BlockExtraDataKey> ADAPTER = ProtoAdapter.newEnumAdapter(BlockExtraDataKey.class);
    private final int value;

    BlockExtraDataKey(int value) {
        this.value = value;
    }

    /**
     * Any code other than 0 or 1 gives null rather than an exception, so callers must check the
     * result.
     */
    public static BlockExtraDataKey fromValue(int value) {
        switch (value) {
            case 0:
                return BLOCK_EXTRA_DATA_KEY_IMAGE_TAG_TEXT;
            case 1:
                return BLOCK_EXTRA_DATA_KEY_POSTER_VID_INFO;
            default:
                return null;
        }
    }

    @Override
    public int getValue() {
        return this.value;
    }
}
