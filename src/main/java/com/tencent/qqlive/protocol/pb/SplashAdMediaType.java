/*
 * Lists the splash ad media kinds with their wire numbers 0 to 3 and lets Wire convert between
 * constants and numbers. getValue supplies the number written on encode, and fromValue maps a
 * number back, returning null for anything else, such as 4 or -1.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum SplashAdMediaType implements WireEnum {
    SPLASH_AD_MEDIA_TYPE_UNKNOWN(0),

    /**
     * 图片
     */
    SPLASH_AD_MEDIA_TYPE_PICTURE(1),

    /**
     * 视频
     */
    SPLASH_AD_MEDIA_TYPE_VIDEO(2),

    /**
     * 富媒体
     */
    SPLASH_AD_MEDIA_TYPE_RICH_MEDIA(3);

    /**
     * Codec used by SplashAdMediaInfo for tag 2; a number with no constant makes its decode throw
     * EnumConstantNotFoundException.
     */
    public static final ProtoAdapter<SplashAdMediaType> ADAPTER = ProtoAdapter.newEnumAdapter(SplashAdMediaType.class);

    private final int value;

    SplashAdMediaType(int value) {
        this.value = value;
    }

    /**
     * Return the constant for {@code value} or null.
     */
    public static SplashAdMediaType fromValue(int value) {
        switch (value) {
            case 0:
                return SPLASH_AD_MEDIA_TYPE_UNKNOWN;
            case 1:
                return SPLASH_AD_MEDIA_TYPE_PICTURE;
            case 2:
                return SPLASH_AD_MEDIA_TYPE_VIDEO;
            case 3:
                return SPLASH_AD_MEDIA_TYPE_RICH_MEDIA;
            default:
                return null;
        }
    }

    @Override
    public int getValue() {
        return value;
    }
}
