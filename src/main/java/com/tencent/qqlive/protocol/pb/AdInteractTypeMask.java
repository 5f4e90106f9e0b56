/*
 * Defines the interaction codes an ad can carry, each tied to a fixed protobuf integer that the
 * Wire adapter writes through getValue, while fromValue turns an integer back into a constant.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum AdInteractTypeMask implements WireEnum {
    AD_INTERACT_TYPE_MASK_DISABLE(0),
    AD_INTERACT_TYPE_MASK_SHAKE(1),
    AD_INTERACT_TYPE_MASK_CLICK(2),
    /**
     * Code 3 equals SHAKE (1) OR CLICK (2) taken bitwise.
     */
    AD_INTERACT_TYPE_MASK_CLICK_SHAKE(3);
    
    public static final ProtoAdapter<AdInteractTypeMask> ADAPTER = ProtoAdapter.newEnumAdapter(AdInteractTypeMask.class);
    private final int value;

    private AdInteractTypeMask(int value) {
        this.value = value;
    }

    public static AdInteractTypeMask fromValue(int value) {
        if (value == 0) {
            return AD_INTERACT_TYPE_MASK_DISABLE;
        }
        if (value == 1) {
            return AD_INTERACT_TYPE_MASK_SHAKE;
        }
        if (value == 2) {
            return AD_INTERACT_TYPE_MASK_CLICK;
        }
        // Any other code, such as 4 or -1, returns null instead of throwing, so callers must check
        // for null.
        if (value != 3) {
            return null;
        }
        return AD_INTERACT_TYPE_MASK_CLICK_SHAKE;
    }

    @Override // com.squareup.wire.WireEnum
    public int getValue() {
        return this.value;
    }
}
