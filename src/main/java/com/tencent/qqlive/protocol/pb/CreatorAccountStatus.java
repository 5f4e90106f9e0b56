/*
 * Defines a protobuf enum with one constant, CREATOR_ACCOUNT_STATUS_UNDEFINED, whose integer form
 * 0 is what ADAPTER writes and reads.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum CreatorAccountStatus implements WireEnum {
    CREATOR_ACCOUNT_STATUS_UNDEFINED(0);

    public static final ProtoAdapter<CreatorAccountStatus> ADAPTER = ProtoAdapter.newEnumAdapter(CreatorAccountStatus.class);
    private final int value;

    CreatorAccountStatus(int value) {
        this.value = value;
    }

    /**
     * Only 0 resolves to a constant; every other input returns null, which callers must handle
     * before using the result.
     */
    public static CreatorAccountStatus fromValue(int value) {
        switch (value) {
            case 0:
                return CREATOR_ACCOUNT_STATUS_UNDEFINED;
            default:
                return null;
        }
    }

    @Override
    public int getValue() {
        return this.value;
    }
}
