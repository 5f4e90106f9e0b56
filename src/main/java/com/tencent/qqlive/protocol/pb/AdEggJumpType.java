/*
 * Names the jump types as protobuf enum constants numbered 0 to 3, with a Wire adapter that reads
 * and writes them as integers.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum AdEggJumpType implements WireEnum {
    AD_EGG_JUMP_TYPE_UNKNOWN(0),

    AD_EGG_JUMP_TYPE_AUTO(1),

    AD_EGG_JUMP_TYPE_CLICK(2),

    AD_EGG_JUMP_TYPE_AUTO_CLICK(3);

    public static final ProtoAdapter<AdEggJumpType> ADAPTER = ProtoAdapter.newEnumAdapter(AdEggJumpType.class);

    private final int value;

    AdEggJumpType(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }

    /**
     * Maps a wire number to its constant and returns null for any number outside 0 to 3, so
     * callers must check for null.
     */
    public static AdEggJumpType fromValue(int value) {
        switch (value) {
            case 0: return AD_EGG_JUMP_TYPE_UNKNOWN;
            case 1: return AD_EGG_JUMP_TYPE_AUTO;
            case 2: return AD_EGG_JUMP_TYPE_CLICK;
            case 3: return AD_EGG_JUMP_TYPE_AUTO_CLICK;
            default: return null;
        }
    }
}
