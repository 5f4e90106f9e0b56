/*
 * Maps the link order type wire numbers 0 to 3 to constants; ADAPTER from
 * ProtoAdapter.newEnumAdapter converts them to and from varints.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum SplashAdLinkOrderType implements WireEnum {
    LINK_ORDER_TYPE_INVALID(0),
    LINK_ORDER_TYPE_ONE_SHOT(1),
    LINK_ORDER_TYPE_ONE_SHOT_PLUS_PIC(2),
    LINK_ORDER_TYPE_ONE_SHOT_PLUS_VIDEO(3);

    public static final ProtoAdapter<SplashAdLinkOrderType> ADAPTER = ProtoAdapter.newEnumAdapter(SplashAdLinkOrderType.class);

    private final int value;

    SplashAdLinkOrderType(int value) {
        this.value = value;
    }

    /**
     * Numbers outside 0 to 3 return null; message decoders catch such numbers as
     * EnumConstantNotFoundException and keep them as unknown fields.
     */
    public static SplashAdLinkOrderType fromValue(int value) {
        switch (value) {
            case 0:
                return LINK_ORDER_TYPE_INVALID;
            case 1:
                return LINK_ORDER_TYPE_ONE_SHOT;
            case 2:
                return LINK_ORDER_TYPE_ONE_SHOT_PLUS_PIC;
            case 3:
                return LINK_ORDER_TYPE_ONE_SHOT_PLUS_VIDEO;
            default:
                return null;
        }
    }

    /**
     * Gives the wire number, which must match the case in fromValue that returns this constant.
     */
    public int getValue() {
        return this.value;
    }
}
