/*
 * Lists the one extra display type with its protobuf number; fromValue returns null for every
 * other number, and the adapter then fails to decode that number.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum AdFeedExtraShowType implements WireEnum {
    AD_FEED_EXTRA_TYPE_BROKEN_WINDOW(0);

    public static final ProtoAdapter<AdFeedExtraShowType> ADAPTER = ProtoAdapter.newEnumAdapter(AdFeedExtraShowType.class);
    private final int value;

    AdFeedExtraShowType(int value) {
        this.value = value;
    }

    public static AdFeedExtraShowType fromValue(int value) {
        switch (value) {
            case 0:
                return AD_FEED_EXTRA_TYPE_BROKEN_WINDOW;
            default:
                return null;
        }
    }

    @Override
    public int getValue() {
        return this.value;
    }
}
