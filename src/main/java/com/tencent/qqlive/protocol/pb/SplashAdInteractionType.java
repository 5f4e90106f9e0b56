/*
 * Maps the splash ad interaction type wire numbers 0 to 2 to constants; ADAPTER, made by
 * ProtoAdapter.newEnumAdapter, converts between these constants and their varint numbers.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum SplashAdInteractionType implements WireEnum {
    SPLASH_AD_INTERACTION_TYPE_INVALID(0),
    SPLASH_AD_INTERACTION_TYPE_BANNER(1),
    SPLASH_AD_INTERACTION_TYPE_LIGHT_INTERACTION(2);

    public static final ProtoAdapter<SplashAdInteractionType> ADAPTER = ProtoAdapter.newEnumAdapter(SplashAdInteractionType.class);

    private final int value;

    SplashAdInteractionType(int value) {
        this.value = value;
    }

    /**
     * Any number outside 0 to 2 gives null; the message decoders catch such numbers as
     * EnumConstantNotFoundException and keep them as unknown fields.
     */
    public static SplashAdInteractionType fromValue(int value) {
        switch (value) {
            case 0:
                return SPLASH_AD_INTERACTION_TYPE_INVALID;
            case 1:
                return SPLASH_AD_INTERACTION_TYPE_BANNER;
            case 2:
                return SPLASH_AD_INTERACTION_TYPE_LIGHT_INTERACTION;
            default:
                return null;
        }
    }

    /**
     * The number written on the wire, which must stay in step with the cases in fromValue.
     */
    public int getValue() {
        return this.value;
    }
}
