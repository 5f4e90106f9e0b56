/*
 * Maps the wire integer of an authorization result to an enum constant; AUTH_PASS, value 0, is the
 * only one.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum AuthorizationResult implements WireEnum {
    AUTH_PASS(0);

    public static final ProtoAdapter<AuthorizationResult> ADAPTER = ProtoAdapter.newEnumAdapter(AuthorizationResult.class);
    private final int value;

    AuthorizationResult(int value) {
        this.value = value;
    }

    public static AuthorizationResult fromValue(int value) {
        switch (value) {
            case 0:
                return AUTH_PASS;
            // Any number other than 0 gives null here, so callers must check the result.
            default:
                return null;
        }
    }

    @Override
    public int getValue() {
        return this.value;
    }
}
