/*
 * Protobuf enum with two constants, FOLD numbered 0 and UNFOLD numbered 1, and a Wire adapter that
 * reads and writes them by those numbers.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum PendantAdImageType implements WireEnum {
    FOLD(0),

    UNFOLD(1);

    public static final ProtoAdapter<PendantAdImageType> ADAPTER = ProtoAdapter.newEnumAdapter(PendantAdImageType.class);
    private final int value;

    PendantAdImageType(int value) {
        this.value = value;
    }

    /**
     * Maps 0 to FOLD and 1 to UNFOLD; any other number returns null.
     */
    public static PendantAdImageType fromValue(int value) {
        switch (value) {
            case 0:
                return FOLD;
            case 1:
                return UNFOLD;
            default:
                return null;
        }
    }

    @Override
    public int getValue() {
        return this.value;
    }
}
