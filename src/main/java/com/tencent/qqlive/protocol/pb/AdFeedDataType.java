/*
 * Enumerates the kinds of ad feed data, each constant carrying its protobuf wire number from 0 to
 * 6; fromValue maps a number back to its constant, and getValue gives the number that is encoded.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum AdFeedDataType implements WireEnum {
    AD_FEED_DATA_TYPE_UNKNOWN(0),

    AD_FEED_DATA_TYPE_IMAGE_POSTER(1),

    AD_FEED_DATA_TYPE_VIDEO_POSTER(2),

    AD_FEED_DATA_TYPE_FOCUS_POSTER(3),

    AD_FEED_DATA_TYPE_IMMERSIVE_POSTER(4),

    AD_FEED_DATA_TYPE_FOCUS_TO_FEED(5),

    AD_FEED_DATA_TYPE_CYCLE_CARD_POSTER(6);

    /**
     * Wire's enum adapter reads and writes these constants as varints using the numbers below.
     */
    public static final ProtoAdapter<AdFeedDataType> ADAPTER = ProtoAdapter.newEnumAdapter(AdFeedDataType.class);

    /**
     * The number actually sent on the wire; changing it breaks compatibility with encoded data.
     */
    private final int value;

    AdFeedDataType(int value) {
        this.value = value;
    }

    /**
     * Return the constant for {@code value} or null.
     */
    public static AdFeedDataType fromValue(int value) {
        switch (value) {
            case 0: return AD_FEED_DATA_TYPE_UNKNOWN;
            case 1: return AD_FEED_DATA_TYPE_IMAGE_POSTER;
            case 2: return AD_FEED_DATA_TYPE_VIDEO_POSTER;
            case 3: return AD_FEED_DATA_TYPE_FOCUS_POSTER;
            case 4: return AD_FEED_DATA_TYPE_IMMERSIVE_POSTER;
            case 5: return AD_FEED_DATA_TYPE_FOCUS_TO_FEED;
            case 6: return AD_FEED_DATA_TYPE_CYCLE_CARD_POSTER;
            // Unlisted numbers, such as 7, give null rather than an exception.
            default: return null;
        }
    }

    @Override
    public int getValue() {
        return value;
    }
}
