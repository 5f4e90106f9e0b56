/*
 * Enumerates five direction constants numbered 0 to 4, with 0 as the unknown value. It supplies
 * ADAPTER from ProtoAdapter.newEnumAdapter to read and write them as protobuf enums, and
 * getValue() returns the stored number.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

/**
 * 碎片动效方向
 */
public enum FeedAdBrokenAnimationDirection implements WireEnum {
    FEED_AD_BROKEN_ANIMATION_DIRECTION_UNKNOWN(0),

    FEED_AD_BROKEN_ANIMATION_DIRECTION_LEFT(1),

    FEED_AD_BROKEN_ANIMATION_DIRECTION_RIGHT(2),

    FEED_AD_BROKEN_ANIMATION_DIRECTION_UP(3),

    FEED_AD_BROKEN_ANIMATION_DIRECTION_DOWN(4);

    public static final ProtoAdapter<FeedAdBrokenAnimationDirection> ADAPTER = ProtoAdapter.newEnumAdapter(FeedAdBrokenAnimationDirection.class);

    private final int value;

    private FeedAdBrokenAnimationDirection(int value) {
        this.value = value;
    }

    /**
     * Return the constant for {@code value} or null.
     */
    public static FeedAdBrokenAnimationDirection fromValue(int value) {
        // Maps a wire number back to its constant; anything outside 0 to 4, such as -1 or 5, gives
        // null, which callers need to check.
        switch (value) {
            case 0: return FEED_AD_BROKEN_ANIMATION_DIRECTION_UNKNOWN;
            case 1: return FEED_AD_BROKEN_ANIMATION_DIRECTION_LEFT;
            case 2: return FEED_AD_BROKEN_ANIMATION_DIRECTION_RIGHT;
            case 3: return FEED_AD_BROKEN_ANIMATION_DIRECTION_UP;
            case 4: return FEED_AD_BROKEN_ANIMATION_DIRECTION_DOWN;
            default: return null;
        }
    }

    @Override
    public int getValue() {
        return value;
    }
}
