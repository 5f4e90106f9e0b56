/*
 * Enumerates three float-card kinds tied to the wire numbers 0, 1 and 2. getValue supplies the
 * number that ADAPTER writes, and fromValue turns a number read back into a constant.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum AdFloatCardEntityType implements WireEnum {
    AD_FLOAT_CARD_TYPE_BIG(0),

    AD_FLOAT_CARD_TYPE_IDLE(1),

    AD_FLOAT_CARD_TYPE_SMALL(2);

    public static final ProtoAdapter<AdFloatCardEntityType> ADAPTER = ProtoAdapter.newEnumAdapter(AdFloatCardEntityType.class);
    private final int value;

    AdFloatCardEntityType(int value) {
        this.value = value;
    }

    /**
     * Any number outside 0 to 2 yields null, so callers must check the result.
     */
    public static AdFloatCardEntityType fromValue(int value) {
        switch (value) {
            case 0:
                return AD_FLOAT_CARD_TYPE_BIG;
            case 1:
                return AD_FLOAT_CARD_TYPE_IDLE;
            case 2:
                return AD_FLOAT_CARD_TYPE_SMALL;
            default:
                return null;
        }
    }

    @Override
    public int getValue() {
        return this.value;
    }
}
