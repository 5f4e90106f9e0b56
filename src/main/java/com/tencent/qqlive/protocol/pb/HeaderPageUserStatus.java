/*
 * Defines the numbered user-status values carried in protobuf messages and maps them to and from
 * wire numbers 0, 1 and 2.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum HeaderPageUserStatus implements WireEnum {
    HEADER_PAGE_USER_STATUS_UNSPECIFIED(0),

    HEADER_PAGE_USER_STATUS_MASTER(1),

    HEADER_PAGE_USER_STATUS_GUEST(2);

    /**
     * Decoding a number this enum does not define raises EnumConstantNotFoundException rather than
     * returning null.
     */
    public static final ProtoAdapter<HeaderPageUserStatus> ADAPTER = ProtoAdapter.newEnumAdapter(HeaderPageUserStatus.class);

    private final int value;

    HeaderPageUserStatus(int value) {
        this.value = value;
    }

    /**
     * Return the constant for {@code value} or null.
     */
    public static HeaderPageUserStatus fromValue(int value) {
        switch (value) {
            case 0: return HEADER_PAGE_USER_STATUS_UNSPECIFIED;
            case 1: return HEADER_PAGE_USER_STATUS_MASTER;
            case 2: return HEADER_PAGE_USER_STATUS_GUEST;
            default: return null;
        }
    }

    @Override
    public int getValue() {
        return value;
    }
}
