/*
 * Maps a card-type number from the wire to one of three enum constants and back, with a Wire
 * adapter for encoding.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum VCCardType implements WireEnum {
    CARD_TYPE_UN_KNOW(0),
    CARD_TYPE_FULL(1),
    CARD_TYPE_HIDE(2);

    public static final ProtoAdapter<VCCardType> ADAPTER = ProtoAdapter.newEnumAdapter(VCCardType.class);
    private final int value;

    private VCCardType(int value) {
        this.value = value;
    }

    /**
     * Looks up by wire number: 0, 1 and 2 map to their constants, and any other number returns
     * null, so callers must handle null.
     */
    public static VCCardType fromValue(int value) {
        if (value != 0) {
            if (value != 1) {
                if (value != 2) {
                    return null;
                } else {
                    return CARD_TYPE_HIDE;
                }
            } else {
                return CARD_TYPE_FULL;
            }
        } else {
            return CARD_TYPE_UN_KNOW;
        }
    }

    public int getValue() {
        return this.value;
    }
}
