/*
 * Defines a protobuf enum with a single constant for the number 0. ADAPTER, created by
 * newEnumAdapter, handles wire conversion.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum AlbumOption implements WireEnum {
    ALBUM_OPTION_ADD_VIDEO(0);

    public static final ProtoAdapter<AlbumOption> ADAPTER = ProtoAdapter.newEnumAdapter(AlbumOption.class);
    private final int value;

    AlbumOption(int value) {
        this.value = value;
    }

    /**
     * Returns null for every number except 0, so callers must handle null.
     */
    public static AlbumOption fromValue(int value) {
        switch (value) {
            case 0:
                return ALBUM_OPTION_ADD_VIDEO;
            default:
                return null;
        }
    }

    @Override
    public int getValue() {
        return this.value;
    }
}
