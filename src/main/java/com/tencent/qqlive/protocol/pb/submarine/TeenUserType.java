/*
 * Maps three user kinds to the protobuf numbers 0 to 2. getValue supplies the number to encode,
 * and fromValue maps a decoded number back to a constant.
 */
package com.tencent.qqlive.protocol.pb.submarine;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum TeenUserType implements WireEnum {
    TEEN_USER_TYPE_UNKNOWN(0),
    TEEN_USER_TYPE_NORMAL(1),
    TEEN_USER_TYPE_NEW(2);

    public static final ProtoAdapter<TeenUserType> ADAPTER = ProtoAdapter.newEnumAdapter(TeenUserType.class);
    private final int value;

    private TeenUserType(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }

    public static TeenUserType fromValue(int value) {
        switch(value) {
        case 0:
            return TEEN_USER_TYPE_UNKNOWN;
        case 1:
            return TEEN_USER_TYPE_NORMAL;
        case 2:
            return TEEN_USER_TYPE_NEW;
        // Any other number, for example 5, returns null, and callers must handle that.
        default:
            return null;
        }
    }
}
