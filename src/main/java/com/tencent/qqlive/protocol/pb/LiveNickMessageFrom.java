/*
 * Wire enum of three nickname message sources numbered 0, 1 and 2; ADAPTER encodes them as varints
 * and fromValue maps a number back to its constant.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum LiveNickMessageFrom implements WireEnum {
    NICK_MSG_FROM_DEFAULT(0),
    NICK_MSG_FROM_SHIELD(1),
    NICK_MSG_FROM_RECENT_MIC(2);
    
    public static final ProtoAdapter<LiveNickMessageFrom> ADAPTER;
    private final int value;

    static {
        ADAPTER = ProtoAdapter.newEnumAdapter(LiveNickMessageFrom.class);
    }

    private LiveNickMessageFrom(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return this.value;
    }

    /**
     * Any number other than 0, 1 or 2 returns null; during decoding, LiveMicNickMessage instead
     * keeps such values as unknown fields.
     */
    public static LiveNickMessageFrom fromValue(int value) {
        if (value == 0) {
            return NICK_MSG_FROM_DEFAULT;
        }
        if (value == 1) {
            return NICK_MSG_FROM_SHIELD;
        }
        if (value != 2) {
            return null;
        }
        return NICK_MSG_FROM_RECENT_MIC;
    }
}
