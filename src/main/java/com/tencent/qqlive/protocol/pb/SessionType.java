/*
 * Defines the session types carried in tag 3 of SessionMsgInfo, each bound to the integer written
 * on the wire.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

/**
 * 会话类型
 */
public enum SessionType implements WireEnum {
    /**
     * 未指定
     */
    SESSION_TYPE_UNSPECIFIED(0),

    /**
     * p2p 会话
     */
    SESSION_TYPE_P2P(1),

    /**
     * 可折叠会话
     */
    SESSION_TYPE_FOLD(2);

    /**
     * The adapter resolves incoming numbers through fromValue. A number outside 0 to 2 makes it
     * throw EnumConstantNotFoundException, which SessionMsgInfo's decoder catches.
     */
    public static final ProtoAdapter<SessionType> ADAPTER = ProtoAdapter.newEnumAdapter(SessionType.class);

    private final int value;

    SessionType(int value) {
        this.value = value;
    }

    /**
     * Return the constant for {@code value} or null.
     */
    public static SessionType fromValue(int value) {
        switch (value) {
            case 0: return SESSION_TYPE_UNSPECIFIED;
            case 1: return SESSION_TYPE_P2P;
            case 2: return SESSION_TYPE_FOLD;
            // Any other number, negative ones included, returns null rather than throwing.
            default: return null;
        }
    }

    @Override
    public int getValue() {
        return value;
    }
}
