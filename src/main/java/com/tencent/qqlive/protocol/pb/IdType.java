/*
 * Wire enum with a single constant whose wire number is 0; fromValue and getValue convert between
 * that number and the constant, and ADAPTER serializes it.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum IdType implements WireEnum {
    IDTYPE_UNSPECIFIED(0);

    public static final ProtoAdapter<IdType> ADAPTER = ProtoAdapter.newEnumAdapter(IdType.class);
    private final int value;

    IdType(int value) {
        this.value = value;
    }

    /**
     * Any number other than 0 yields null rather than an exception, so callers must check the
     * result.
     */
    public static IdType fromValue(int value) {
        switch (value) {
            case 0:
                return IDTYPE_UNSPECIFIED;
            default:
                return null;
        }
    }

    @Override
    public int getValue() {
        return this.value;
    }
}
