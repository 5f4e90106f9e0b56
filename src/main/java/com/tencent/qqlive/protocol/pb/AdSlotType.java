/*
 * Enumerates ad slot kinds for protobuf messages, each constant bound to a wire number from 0 to
 * 4; ADAPTER writes a constant as its getValue() number and decodes by calling fromValue.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

/**
 * 广告位类型
 */
public enum AdSlotType implements WireEnum {
    /**
     * 无
     */
    AD_TYPE_NONE(0),

    /**
     * DLNA图片轮播广告
     */
    AD_TYPE_DLNA_IMAGE(1),

    /**
     * DLNA视频贴片广告
     */
    AD_TYPE_DLNA_VIDEO(2),

    /**
     * 大屏电视图片轮播广告
     */
    AD_TYPE_DLNA_IMAGE_BIG(3),

    /**
     * 大屏电视视频贴片广告
     */
    AD_TYPE_DLNA_VIDEO_BIG(4);

    public static final ProtoAdapter<AdSlotType> ADAPTER = ProtoAdapter.newEnumAdapter(AdSlotType.class);

    private final int value;

    private AdSlotType(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }

    public static AdSlotType fromValue(int value) {
        switch (value) {
            case 0: return AD_TYPE_NONE;
            case 1: return AD_TYPE_DLNA_IMAGE;
            case 2: return AD_TYPE_DLNA_VIDEO;
            case 3: return AD_TYPE_DLNA_IMAGE_BIG;
            case 4: return AD_TYPE_DLNA_VIDEO_BIG;
            // A null here, rather than an exception, signals an unknown number; the adapter turns
            // it into an EnumConstantNotFoundException, and direct callers must check for null.
            default: return null;
        }
    }
}
