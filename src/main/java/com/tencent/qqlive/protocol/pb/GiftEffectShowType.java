/*
 * Protobuf enum with a single constant numbered 0 on the wire, converted for Wire by ADAPTER.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum GiftEffectShowType implements WireEnum {
    GIFT_EFFECT_SHOW_TYPE_UNDEFINE(0);

    public static final ProtoAdapter<GiftEffectShowType> ADAPTER = ProtoAdapter.newEnumAdapter(GiftEffectShowType.class);
    private final int value;

    GiftEffectShowType(int value) {
        this.value = value;
    }

    public static GiftEffectShowType fromValue(int value) {
        switch (value) {
            case 0:
                return GIFT_EFFECT_SHOW_TYPE_UNDEFINE;
            // Every number except 0 gives null here, so callers must check for it.
            default:
                return null;
        }
    }

    @Override
    public int getValue() {
        return this.value;
    }
}
