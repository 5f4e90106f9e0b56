/*
 * Wire protobuf enum for the focus-window background display type, with three codes from 0 to 2.
 * The ADAPTER encodes a constant through getValue and decodes a number through fromValue.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

/**
 * 焦点窗背景显示类型
 */
public enum AdFocusBackgroundShowType implements WireEnum {
    AD_FOCUS_BACKGROUND_SHOW_TYPE_DEFAULT(0),
    // 拼接
    AD_FOCUS_BACKGROUND_SHOW_TYPE_SPLICE(1),
    AD_FOCUS_BACKGROUND_SHOW_TYPE_CLEAR(2),
    ;

    public static final ProtoAdapter<AdFocusBackgroundShowType> ADAPTER = ProtoAdapter.newEnumAdapter(AdFocusBackgroundShowType.class);

    private final int value;

    private AdFocusBackgroundShowType(int value) {
        this.value = value;
    }

    /**
     * Returns null for any code outside 0 to 2, for example 3, so unknown values from newer
     * senders come back as null.
     */
    public static AdFocusBackgroundShowType fromValue(int value) {
        switch (value) {
            case 0: return AD_FOCUS_BACKGROUND_SHOW_TYPE_DEFAULT;
            case 1: return AD_FOCUS_BACKGROUND_SHOW_TYPE_SPLICE;
            case 2: return AD_FOCUS_BACKGROUND_SHOW_TYPE_CLEAR;
            default: return null;
        }
    }

    @Override
    public int getValue() {
        return value;
    }
}
