/*
 * Maps three named block style types to protobuf enum numbers 0, 1 and 2, with a Wire adapter
 * built from the class for encoding and decoding.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum LiveAttentBlockStyleType implements WireEnum {

    LIVE_ATTENT_BLOCK_STYLE_TYPE_FREE(0),

    LIVE_ATTENT_BLOCK_STYLE_TYPE_VIP(1),

    LIVE_SUBSCRIBE_BLOCK_STYLE_TYPE(2);

    public static final ProtoAdapter<LiveAttentBlockStyleType> ADAPTER =
            ProtoAdapter.newEnumAdapter(LiveAttentBlockStyleType.class);

    /**
     * Holds the protobuf number written on the wire and returned by getValue; it is set explicitly
     * and does not depend on the constant's ordinal.
     */
    private final int value;

    LiveAttentBlockStyleType(int value) {
        this.value = value;
    }

    /**
     * Return the constant for {@code value} or null.
     */
    public static LiveAttentBlockStyleType fromValue(int value) {
        switch (value) {
            case 0:
                return LIVE_ATTENT_BLOCK_STYLE_TYPE_FREE;
            case 1:
                return LIVE_ATTENT_BLOCK_STYLE_TYPE_VIP;
            case 2:
                return LIVE_SUBSCRIBE_BLOCK_STYLE_TYPE;
            default:
                return null;
        }
    }

    @Override
    public int getValue() {
        return value;
    }
}
