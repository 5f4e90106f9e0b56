/*
 * A four-value wire enum, codes 0 through 3: getValue gives the number to encode, and fromValue
 * maps a decoded number back to a constant, which the Wire ADAPTER uses when decoding.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum InterferenceStrategyKey implements WireEnum {
    INTERFERENCE_STRATEGY_NONE(0),
    INTERFERENCE_STRATEGY_OVERALL_LIMIT_SWITCH(1),
    INTERFERENCE_STRATEGY_COMMENT_LIMIT_SWITCH(2),
    INTERFERENCE_STRATEGY_LIKE_LIMIT_SWITCH(3);

    public static final ProtoAdapter<InterferenceStrategyKey> ADAPTER = ProtoAdapter.newEnumAdapter(InterferenceStrategyKey.class);


    private final int value;


    InterferenceStrategyKey(int value) {
        this.value = value;
    }


    /**
     * Checks 0, 1 and 2 in turn, then returns null for anything but 3. So 3 gives
     * INTERFERENCE_STRATEGY_LIKE_LIMIT_SWITCH, while 4 or -1 give null.
     */
    public static InterferenceStrategyKey fromValue(int value) {
        if (value == 0) {
            return INTERFERENCE_STRATEGY_NONE;
        }
        if (value == 1) {
            return INTERFERENCE_STRATEGY_OVERALL_LIMIT_SWITCH;
        }
        if (value == 2) {
            return INTERFERENCE_STRATEGY_COMMENT_LIMIT_SWITCH;
        }
        if (value != 3) {
            return null;
        }
        return INTERFERENCE_STRATEGY_LIKE_LIMIT_SWITCH;
    }


    @Override
    public int getValue() {
        return this.value;
    }
}
