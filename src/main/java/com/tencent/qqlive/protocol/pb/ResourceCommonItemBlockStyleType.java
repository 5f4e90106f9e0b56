/*
 * Enumerates the display styles an item block can take, pairing each constant with a fixed integer
 * that serves as its protobuf wire number. ADAPTER encodes a constant as that integer. fromValue
 * turns an integer back into a constant and returns null for any number it does not list.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum ResourceCommonItemBlockStyleType implements WireEnum {
    /**
     * 未知
     */
    RESOURCE_COMMON_ITEM_BLOCK_STYLE_TYPE_UNKNOWN(0),

    /**
     * 标题
     */
    RESOURCE_COMMON_ITEM_BLOCK_STYLE_TYPE_TITLE(1),

    /**
     * 推荐banner
     */
    RESOURCE_COMMON_ITEM_BLOCK_STYLE_TYPE_RECOMMEND_BANNER(2),

    /**
     * 活动推广
     */
    RESOURCE_COMMON_ITEM_BLOCK_STYLE_TYPE_ACTIVITY_PROMOTION(3),

    /**
     * 运营轮播
     */
    RESOURCE_COMMON_ITEM_BLOCK_STYLE_TYPE_OPERATE_CAROUSEL(4),

    /**
     * Ins Banner
     */
    RESOURCE_COMMON_ITEM_BLOCK_STYLE_TYPE_INS_BANNER(5),

    /**
     * 福利大卡
     */
    RESOURCE_COMMON_ITEM_BLOCK_STYLE_TYPE_WELFARE_CENTER_BIG(6),

    /**
     * 福利小卡
     */
    RESOURCE_COMMON_ITEM_BLOCK_STYLE_TYPE_WELFARE_CENTER_LITTLE(7),

    /**
     * 盒子
     */
    RESOURCE_COMMON_ITEM_BLOCK_STYLE_TYPE_BOX(8),

    /**
     * 用户中心标题
     */
    RESOURCE_COMMON_ITEM_BLOCK_STYLE_TYPE_USER_CENTER_TITLE(9),

    /**
     * 推荐盒子
     */
    RESOURCE_COMMON_ITEM_BLOCK_STYLE_TYPE_RECOMMEND_BOX(10),

    /**
     * 用户中心Ins Banner
     */
    RESOURCE_COMMON_ITEM_BLOCK_STYLE_TYPE_USER_CENTER_INS_BANNER(11),

    /**
     * 详情页Ins Banner
     */
    RESOURCE_COMMON_ITEM_BLOCK_STYLE_TYPE_DETAIL_INS_BANNER(12),

    /**
     * 用户中心福利大卡
     */
    RESOURCE_COMMON_ITEM_BLOCK_STYLE_TYPE_USER_CENTER_WELFARE_CENTER_BIG(13),

    /**
     * 用户中心福利小卡
     */
    RESOURCE_COMMON_ITEM_BLOCK_STYLE_TYPE_USER_CENTER_WELFARE_CENTER_LITTLE(14),

    /**
     * 视频详情页Ins Banner
     */
    RESOURCE_COMMON_ITEM_BLOCK_STYLE_TYPE_VIDEO_DETAIL_INS_BANNER(15);

    /**
     * Built by the Wire runtime from this enum class. It writes getValue() rather than the
     * ordinal, so reordering the constants does not change the wire format, but changing a number
     * in parentheses does.
     */
    public static final ProtoAdapter<ResourceCommonItemBlockStyleType> ADAPTER = ProtoAdapter.newEnumAdapter(ResourceCommonItemBlockStyleType.class);

    /**
     * Wire number of the constant, fixed at declaration; here the numbers run from 0 to 15 with no
     * gaps.
     */
    private final int value;

    private ResourceCommonItemBlockStyleType(int value) {
        this.value = value;
    }

    /**
     * Maps a wire number to its constant through an explicit switch, so a new constant also needs
     * its own case here. Any other number, such as 16 or -1, yields null rather than the UNKNOWN
     * constant, so callers must check for null.
     */
    public static ResourceCommonItemBlockStyleType fromValue(int value) {
        switch(value) {
        case 0: return RESOURCE_COMMON_ITEM_BLOCK_STYLE_TYPE_UNKNOWN;
        case 1: return RESOURCE_COMMON_ITEM_BLOCK_STYLE_TYPE_TITLE;
        case 2: return RESOURCE_COMMON_ITEM_BLOCK_STYLE_TYPE_RECOMMEND_BANNER;
        case 3: return RESOURCE_COMMON_ITEM_BLOCK_STYLE_TYPE_ACTIVITY_PROMOTION;
        case 4: return RESOURCE_COMMON_ITEM_BLOCK_STYLE_TYPE_OPERATE_CAROUSEL;
        case 5: return RESOURCE_COMMON_ITEM_BLOCK_STYLE_TYPE_INS_BANNER;
        case 6: return RESOURCE_COMMON_ITEM_BLOCK_STYLE_TYPE_WELFARE_CENTER_BIG;
        case 7: return RESOURCE_COMMON_ITEM_BLOCK_STYLE_TYPE_WELFARE_CENTER_LITTLE;
        case 8: return RESOURCE_COMMON_ITEM_BLOCK_STYLE_TYPE_BOX;
        case 9: return RESOURCE_COMMON_ITEM_BLOCK_STYLE_TYPE_USER_CENTER_TITLE;
        case 10: return RESOURCE_COMMON_ITEM_BLOCK_STYLE_TYPE_RECOMMEND_BOX;
        case 11: return RESOURCE_COMMON_ITEM_BLOCK_STYLE_TYPE_USER_CENTER_INS_BANNER;
        case 12: return RESOURCE_COMMON_ITEM_BLOCK_STYLE_TYPE_DETAIL_INS_BANNER;
        case 13: return RESOURCE_COMMON_ITEM_BLOCK_STYLE_TYPE_USER_CENTER_WELFARE_CENTER_BIG;
        case 14: return RESOURCE_COMMON_ITEM_BLOCK_STYLE_TYPE_USER_CENTER_WELFARE_CENTER_LITTLE;
        case 15: return RESOURCE_COMMON_ITEM_BLOCK_STYLE_TYPE_VIDEO_DETAIL_INS_BANNER;
        default: return null;
        }
    }

    /**
     * Supplies the number that WireEnum and ADAPTER write on the wire.
     */
    @Override
    public int getValue() {
        return value;
    }
}
