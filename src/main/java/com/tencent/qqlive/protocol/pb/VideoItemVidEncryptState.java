/*
 * Enumeration with one constant, number 0; fromValue maps protobuf integers to constants, getValue
 * maps back, and ADAPTER serialises it.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum VideoItemVidEncryptState implements WireEnum {
    VIDEO_ITEM_VID_ENCRYPT_STATE_UNKNOWN(0);

    public static final ProtoAdapter<VideoItemVidEncryptState> ADAPTER = ProtoAdapter.newEnumAdapter(VideoItemVidEncryptState.class);
    private final int value;

    VideoItemVidEncryptState(int value) {
        this.value = value;
    }

    public static VideoItemVidEncryptState fromValue(int value) {
        switch (value) {
            case 0:
                return VIDEO_ITEM_VID_ENCRYPT_STATE_UNKNOWN;
            default:
                // Any number other than 0 yields null, so callers must handle a null result.
                return null;
        }
    }

    @Override
    public int getValue() {
        return this.value;
    }
}
