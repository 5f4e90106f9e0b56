/*
 * Wire enum for a pull bar block style that maps each constant to its protobuf number and back;
 * ADAPTER writes a constant as that number.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum PullBarBlockStyleType implements WireEnum {
    PULL_BAR_BLOCK_STYLE_TYPE_UNSPECIFIED(0),

    PULL_BAR_BLOCK_STYLE_TYPE_SINGLE_PIC(1),

    PULL_BAR_BLOCK_STYLE_TYPE_VOTING_SINGLE_PIC(2);

    public static final ProtoAdapter<PullBarBlockStyleType> ADAPTER = ProtoAdapter.newEnumAdapter(PullBarBlockStyleType.class);

    private final int value;

    PullBarBlockStyleType(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }

    public static PullBarBlockStyleType fromValue(int value) {
        switch (value) {
            case 0: return PULL_BAR_BLOCK_STYLE_TYPE_UNSPECIFIED;
            case 1: return PULL_BAR_BLOCK_STYLE_TYPE_SINGLE_PIC;
            case 2: return PULL_BAR_BLOCK_STYLE_TYPE_VOTING_SINGLE_PIC;
            // Any number other than 0, 1 or 2 yields null rather than an exception, so callers
            // must check the result.
            default: return null;
        }
    }
}
