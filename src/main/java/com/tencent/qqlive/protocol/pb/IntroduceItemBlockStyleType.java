/*
 * A three-value wire enum, codes 0 to 2: getValue supplies the number to encode, and fromValue,
 * used by ADAPTER on decode, maps a number back.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum IntroduceItemBlockStyleType implements WireEnum {
    INTRODUCE_ITEM_BLOCK_STYLE_TYPE_DEFAULT(0),
    INTRODUCE_ITEM_BLOCK_STYLE_TYPE_FULL_DISPLAY(1),
    INTRODUCE_ITEM_PUGC_BLOCK_STYLE_TYPE_DEFAULT(2);

    public static final ProtoAdapter<IntroduceItemBlockStyleType> ADAPTER = ProtoAdapter.newEnumAdapter(IntroduceItemBlockStyleType.class);


    private final int value;


    IntroduceItemBlockStyleType(int value) {
        this.value = value;
    }


    /**
     * 0 and 1 are tested explicitly, then anything other than 2 returns null. For example, 2 gives
     * INTRODUCE_ITEM_PUGC_BLOCK_STYLE_TYPE_DEFAULT and 3 gives null.
     */
    public static IntroduceItemBlockStyleType fromValue(int value) {
        if (value == 0) {
            return INTRODUCE_ITEM_BLOCK_STYLE_TYPE_DEFAULT;
        }
        if (value == 1) {
            return INTRODUCE_ITEM_BLOCK_STYLE_TYPE_FULL_DISPLAY;
        }
        if (value != 2) {
            return null;
        }
        return INTRODUCE_ITEM_PUGC_BLOCK_STYLE_TYPE_DEFAULT;
    }


    @Override
    public int getValue() {
        return this.value;
    }
}
