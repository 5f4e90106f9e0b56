/*
 * Lists the gift permission states for the detail toolbar: unspecified, not enabled or supported,
 * bound to protobuf enum numbers 0 to 2.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

/**
 * 礼物权限类型
 */
public enum DetailToolBarPresentRightType implements WireEnum {
    /**
     * 未定义
     */
    DETAIL_TOOLBAR_PRESENT_RIGHT_TYPE_UNSPECIFIED(0),
    
    /**
     * 未开启
     */
    DETAIL_TOOLBAR_PRESENT_RIGHT_TYPE_NONE(1),
    
    /**
     * 支持
     */
    DETAIL_TOOLBAR_PRESENT_RIGHT_TYPE_GIFT(2);
    
    /**
     * Adapter that reads and writes these constants as the numbers returned by getValue.
     */
    public static final ProtoAdapter<DetailToolBarPresentRightType> ADAPTER = ProtoAdapter.newEnumAdapter(DetailToolBarPresentRightType.class);
    
    private final int value;
    
    DetailToolBarPresentRightType(int value) {
        this.value = value;
    }
    
    @Override
    public int getValue() {
        return value;
    }
    
    /**
     * Maps a wire number back to its constant; any other number, such as 5, yields null.
     */
    public static DetailToolBarPresentRightType fromValue(int value) {
        switch (value) {
            case 0: return DETAIL_TOOLBAR_PRESENT_RIGHT_TYPE_UNSPECIFIED;
            case 1: return DETAIL_TOOLBAR_PRESENT_RIGHT_TYPE_NONE;
            case 2: return DETAIL_TOOLBAR_PRESENT_RIGHT_TYPE_GIFT;
            default: return null;
        }
    }
}
