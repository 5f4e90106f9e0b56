/*
 * Maps the splash ad launch type wire numbers 0 to 2 to constants, with ADAPTER from
 * ProtoAdapter.newEnumAdapter converting them to and from their varint form.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum SplashAdLaunchType implements WireEnum {
    SPLASH_AD_LAUNCH_TYPE_UNKNOWN(0),
    SPLASH_AD_LAUNCH_TYPE_COLD(1),
    SPLASH_AD_LAUNCH_TYPE_HOT(2);

    public static final ProtoAdapter<SplashAdLaunchType> ADAPTER = ProtoAdapter.newEnumAdapter(SplashAdLaunchType.class);

    private final int value;

    SplashAdLaunchType(int value) {
        this.value = value;
    }

    /**
     * Unrecognised numbers, negatives included, yield null rather than an exception.
     */
    public static SplashAdLaunchType fromValue(int value) {
        switch (value) {
            case 0:
                return SPLASH_AD_LAUNCH_TYPE_UNKNOWN;
            case 1:
                return SPLASH_AD_LAUNCH_TYPE_COLD;
            case 2:
                return SPLASH_AD_LAUNCH_TYPE_HOT;
            default:
                return null;
        }
    }

    /**
     * Returns the number passed to the constructor, the same value fromValue maps back.
     */
    public int getValue() {
        return this.value;
    }
}
