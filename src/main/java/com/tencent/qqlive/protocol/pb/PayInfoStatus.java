/*
 * Maps three status constants to the wire numbers 0, 1 and 2, and getValue supplies the number
 * that is encoded. fromValue turns a number back into a constant and returns null for any other
 * number, which is how ADAPTER spots values it cannot map.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum PayInfoStatus implements WireEnum {
    PAYINFO_STATUS_UNSPECIFIED(0),

    PAYINFO_STATUS_HAS_PERMISSION(1),

    PAYINFO_STATUS_NO_PERMISSION(2);

    public static final ProtoAdapter<PayInfoStatus> ADAPTER = ProtoAdapter.newEnumAdapter(PayInfoStatus.class);

    private final int value;

    PayInfoStatus(int value) {
        this.value = value;
    }

    /**
     * An unlisted number such as 3 returns null rather than throwing, so callers must handle null.
     */
    public static PayInfoStatus fromValue(int value) {
        switch (value) {
            case 0: return PAYINFO_STATUS_UNSPECIFIED;
            case 1: return PAYINFO_STATUS_HAS_PERMISSION;
            case 2: return PAYINFO_STATUS_NO_PERMISSION;
            default: return null;
        }
    }

    @Override
    public int getValue() {
        return value;
    }
}
