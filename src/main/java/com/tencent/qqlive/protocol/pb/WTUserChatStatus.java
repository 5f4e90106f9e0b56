/*
 * Maps a protobuf enum with a single constant, numbered 0, to Java; ADAPTER uses getValue and
 * fromValue to convert between wire numbers and constants.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum WTUserChatStatus implements WireEnum {
    WT_USER_CHAT_STATUS_NORMAL(0);

    public static final ProtoAdapter<WTUserChatStatus> ADAPTER = ProtoAdapter.newEnumAdapter(WTUserChatStatus.class);
    private final int value;

    WTUserChatStatus(int value) {
        this.value = value;
    }

    public static WTUserChatStatus fromValue(int value) {
        switch (value) {
            case 0:
                return WT_USER_CHAT_STATUS_NORMAL;
            default:
                // Every number except 0 maps to null, so callers must expect null for unrecognized
                // values.
                return null;
        }
    }

    @Override
    public int getValue() {
        return this.value;
    }
}
