/*
 * Maps a video id type between a Java constant and its protobuf varint number through ADAPTER; the
 * one constant has number 0.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum VideoIdType implements WireEnum {
    VIDEO_ID_TYPE_UNKNOWN(0);

    public static final ProtoAdapter<VideoIdType> ADAPTER = ProtoAdapter.newEnumAdapter(VideoIdType.class);
    private final int value;

    VideoIdType(int value) {
        this.value = value;
    }

    /**
     * Every number except 0 returns null rather than throwing.
     */
    public static VideoIdType fromValue(int value) {
        switch (value) {
            case 0:
                return VIDEO_ID_TYPE_UNKNOWN;
            default:
                return null;
        }
    }

    @Override
    public int getValue() {
        return this.value;
    }
}
