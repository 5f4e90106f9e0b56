/*
 * Lists the share icon types as enum constants, each tied to the integer used for it in protobuf
 * encoding.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum ShareIconType implements WireEnum {
    SHARE_ICON_TYPE_UNSPECIFIED(0),

    SHARE_ICON_TYPE_DEFAULT(1),

    SHARE_ICON_TYPE_WX_CIRCLE(2);

    /**
     * Built from this enum class. It decodes numbers by calling fromValue and writes each
     * constant's getValue.
     */
    public static final ProtoAdapter<ShareIconType> ADAPTER = ProtoAdapter.newEnumAdapter(ShareIconType.class);

    private final int value;

    ShareIconType(int value) {
        this.value = value;
    }

    /**
     * Return the constant for {@code value} or null.
     */
    public static ShareIconType fromValue(int value) {
        switch (value) {
            case 0: return SHARE_ICON_TYPE_UNSPECIFIED;
            case 1: return SHARE_ICON_TYPE_DEFAULT;
            case 2: return SHARE_ICON_TYPE_WX_CIRCLE;
            // Numbers other than 0, 1 and 2 give null, and the caller decides how to treat them.
            default: return null;
        }
    }

    @Override
    public int getValue() {
        return value;
    }
}
