/*
 * Lists the animation types for an items-falling effect and ties each constant to a fixed integer
 * protobuf value. A Wire enum adapter is built from this class.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum ERainOfItemsAnimationType implements WireEnum {
    ERAIN_OF_ITEMS_ANIMATION_TYPE_UNKNOWN(0),

    ERAIN_OF_ITEMS_ANIMATION_TYPE_NORMAL(1),

    ERAIN_OF_ITEMS_ANIMATION_TYPE_PHYSICS(2);

    public static final ProtoAdapter<ERainOfItemsAnimationType> ADAPTER = ProtoAdapter.newEnumAdapter(ERainOfItemsAnimationType.class);

    private final int value;

    ERainOfItemsAnimationType(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }

    /**
     * The reverse of getValue. Any number other than 0, 1 or 2 returns null.
     */
    public static ERainOfItemsAnimationType fromValue(int value) {
        switch (value) {
            case 0: return ERAIN_OF_ITEMS_ANIMATION_TYPE_UNKNOWN;
            case 1: return ERAIN_OF_ITEMS_ANIMATION_TYPE_NORMAL;
            case 2: return ERAIN_OF_ITEMS_ANIMATION_TYPE_PHYSICS;
            default: return null;
        }
    }
}
