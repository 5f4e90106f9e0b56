/*
 * Maps the two slide directions to protobuf enum numbers 0 and 1, and the ADAPTER encodes and
 * decodes them as varints.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum AdSlideLightInteractionType implements WireEnum {
    AD_SLIDE_LIGHT_INTERACTION_TYPE_LEFT(0),

    AD_SLIDE_LIGHT_INTERACTION_TYPE_RIGHT(1);

    public static final ProtoAdapter<AdSlideLightInteractionType> ADAPTER = ProtoAdapter.newEnumAdapter(AdSlideLightInteractionType.class);
    private final int value;

    AdSlideLightInteractionType(int value) {
        this.value = value;
    }

    /**
     * Returns null for any number other than 0 or 1, which the Wire enum adapter treats as an
     * unknown constant.
     */
    public static AdSlideLightInteractionType fromValue(int value) {
        switch (value) {
            case 0:
                return AD_SLIDE_LIGHT_INTERACTION_TYPE_LEFT;
            case 1:
                return AD_SLIDE_LIGHT_INTERACTION_TYPE_RIGHT;
            default:
                return null;
        }
    }

    @Override
    public int getValue() {
        return this.value;
    }
}
