/*
 * Lists the flow types that AdFreeFlowItem's tag 1 can carry, each bound to its protobuf number,
 * with an adapter that maps numbers to constants.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum AdFreeFlowType implements WireEnum {
    AD_FREE_FLOW_TYPE_UNKNOWN(0),

    AD_FREE_FLOW_TYPE_MOBILE(1),

    AD_FREE_FLOW_TYPE_MOBILE_TELE(2),

    AD_FREE_FLOW_TYPE_UNICOM(3);

    public static final ProtoAdapter<AdFreeFlowType> ADAPTER = ProtoAdapter.newEnumAdapter(AdFreeFlowType.class);
    private final int value;

    AdFreeFlowType(int value) {
        this.value = value;
    }

    /**
     * Maps a wire number to its constant. Any number other than 0 to 3 gives null.
     */
    public static AdFreeFlowType fromValue(int value) {
        switch (value) {
            case 0:
                return AD_FREE_FLOW_TYPE_UNKNOWN;
            case 1:
                return AD_FREE_FLOW_TYPE_MOBILE;
            case 2:
                return AD_FREE_FLOW_TYPE_MOBILE_TELE;
            case 3:
                return AD_FREE_FLOW_TYPE_UNICOM;
            default:
                return null;
        }
    }

    @Override
    public int getValue() {
        return this.value;
    }
}
