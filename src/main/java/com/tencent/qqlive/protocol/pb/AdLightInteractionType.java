/*
 * Enumerates ten interaction kinds, numbered 0 to 9, and maps them to and from the integers used
 * on the wire. getValue gives a constant's number for encoding, and fromValue maps a number back,
 * returning null for any number outside 0 to 9.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum AdLightInteractionType implements WireEnum {
    AD_LIGHT_INTERACTION_TYPE_NONE(0),

    AD_LIGHT_INTERACTION_TYPE_CLICK_SHAKE(1),

    AD_LIGHT_INTERACTION_TYPE_GYROSCOPE(2),

    AD_LIGHT_INTERACTION_TYPE_LONG_PRESS(3),

    AD_LIGHT_INTERACTION_TYPE_SCROLL(4),

    AD_LIGHT_INTERACTION_TYPE_SHAKE(5),

    AD_LIGHT_INTERACTION_TYPE_SLIDE(6),

    AD_LIGHT_INTERACTION_TYPE_SLOPE_CARD(7),

    AD_LIGHT_INTERACTION_TYPE_WORLD_CUP_SLIDE(8),

    AD_LIGHT_INTERACTION_TYPE_WORLD_CUP_SLOPE(9);

    /**
     * The adapter from newEnumAdapter looks constants up through fromValue, so a null result there
     * surfaces as an unknown-constant exception while decoding a field of this type.
     */
    public static final ProtoAdapter<AdLightInteractionType> ADAPTER = ProtoAdapter.newEnumAdapter(AdLightInteractionType.class);
    private final int value;

    AdLightInteractionType(int value) {
        this.value = value;
    }

    /**
     * Adding a constant also needs a matching case here; otherwise its number maps to null, just
     * as fromValue(10) returns null now.
     */
    public static AdLightInteractionType fromValue(int value) {
        switch (value) {
            case 0:
                return AD_LIGHT_INTERACTION_TYPE_NONE;
            case 1:
                return AD_LIGHT_INTERACTION_TYPE_CLICK_SHAKE;
            case 2:
                return AD_LIGHT_INTERACTION_TYPE_GYROSCOPE;
            case 3:
                return AD_LIGHT_INTERACTION_TYPE_LONG_PRESS;
            case 4:
                return AD_LIGHT_INTERACTION_TYPE_SCROLL;
            case 5:
                return AD_LIGHT_INTERACTION_TYPE_SHAKE;
            case 6:
                return AD_LIGHT_INTERACTION_TYPE_SLIDE;
            case 7:
                return AD_LIGHT_INTERACTION_TYPE_SLOPE_CARD;
            case 8:
                return AD_LIGHT_INTERACTION_TYPE_WORLD_CUP_SLIDE;
            case 9:
                return AD_LIGHT_INTERACTION_TYPE_WORLD_CUP_SLOPE;
            default:
                return null;
        }
    }

    @Override
    public int getValue() {
        return this.value;
    }
}
