/*
 * Names video play kinds by fixed wire integers: ADAPTER writes a constant as its getValue number,
 * and fromValue maps a number back to its constant.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum VideoPlayType implements WireEnum {
    VIDEO_PLAY_TYPE_UNSPECIFIED(0),

    VIDEO_PLAY_TYPE_POSITIVE(1),

    VIDEO_PLAY_TYPE_TRAILER(2);

    public static final ProtoAdapter<VideoPlayType> ADAPTER = ProtoAdapter.newEnumAdapter(VideoPlayType.class);

    private final int value;

    VideoPlayType(int value) {
        this.value = value;
    }

    /**
     * Return the constant for {@code value} or null.
     */
    public static VideoPlayType fromValue(int value) {
        // Only 0, 1 and 2 have constants; any other number returns null.
        switch (value) {
            case 0: return VIDEO_PLAY_TYPE_UNSPECIFIED;
            case 1: return VIDEO_PLAY_TYPE_POSITIVE;
            case 2: return VIDEO_PLAY_TYPE_TRAILER;
            default: return null;
        }
    }

    @Override
    public int getValue() {
        return value;
    }
}
