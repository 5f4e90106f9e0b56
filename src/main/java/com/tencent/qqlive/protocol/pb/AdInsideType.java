/*
 * A protobuf enum for the ad slot type, such as before, during or after playback, or on pause.
 * Each constant holds its wire number, and ADAPTER uses that number for encoding and decoding.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

/**
 * 
 * 内中贴枚举
 * 
 */
public enum AdInsideType implements WireEnum {
    AD_INSIDE_TYPE_UNKNOWN(0),

    /**
     * 片前贴，播放广告
     */
    AD_INSIDE_TYPE_PREROLL(1),

    /**
     * 片中贴，播放广告
     */
    AD_INSIDE_TYPE_MIDROLL(2),

    /**
     * 片尾贴，播放广告
     */
    AD_INSIDE_TYPE_POSTROLL(3),

    /**
     * 暂停广告
     */
    AD_INSIDE_TYPE_PAUSE(4);

    public static final ProtoAdapter<AdInsideType> ADAPTER = ProtoAdapter.newEnumAdapter(AdInsideType.class);

    private final int value;

    private AdInsideType(int value) {
        this.value = value;
    }

    /**
     * Return the constant for {@code value} or null.
     */
    public static AdInsideType fromValue(int value) {
        // Turns a wire number into its constant. Numbers outside 0 to 4 return null rather than
        // throwing, so callers need a null check.
        switch (value) {
            case 0: return AD_INSIDE_TYPE_UNKNOWN;
            case 1: return AD_INSIDE_TYPE_PREROLL;
            case 2: return AD_INSIDE_TYPE_MIDROLL;
            case 3: return AD_INSIDE_TYPE_POSTROLL;
            case 4: return AD_INSIDE_TYPE_PAUSE;
            default: return null;
        }
    }

    @Override
    public int getValue() {
        return value;
    }
}
