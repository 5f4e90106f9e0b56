/*
 * Defines a protobuf enum with one constant, numbered 0. As a WireEnum, it is written on the wire
 * by that number through ADAPTER.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum DetailToolBtnStyleType implements WireEnum {
    DETAIL_TOOL_BTN_STYLE_TYPE_UNSPECIFIED(0);

    public static final ProtoAdapter<DetailToolBtnStyleType> ADAPTER = ProtoAdapter.newEnumAdapter(DetailToolBtnStyleType.class);
    private final int value;

    DetailToolBtnStyleType(int value) {
        this.value = value;
    }

    /**
     * Only 0 resolves to a constant. Any other number returns null, which callers must handle.
     */
    public static DetailToolBtnStyleType fromValue(int value) {
        switch (value) {
            case 0:
                return DETAIL_TOOL_BTN_STYLE_TYPE_UNSPECIFIED;
            default:
                return null;
        }
    }

    @Override
    public int getValue() {
        return this.value;
    }
}
