/*
 * Enumerates ad order kinds with protobuf wire numbers 0, 1 and 2. Each constant keeps its number
 * for getValue, and fromValue maps a number back to its constant.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum AdOrderType implements WireEnum {
    AD_ORDER_TYPE_UNKNOWN(0),
    AD_ORDER_TYPE_REAL(1),
    AD_ORDER_TYPE_EMPTY(2);

    public static final ProtoAdapter<AdOrderType> ADAPTER = ProtoAdapter.newEnumAdapter(AdOrderType.class);

    private final int value;

    AdOrderType(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }

    public static AdOrderType fromValue(int value) {
        switch (value) {
            case 0: return AD_ORDER_TYPE_UNKNOWN;
            case 1: return AD_ORDER_TYPE_REAL;
            case 2: return AD_ORDER_TYPE_EMPTY;
            // A number outside 0 to 2 gives null instead of a constant, so callers must handle a
            // missing result.
            default: return null;
        }
    }
}
