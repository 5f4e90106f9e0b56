/*
 * Lists what the left side of the detail toolbar shows: unspecified, a like count or a comment
 * count, bound to protobuf enum numbers 0 to 2.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

/**
 * 工具栏左侧描述UI类型
 */
public enum DetailToolBarLeftSideUIType implements WireEnum {
    /**
     * 未定义
     */
    DETAIL_TOOLBAR_LEFT_SIDE_UI_TYPE_UNSPECIFIED(0),
    
    /**
     * 展示点赞数
     */
    DETAIL_TOOLBAR_LEFT_SIDE_UI_TYPE_SHOW_PRAISE(1),
    
    /**
     * 展示评论数
     */
    DETAIL_TOOLBAR_LEFT_SIDE_UI_TYPE_SHOW_COMMENT(2);
    
    /**
     * Adapter that reads and writes these constants as the numbers returned by getValue.
     */
    public static final ProtoAdapter<DetailToolBarLeftSideUIType> ADAPTER = ProtoAdapter.newEnumAdapter(DetailToolBarLeftSideUIType.class);
    
    private final int value;
    
    DetailToolBarLeftSideUIType(int value) {
        this.value = value;
    }
    
    @Override
    public int getValue() {
        return value;
    }
    
    /**
     * Maps a wire number back to its constant; any other number, such as 3, yields null.
     */
    public static DetailToolBarLeftSideUIType fromValue(int value) {
        switch (value) {
            case 0: return DETAIL_TOOLBAR_LEFT_SIDE_UI_TYPE_UNSPECIFIED;
            case 1: return DETAIL_TOOLBAR_LEFT_SIDE_UI_TYPE_SHOW_PRAISE;
            case 2: return DETAIL_TOOLBAR_LEFT_SIDE_UI_TYPE_SHOW_COMMENT;
            default: return null;
        }
    }
}
