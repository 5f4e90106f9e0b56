/*
 * Wire enum of block style types for the collection recommend card. Each constant carries a fixed
 * protobuf number that getValue returns. fromValue maps 0, 1 and 2 back to constants and returns
 * null for any other number, so callers must handle null when reading numbers they did not write
 * themselves.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum ShortVideoCollectionRecommendCardBlockStyleType implements WireEnum {
    SHORT_VIDEO_COLLECTION_RECOMMEND_CARD_BLOCK_STYLE_TYPE_UNSPECIFIED(0),

    SHORT_VIDEO_COLLECTION_RECOMMEND_CARD_BLOCK_STYLE_TYPE_COLLECTION(1),

    SHORT_VIDEO_COLLECTION_RECOMMEND_CARD_BLOCK_STYLE_TYPE_SPECIAL_TOPIC(2);

    /**
     * Adapter that writes each constant as the number getValue returns.
     */
    public static final ProtoAdapter<ShortVideoCollectionRecommendCardBlockStyleType> ADAPTER = ProtoAdapter.newEnumAdapter(ShortVideoCollectionRecommendCardBlockStyleType.class);

    private final int value;

    private ShortVideoCollectionRecommendCardBlockStyleType(int value) {
        this.value = value;
    }

    /**
     * For example, fromValue(2) gives the SPECIAL_TOPIC constant and fromValue(3) gives null.
     */
    public static ShortVideoCollectionRecommendCardBlockStyleType fromValue(int value) {
        switch (value) {
            case 0:
                return SHORT_VIDEO_COLLECTION_RECOMMEND_CARD_BLOCK_STYLE_TYPE_UNSPECIFIED;
            case 1:
                return SHORT_VIDEO_COLLECTION_RECOMMEND_CARD_BLOCK_STYLE_TYPE_COLLECTION;
            case 2:
                return SHORT_VIDEO_COLLECTION_RECOMMEND_CARD_BLOCK_STYLE_TYPE_SPECIAL_TOPIC;
            default:
                return null;
        }
    }

    public int getValue() {
        return this.value;
    }
}
