/*
 * Maps microphone status wire numbers 0, 1 and 2 to enum constants and back, with a Wire adapter
 * for protobuf encoding.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum WTUserMicrophoneStatus implements WireEnum {
    WT_USER_MICROPHONE_STATUS_NULL(0),
    WT_USER_MICROPHONE_STATUS_OPEN(1),
    WT_USER_MICROPHONE_STATUS_CLOSE(2);

    public static final ProtoAdapter<WTUserMicrophoneStatus> ADAPTER = ProtoAdapter.newEnumAdapter(WTUserMicrophoneStatus.class);

    private final int value;

    WTUserMicrophoneStatus(int value) {
        this.value = value;
    }

    /**
     * Looks up the constant for a wire number. Anything but 0, 1 or 2, for example 3, returns
     * null.
     */
    public static WTUserMicrophoneStatus fromValue(int value) {
        if (value == 0) {
            return WT_USER_MICROPHONE_STATUS_NULL;
        }
        if (value == 1) {
            return WT_USER_MICROPHONE_STATUS_OPEN;
        }
        if (value != 2) {
            return null;
        }
        return WT_USER_MICROPHONE_STATUS_CLOSE;
    }

    @Override
    public int getValue() {
        return this.value;
    }
}
