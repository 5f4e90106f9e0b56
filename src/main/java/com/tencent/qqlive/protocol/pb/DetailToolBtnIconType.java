/*
 * Lists the icon states of the toolbar like button: unspecified, not liked, liked by others, or
 * liked by the current user, bound to protobuf enum numbers 0 to 3.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

/**
 * 工具栏按钮icon类型
 */
public enum DetailToolBtnIconType implements WireEnum {
    /**
     * 未定义
     */
    DETAIL_TOOL_BTN_ICON_TYPE_UNSPECIFIED(0),
    
    /**
     * 未点赞
     */
    DETAIL_TOOL_BTN_ICON_TYPE_LIKE_INACTIVE_NO_PRAISE(1),
    
    /**
     * 他人点赞
     */
    DETAIL_TOOL_BTN_ICON_TYPE_LIKE_INACTIVE_OTHER_PRAISE(2),
    
    /**
     * 自己点赞
     */
    DETAIL_TOOL_BTN_ICON_TYPE_LIKE_ACTIVE_OTHER_PRAISE(3);
    
    /**
     * Adapter that reads and writes these constants as the numbers returned by getValue.
     */
    public static final ProtoAdapter<DetailToolBtnIconType> ADAPTER = ProtoAdapter.newEnumAdapter(DetailToolBtnIconType.class);
    
    private final int value;
    
    DetailToolBtnIconType(int value) {
        this.value = value;
    }
    
    @Override
    public int getValue() {
        return value;
    }
    
    /**
     * Maps a wire number back to its constant; any number outside 0 to 3, such as 4 or -1, yields
     * null rather than throwing.
     */
    public static DetailToolBtnIconType fromValue(int value) {
        switch (value) {
            case 0: return DETAIL_TOOL_BTN_ICON_TYPE_UNSPECIFIED;
            case 1: return DETAIL_TOOL_BTN_ICON_TYPE_LIKE_INACTIVE_NO_PRAISE;
            case 2: return DETAIL_TOOL_BTN_ICON_TYPE_LIKE_INACTIVE_OTHER_PRAISE;
            case 3: return DETAIL_TOOL_BTN_ICON_TYPE_LIKE_ACTIVE_OTHER_PRAISE;
            default: return null;
        }
    }
}
