/*
 * Wire enum of three nickname message actions numbered 0, 1 and 2; ADAPTER encodes them as varints
 * and fromValue maps a number back to its constant.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum LiveNickMessageAction implements WireEnum {
    NICK_MSG_ACTION_DEFAULT(0),
    NICK_MSG_ACTION_ADD(1),
    NICK_MSG_ACTION_DEL(2);
    
    public static final ProtoAdapter<LiveNickMessageAction> ADAPTER;
    private final int value;

    static {
        ADAPTER = ProtoAdapter.newEnumAdapter(LiveNickMessageAction.class);
    }

    private LiveNickMessageAction(int value) {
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
    public static LiveNickMessageAction fromValue(int value) {
        if (value == 0) {
            return NICK_MSG_ACTION_DEFAULT;
        }
        if (value == 1) {
            return NICK_MSG_ACTION_ADD;
        }
        if (value != 2) {
            return null;
        }
        return NICK_MSG_ACTION_DEL;
    }
}
