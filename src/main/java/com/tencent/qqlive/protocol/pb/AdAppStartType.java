/*
 * Maps four app start types to their protobuf integer values in both directions: getValue gives
 * the number written on the wire, fromValue turns a number back into a constant, and ADAPTER reads
 * and writes the enum through Wire.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum AdAppStartType implements WireEnum {
    AD_APP_START_TYPE_OTHER(0),

    AD_APP_START_TYPE_Default(1),

    AD_APP_START_TYPE_PUSH(2),

    AD_APP_START_TYPE_URL(3);

    public static final ProtoAdapter<AdAppStartType> ADAPTER = ProtoAdapter.newEnumAdapter(AdAppStartType.class);
    private final int value;

    AdAppStartType(int value) {
        this.value = value;
    }

    /**
     * Any number outside 0 to 3 returns null, so fromValue(4) gives null and callers must handle
     * that case.
     */
    public static AdAppStartType fromValue(int value) {
        switch (value) {
            case 0:
                return AD_APP_START_TYPE_OTHER;
            case 1:
                return AD_APP_START_TYPE_Default;
            case 2:
                return AD_APP_START_TYPE_PUSH;
            case 3:
                return AD_APP_START_TYPE_URL;
            default:
                return null;
        }
    }

    @Override
    public int getValue() {
        return this.value;
    }
}
