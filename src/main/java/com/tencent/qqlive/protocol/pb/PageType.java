/*
 * Protobuf enum with a single constant, PageTypeUnknown, mapped to wire number 0, plus a Wire
 * adapter for encoding it.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum PageType implements WireEnum {
    PageTypeUnknown(0);

    public static final ProtoAdapter<PageType> ADAPTER = ProtoAdapter.newEnumAdapter(PageType.class);
    private final int value;

    PageType(int value) {
        this.value = value;
    }

    /**
     * Maps a wire number back to its constant; any number other than 0 yields null.
     */
    public static PageType fromValue(int value) {
        switch (value) {
            case 0:
                return PageTypeUnknown;
            default:
                return null;
        }
    }

    @Override
    public int getValue() {
        return this.value;
    }
}
