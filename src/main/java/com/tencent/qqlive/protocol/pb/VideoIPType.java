/*
 * Maps the wire integers 0 to 2 to the three video IP type constants, and back again through
 * fromValue and ADAPTER.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum VideoIPType implements WireEnum {
    VIDEO_IP_TYPE_UNSPECIFIED(0),
    VIDEO_IP_TYPE_NEW_HOT(1),
    VIDEO_IP_TYPE_OLD(2);

    public static final ProtoAdapter<VideoIPType> ADAPTER = ProtoAdapter.newEnumAdapter(VideoIPType.class);

    private final int value;

    VideoIPType(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }

    /**
     * Numbers other than 0, 1 or 2 return null, so callers must handle the null.
     */
    public static VideoIPType fromValue(int value) {
        switch (value) {
            case 0: return VIDEO_IP_TYPE_UNSPECIFIED;
            case 1: return VIDEO_IP_TYPE_NEW_HOT;
            case 2: return VIDEO_IP_TYPE_OLD;
            default: return null;
        }
    }
}
