/*
 * Maps a show state between a Java constant and its protobuf varint number through ADAPTER; its
 * sole constant has number 0.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum VideoItemShowState implements WireEnum {
    VIDEO_ITEM_SHOW_STATE_UNSPECIFIED(0);

    public static final ProtoAdapter<VideoItemShowState> ADAPTER = ProtoAdapter.newEnumAdapter(VideoItemShowState.class);
    private final int value;

    VideoItemShowState(int value) {
        this.value = value;
    }

    /**
     * Returns the constant for 0 and null for any other number, so callers must check the result.
     */
    public static VideoItemShowState fromValue(int value) {
        switch (value) {
            case 0:
                return VIDEO_ITEM_SHOW_STATE_UNSPECIFIED;
            default:
                return null;
        }
    }

    @Override
    public int getValue() {
        return this.value;
    }
}
