/*
 * Binds five price unit constants to wire numbers 0 to 4 for Wire encoding; here each number
 * equals the ordinal. fromValue checks 0 through 3 in turn, then returns MILLI for 4 and null for
 * any other number, such as 5.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum PRICE_UNIT implements WireEnum {
    DEFAULT(0),
    DIME(1),
    CENT(2),
    CENTI(3),
    MILLI(4);

    public static final ProtoAdapter<PRICE_UNIT> ADAPTER = ProtoAdapter.newEnumAdapter(PRICE_UNIT.class);
    private final int value;

    PRICE_UNIT(int value) {
        this.value = value;
    }

    public static PRICE_UNIT fromValue(int value) {
        if (value == 0) {
            return DEFAULT;
        }
        if (value == 1) {
            return DIME;
        }
        if (value == 2) {
            return CENT;
        }
        if (value == 3) {
            return CENTI;
        }
        if (value != 4) {
            return null;
        }
        return MILLI;
    }

    public int getValue() {
        return this.value;
    }
}
