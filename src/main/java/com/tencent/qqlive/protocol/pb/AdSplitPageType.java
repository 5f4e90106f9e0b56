/*
 * Enumerates split-page display kinds by wire number 0 to 3, with 0 as unknown, for use as a
 * protobuf enum field. ADAPTER encodes getValue() and decodes through fromValue; for any other
 * number fromValue returns null, which the adapter raises as EnumConstantNotFoundException.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

// 分屏类型
public enum AdSplitPageType implements WireEnum {
    // 未知
    AD_SPLIT_PAGE_TYPE_UNKNOWN(0),

    // 悬浮
    AD_SPLIT_PAGE_TYPE_FLOAT(1),

    // 左右滑动
    AD_SPLIT_PAGE_TYPE_SCROLLABLE(2),

    // 左右滑动个数限制
    AD_SPLIT_PAGE_TYPE_SLIDE(3);

    public static final ProtoAdapter<AdSplitPageType> ADAPTER = ProtoAdapter.newEnumAdapter(AdSplitPageType.class);

    private final int value;

    private AdSplitPageType(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }

    public static AdSplitPageType fromValue(int value) {
        switch (value) {
            case 0: return AD_SPLIT_PAGE_TYPE_UNKNOWN;
            case 1: return AD_SPLIT_PAGE_TYPE_FLOAT;
            case 2: return AD_SPLIT_PAGE_TYPE_SCROLLABLE;
            case 3: return AD_SPLIT_PAGE_TYPE_SLIDE;
            // Callers using fromValue directly must handle this null.
            default: return null;
        }
    }
}
