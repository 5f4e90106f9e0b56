/*
 * Enumerates three register display states with fixed wire numbers 0, 1 and 2, and supplies a Wire
 * adapter that converts between those numbers and the constants through fromValue and getValue.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

/**
 * 创作者注册状态
 */
public enum CreatorRegisterStatus implements WireEnum {
    /**
     * 不展示注册状态
     */
    CREATOR_REGISTER_STATUS_UNSPECIFIED(0),

    /**
     * 展示去注册
     */
    CREATOR_REGISTER_STATUS_UNREGISTERED(1),

    /**
     * 展示已注册
     */
    CREATOR_REGISTER_STATUS_REGISTERED(2);

    public static final ProtoAdapter<CreatorRegisterStatus> ADAPTER = ProtoAdapter.newEnumAdapter(CreatorRegisterStatus.class);

    private final int value;

    private CreatorRegisterStatus(int value) {
        this.value = value;
    }

    /**
     * Return the constant for {@code value} or null.
     */
    public static CreatorRegisterStatus fromValue(int value) {
        // Numbers outside 0 to 2 give null, so a caller must handle an unmapped value; for example
        // fromValue(7) returns null.
        switch (value) {
            case 0: return CREATOR_REGISTER_STATUS_UNSPECIFIED;
            case 1: return CREATOR_REGISTER_STATUS_UNREGISTERED;
            case 2: return CREATOR_REGISTER_STATUS_REGISTERED;
            default: return null;
        }
    }

    @Override
    public int getValue() {
        return value;
    }
}
