/*
 * Enumerates the display styles a list block can take, each tied to a fixed protobuf wire number
 * from 0 to 4, with ADAPTER for encoding and fromValue for mapping numbers back to constants.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum ResourceCommonListBlockStyleType implements WireEnum {
    /**
     * 未知
     */
    RESOURCE_COMMON_LIST_BLOCK_STYLE_TYPE_UNKNOWN(0),

    /**
     * 详情内容层
     */
    RESOURCE_COMMON_LIST_BLOCK_STYLE_TYPE_DETAIL_CONTENT_AREA(1),

    /**
     * 推荐内容层
     */
    RESOURCE_COMMON_LIST_BLOCK_STYLE_TYPE_RECOMMEND_CONTENT_AREA(2),

    /**
     * 游戏池
     */
    RESOURCE_COMMON_LIST_BLOCK_STYLE_TYPE_GAME(3),

    /**
     * RIM推荐
     */
    RESOURCE_COMMON_LIST_BLOCK_STYLE_TYPE_RIM_RECOMMEND(4);

    /**
     * Writes each constant's declared value, not its ordinal.
     */
    public static final ProtoAdapter<ResourceCommonListBlockStyleType> ADAPTER = ProtoAdapter.newEnumAdapter(ResourceCommonListBlockStyleType.class);

    private final int value;

    private ResourceCommonListBlockStyleType(int value) {
        this.value = value;
    }

    /**
     * Any number outside 0 to 4 returns null, not the UNKNOWN constant, so a caller reading data
     * with a newer style number must handle null.
     */
    public static ResourceCommonListBlockStyleType fromValue(int value) {
        switch(value) {
        case 0: return RESOURCE_COMMON_LIST_BLOCK_STYLE_TYPE_UNKNOWN;
        case 1: return RESOURCE_COMMON_LIST_BLOCK_STYLE_TYPE_DETAIL_CONTENT_AREA;
        case 2: return RESOURCE_COMMON_LIST_BLOCK_STYLE_TYPE_RECOMMEND_CONTENT_AREA;
        case 3: return RESOURCE_COMMON_LIST_BLOCK_STYLE_TYPE_GAME;
        case 4: return RESOURCE_COMMON_LIST_BLOCK_STYLE_TYPE_RIM_RECOMMEND;
        default: return null;
        }
    }

    @Override
    public int getValue() {
        return value;
    }
}
