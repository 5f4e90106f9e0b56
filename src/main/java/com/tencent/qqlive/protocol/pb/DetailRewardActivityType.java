/*
 * Defines a protobuf enum with one constant, numbered 0. It implements WireEnum so that Wire can
 * write it by that number through ADAPTER.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum DetailRewardActivityType implements WireEnum {
    DETAIL_REWARD_ACTIVITY_TYPE_UNSPECIFIED(0);

    public static final ProtoAdapter<DetailRewardActivityType> ADAPTER = ProtoAdapter.newEnumAdapter(DetailRewardActivityType.class);
    private final int value;

    DetailRewardActivityType(int value) {
        this.value = value;
    }

    /**
     * Only 0 maps to a constant. Every other number returns null, so callers must handle an
     * unrecognised value.
     */
    public static DetailRewardActivityType fromValue(int value) {
        switch (value) {
            case 0:
                return DETAIL_REWARD_ACTIVITY_TYPE_UNSPECIFIED;
            default:
                return null;
        }
    }

    @Override
    public int getValue() {
        return this.value;
    }
}
