/*
 * Maps a grant outcome to a fixed protobuf enum number, 0 for invalid and 1 for reward, and
 * provides a Wire enum adapter for the type.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum SplashAdInteractionSuccessGrantType implements WireEnum {
    ACTION_SUCCESS_GRANT_TYPE_INVALID(0),

    ACTION_SUCCESS_GRANT_TYPE_REWARD(1);

    public static final ProtoAdapter<SplashAdInteractionSuccessGrantType> ADAPTER = ProtoAdapter.newEnumAdapter(SplashAdInteractionSuccessGrantType.class);
    private final int value;

    SplashAdInteractionSuccessGrantType(int value) {
        this.value = value;
    }

    /**
     * Looks up a constant from its wire number; any number other than 0 or 1, such as 2, returns
     * null, so callers must check for it.
     */
    public static SplashAdInteractionSuccessGrantType fromValue(int value) {
        switch (value) {
            case 0:
                return ACTION_SUCCESS_GRANT_TYPE_INVALID;
            case 1:
                return ACTION_SUCCESS_GRANT_TYPE_REWARD;
            default:
                return null;
        }
    }

    @Override
    public int getValue() {
        return this.value;
    }
}
