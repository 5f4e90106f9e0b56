/*
 * Maps the single protobuf enum constant, numbered 0, to a Java enum that ADAPTER reads and writes
 * as its wire number.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum OPERATION_PAGE_TITLE_UI_TYPE implements WireEnum {
    OPERATION_PAGE_TITLE_UI_TYPE_UNSPECIFIED(0);

    public static final ProtoAdapter<OPERATION_PAGE_TITLE_UI_TYPE> ADAPTER = ProtoAdapter.newEnumAdapter(OPERATION_PAGE_TITLE_UI_TYPE.class);
    private final int value;

    OPERATION_PAGE_TITLE_UI_TYPE(int value) {
        this.value = value;
    }

    /**
     * Only 0 maps to a constant; any other number returns null, which callers must check for.
     */
    public static OPERATION_PAGE_TITLE_UI_TYPE fromValue(int value) {
        switch (value) {
            case 0:
                return OPERATION_PAGE_TITLE_UI_TYPE_UNSPECIFIED;
            default:
                return null;
        }
    }

    @Override
    public int getValue() {
        return this.value;
    }
}
