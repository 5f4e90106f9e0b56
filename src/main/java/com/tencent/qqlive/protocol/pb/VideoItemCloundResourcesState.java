/*
 * Maps a cloud resources state between a Java constant and its protobuf varint number through
 * ADAPTER; it has a single constant with number 0.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum VideoItemCloundResourcesState implements WireEnum {
    VIDEO_ITEM_CLOUND_RESOURCES_STATE_UNKNOW(0);

    public static final ProtoAdapter<VideoItemCloundResourcesState> ADAPTER = ProtoAdapter.newEnumAdapter(VideoItemCloundResourcesState.class);
    private final int value;

    VideoItemCloundResourcesState(int value) {
        this.value = value;
    }

    /**
     * Only 0 resolves to a constant; any other number yields null, so callers must handle a
     * missing state.
     */
    public static VideoItemCloundResourcesState fromValue(int value) {
        switch (value) {
            case 0:
                return VIDEO_ITEM_CLOUND_RESOURCES_STATE_UNKNOW;
            default:
                return null;
        }
    }

    @Override
    public int getValue() {
        return this.value;
    }
}
