/*
 * Defines a Wire enum with one constant at wire value 0; ADAPTER converts between the constant and
 * that number via getValue and fromValue.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum UserInfoExtraKey implements WireEnum {
    USER_INFO_EXTRA_KEY_DESCRIPTION(0);

    public static final ProtoAdapter<UserInfoExtraKey> ADAPTER = ProtoAdapter.newEnumAdapter(UserInfoExtraKey.class);
    private final int value;

    UserInfoExtraKey(int value) {
        this.value = value;
    }

    /**
     * The value 0 yields the single constant, and every other value yields null.
     */
    public static UserInfoExtraKey fromValue(int value) {
        switch (value) {
            case 0:
                return USER_INFO_EXTRA_KEY_DESCRIPTION;
            default:
                return null;
        }
    }

    @Override
    public int getValue() {
        return this.value;
    }
}
