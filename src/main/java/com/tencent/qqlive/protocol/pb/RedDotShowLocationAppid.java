/*
 * Protobuf enum with a single constant, number 0; getValue() gives the number used on the wire.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum RedDotShowLocationAppid implements WireEnum {
    RED_DOT_SHOW_LOCATION_NONE(0);

    public static final ProtoAdapter<RedDotShowLocationAppid> ADAPTER = ProtoAdapter.newEnumAdapter(RedDotShowLocationAppid.class);
    private final int value;

    RedDotShowLocationAppid(int value) {
        this.value = value;
    }

    /**
     * Maps a wire number to a constant; any number other than 0 returns null, which callers must
     * handle.
     */
    public static RedDotShowLocationAppid fromValue(int value) {
        switch (value) {
            case 0:
                return RED_DOT_SHOW_LOCATION_NONE;
            default:
                return null;
        }
    }

    @Override
    public int getValue() {
        return this.value;
    }
}
