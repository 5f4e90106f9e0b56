/*
 * Maps a protobuf enum with a single constant, numbered 0, to Java; ADAPTER turns wire numbers
 * into constants and back using fromValue and getValue.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum WTUserRoleType implements WireEnum {
    WT_USER_ROLE_TYPE_NULL(0);

    public static final ProtoAdapter<WTUserRoleType> ADAPTER = ProtoAdapter.newEnumAdapter(WTUserRoleType.class);
    private final int value;

    WTUserRoleType(int value) {
        this.value = value;
    }

    public static WTUserRoleType fromValue(int value) {
        switch (value) {
            case 0:
                return WT_USER_ROLE_TYPE_NULL;
            default:
                // Every number other than 0 gives null, so callers must handle unrecognized
                // values.
                return null;
        }
    }

    @Override
    public int getValue() {
        return this.value;
    }
}
