/*
 * Enumerates six creator group states numbered 0 to 5, which CreatorStatusResponse carries in its
 * status field; ADAPTER reads and writes them as the numbers returned by getValue, and fromValue
 * maps a number back to its constant.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

/**
 * 创作者人群状态
 */
public enum CreatorStatus implements WireEnum {
    CREATOR_STATUS_UNSPECIFIED(0),

    /**
     * 未申请
     */
    CREATOR_STATUS_UN_APPLY(1),

    /**
     * 已通过
     */
    CREATOR_STATUS_PASSED(2),

    /**
     * 已拒绝
     */
    CREATOR_STATUS_DENIED(3),

    /**
     * 人群申请中
     */
    CREATOR_STATUS_PENDING(4),

    /**
     * 已开通
     */
    CREATOR_STATUS_INITIALIZED(5);

    public static final ProtoAdapter<CreatorStatus> ADAPTER = ProtoAdapter.newEnumAdapter(CreatorStatus.class);

    private final int value;

    private CreatorStatus(int value) {
        this.value = value;
    }

    /**
     * Return the constant for {@code value} or null.
     */
    public static CreatorStatus fromValue(int value) {
        // Any number other than 0 to 5 returns null; when a response is decoded, such a number is
        // kept as an unknown field and status is not set from it.
        switch (value) {
            case 0: return CREATOR_STATUS_UNSPECIFIED;
            case 1: return CREATOR_STATUS_UN_APPLY;
            case 2: return CREATOR_STATUS_PASSED;
            case 3: return CREATOR_STATUS_DENIED;
            case 4: return CREATOR_STATUS_PENDING;
            case 5: return CREATOR_STATUS_INITIALIZED;
            default: return null;
        }
    }

    @Override
    public int getValue() {
        return value;
    }
}
