/*
 * Lists ban status values as protobuf enum constants with wire numbers 0 to 5, and ADAPTER encodes
 * each constant as its getValue() number.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum BanStatusType implements WireEnum {
    BAN_STATUS_TYPE_UNSPECIFIED(0),

    BAN_STATUS_TYPE_NORMAL(1),

    BAN_STATUS_TYPE_BANNED(2),

    BAN_STATUS_TYPE_APPEAL(3),

    BAN_STATUS_TYPE_APPEAL_FINISH(4),

    BAN_STATUS_TYPE_MASTER_CONTROL(5);

    public static final ProtoAdapter<BanStatusType> ADAPTER = ProtoAdapter.newEnumAdapter(BanStatusType.class);

    /**
     * Wire number returned by getValue.
     */
    private final int value;

    BanStatusType(int value) {
        this.value = value;
    }

    /**
     * Maps a wire number back to its constant; any number outside 0 to 5 gives null rather than an
     * exception.
     */
    public static BanStatusType fromValue(int value) {
        switch (value) {
            case 0: return BAN_STATUS_TYPE_UNSPECIFIED;
            case 1: return BAN_STATUS_TYPE_NORMAL;
            case 2: return BAN_STATUS_TYPE_BANNED;
            case 3: return BAN_STATUS_TYPE_APPEAL;
            case 4: return BAN_STATUS_TYPE_APPEAL_FINISH;
            case 5: return BAN_STATUS_TYPE_MASTER_CONTROL;
            default: return null;
        }
    }

    @Override
    public int getValue() {
        return value;
    }
}
