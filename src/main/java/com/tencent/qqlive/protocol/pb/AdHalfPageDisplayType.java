/*
 * A protobuf enum for the half-page render type. Each constant carries its wire number, and
 * ADAPTER uses that number to read and write the enum.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

/**
 * 
 * 渲染类型 半层的渲染类型
 * 
 */
public enum AdHalfPageDisplayType implements WireEnum {
    /**
     * 默认，没有任何渲染类型
     */
    AD_HALF_PAGE_DISPLAY_TYPE_UNKNOWN(0),

    /**
     * 默认的半层展示
     */
    AD_HALF_PAGE_DISPLAY_TYPE_DEFAULT(1),

    /**
     * 定制样式
     */
    AD_HALF_PAGE_DISPLAY_TYPE_RED_RAIN(2);

    public static final ProtoAdapter<AdHalfPageDisplayType> ADAPTER = ProtoAdapter.newEnumAdapter(AdHalfPageDisplayType.class);

    private final int value;

    private AdHalfPageDisplayType(int value) {
        this.value = value;
    }

    /**
     * Return the constant for {@code value} or null.
     */
    public static AdHalfPageDisplayType fromValue(int value) {
        // Maps a wire number back to its constant. Any number other than 0, 1 or 2 gives null, so
        // callers must handle null when the sender is newer than this enum.
        switch (value) {
            case 0: return AD_HALF_PAGE_DISPLAY_TYPE_UNKNOWN;
            case 1: return AD_HALF_PAGE_DISPLAY_TYPE_DEFAULT;
            case 2: return AD_HALF_PAGE_DISPLAY_TYPE_RED_RAIN;
            default: return null;
        }
    }

    @Override
    public int getValue() {
        return value;
    }
}
