/*
 * Maps the two wire numbers 0 and 1 to enum constants and back, with ADAPTER reading and writing
 * them as protobuf varints through fromValue and getValue.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum AdFeedLightInteractionAreaType implements WireEnum {
    AD_FEED_LIGHT_INTERACTION_AREA_TYPE_WHOLE_CARD(0),

    AD_FEED_LIGHT_INTERACTION_AREA_TYPE_ONLY_POSTER(1);

    public static final ProtoAdapter<AdFeedLightInteractionAreaType> ADAPTER = ProtoAdapter.newEnumAdapter(AdFeedLightInteractionAreaType.class);
    private final int value;

    AdFeedLightInteractionAreaType(int value) {
        this.value = value;
    }

    /**
     * Any number other than 0 or 1 yields null rather than an exception, so callers must handle a
     * missing constant.
     */
    public static AdFeedLightInteractionAreaType fromValue(int value) {
        switch (value) {
            case 0:
                return AD_FEED_LIGHT_INTERACTION_AREA_TYPE_WHOLE_CARD;
            case 1:
                return AD_FEED_LIGHT_INTERACTION_AREA_TYPE_ONLY_POSTER;
            default:
                return null;
        }
    }

    @Override
    public int getValue() {
        return this.value;
    }
}
