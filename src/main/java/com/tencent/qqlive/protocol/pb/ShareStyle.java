/*
 * Lists the share presentation styles, each paired with the integer that represents it in protobuf
 * encoding.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum ShareStyle implements WireEnum {
    SHARE_STYLE_UNSPECIFIED(0),

    SHARE_STYLE_FULL_SCREEN(1),

    SHARE_STYLE_IMMUTABLE_DIALOG(2),

    SHARE_STYLE_MUTABLE_DIALOG(3);

    /**
     * The integers, not the declaration order, are what get encoded, so renumbering a constant
     * changes how existing encoded data decodes.
     */
    public static final ProtoAdapter<ShareStyle> ADAPTER = ProtoAdapter.newEnumAdapter(ShareStyle.class);

    private final int value;

    ShareStyle(int value) {
        this.value = value;
    }

    /**
     * Return the constant for {@code value} or null.
     */
    public static ShareStyle fromValue(int value) {
        switch (value) {
            case 0: return SHARE_STYLE_UNSPECIFIED;
            case 1: return SHARE_STYLE_FULL_SCREEN;
            case 2: return SHARE_STYLE_IMMUTABLE_DIALOG;
            case 3: return SHARE_STYLE_MUTABLE_DIALOG;
            // Any number outside 0 to 3 returns null.
            default: return null;
        }
    }

    @Override
    public int getValue() {
        return value;
    }
}
