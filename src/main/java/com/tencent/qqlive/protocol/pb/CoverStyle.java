/*
 * Defines a protobuf enum with a single constant, COVER_STYLE_UNSPECIFIED, whose wire value is 0,
 * read and written through ADAPTER.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum CoverStyle implements WireEnum {
    COVER_STYLE_UNSPECIFIED(0);

    public static final ProtoAdapter<CoverStyle> ADAPTER = ProtoAdapter.newEnumAdapter(CoverStyle.class);
    private final int value;

    CoverStyle(int value) {
        this.value = value;
    }

    /**
     * Maps only 0 back to a constant; any other integer yields null, never an exception.
     */
    public static CoverStyle fromValue(int value) {
        switch (value) {
            case 0:
                return COVER_STYLE_UNSPECIFIED;
            default:
                return null;
        }
    }

    @Override
    public int getValue() {
        return this.value;
    }
}
