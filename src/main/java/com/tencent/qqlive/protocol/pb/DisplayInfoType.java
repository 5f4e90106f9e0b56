/*
 * Lists the protobuf enum of display info kinds, numbered 0 to 3 on the wire. Its adapter converts
 * wire numbers to these constants and back through getValue.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum DisplayInfoType implements WireEnum {
    DISPLAY_INFO_TYPE_UNKNOWN(0),

    DISPLAY_INFO_TYPE_INSIDE_PUSH(1),

    DISPLAY_INFO_TYPE_PROJECTION_HOME(2),

    DISPLAY_INFO_TYPE_PAGE_DETAIL_LIST(3);

    public static final ProtoAdapter<DisplayInfoType> ADAPTER = ProtoAdapter.newEnumAdapter(DisplayInfoType.class);

    private final int value;

    private DisplayInfoType(int value) {
        this.value = value;
    }

    /**
     * Return the constant for {@code value} or null.
     */
    public static DisplayInfoType fromValue(int value) {
        // For example, fromValue(1) gives DISPLAY_INFO_TYPE_INSIDE_PUSH, and numbers above 3 fall
        // to the default branch.
        switch (value) {
            case 0: return DISPLAY_INFO_TYPE_UNKNOWN;
            case 1: return DISPLAY_INFO_TYPE_INSIDE_PUSH;
            case 2: return DISPLAY_INFO_TYPE_PROJECTION_HOME;
            case 3: return DISPLAY_INFO_TYPE_PAGE_DETAIL_LIST;
            default: return null;
        }
    }

    @Override
    public int getValue() {
        return value;
    }
}
