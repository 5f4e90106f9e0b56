/*
 * Maps the numeric style codes of a Wire protobuf enum to constants in both directions: getValue
 * gives a constant's wire number and fromValue turns a number back into a constant. The numbering
 * has gaps, so only the nine listed numbers resolve to a constant.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum LongVideoRecommendCardBlockStyleType implements WireEnum {
    LONG_VIDEO_RECOMMEND_CARD_BLOCK_STYLE_TYPE_UNSPECIFIED(0),
    LONG_VIDEO_RECOMMEND_CARD_BLOCK_STYLE_TYPE_VIDEO_LIST(4),
    LONG_VIDEO_RECOMMEND_CARD_BLOCK_STYLE_TYPE_VIDEO_VIP_MAIN_PAGE(8),
    LONG_VIDEO_RECOMMEND_CARD_BLOCK_STYLE_TYPE_IMAGE_VIP_MAIN_PAGE(9),
    LONG_VIDEO_RECOMMEND_CARD_BLOCK_STYLE_TYPE_VIDEO_TAG(11),
    LONG_VIDEO_RECOMMEND_CARD_BLOCK_STYLE_TYPE_VIDEO_LIVE_SHOW(12),
    LONG_VIDEO_RECOMMEND_CARD_BLOCK_STYLE_TYPE_VIDEO_VIP_VIDEO(14),
    LONG_VIDEO_RECOMMEND_CARD_BLOCK_STYLE_TYPE_VIDEO_WT_VIDEO(15),
    LONG_VIDEO_RECOMMEND_CARD_BLOCK_STYLE_TYPE_VIDEO_TAG_HD(16);
    
    /**
     * Adapter used for fields of this type; it writes getValue() as a varint on the wire.
     */
    public static final ProtoAdapter<LongVideoRecommendCardBlockStyleType> ADAPTER = ProtoAdapter.newEnumAdapter(LongVideoRecommendCardBlockStyleType.class);
    
    private final int value;
    
    private LongVideoRecommendCardBlockStyleType(int value) {
        this.value = value;
    }
    
    /**
     * Returns null rather than throwing for any number outside the listed set, negatives included.
     * Zero is handled up front and gives UNSPECIFIED; the nested switches only split the remaining
     * range. For example, 10 misses 4, 8 and 9, then 11 and 12, then 14 to 16, and ends at null.
     */
    public static LongVideoRecommendCardBlockStyleType fromValue(int value) {
        if (value != 0) {
            switch (value) {
                case 4:
                    return LONG_VIDEO_RECOMMEND_CARD_BLOCK_STYLE_TYPE_VIDEO_LIST;
                case 8:
                    return LONG_VIDEO_RECOMMEND_CARD_BLOCK_STYLE_TYPE_VIDEO_VIP_MAIN_PAGE;
                case 9:
                    return LONG_VIDEO_RECOMMEND_CARD_BLOCK_STYLE_TYPE_IMAGE_VIP_MAIN_PAGE;
                default:
                    switch (value) {
                        case 11:
                            return LONG_VIDEO_RECOMMEND_CARD_BLOCK_STYLE_TYPE_VIDEO_TAG;
                        case 12:
                            return LONG_VIDEO_RECOMMEND_CARD_BLOCK_STYLE_TYPE_VIDEO_LIVE_SHOW;
                        default:
                            switch (value) {
                                case 14:
                                    return LONG_VIDEO_RECOMMEND_CARD_BLOCK_STYLE_TYPE_VIDEO_VIP_VIDEO;
                                case 15:
                                    return LONG_VIDEO_RECOMMEND_CARD_BLOCK_STYLE_TYPE_VIDEO_WT_VIDEO;
                                case 16:
                                    return LONG_VIDEO_RECOMMEND_CARD_BLOCK_STYLE_TYPE_VIDEO_TAG_HD;
                                default:
                                    return null;
                            }
                    }
            }
        } else {
            return LONG_VIDEO_RECOMMEND_CARD_BLOCK_STYLE_TYPE_UNSPECIFIED;
        }
    }
    
    /**
     * Yields the fixed number given to the constant, which is what the adapter writes, independent
     * of declaration order.
     */
    @Override // com.squareup.wire.WireEnum
    public int getValue() {
        return this.value;
    }
}
