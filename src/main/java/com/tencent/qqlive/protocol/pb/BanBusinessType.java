/*
 * Lists the business areas a ban can apply to as protobuf enum constants, each tied to a fixed
 * wire number from 0 to 7. ADAPTER encodes a constant as its getValue() number, and fromValue maps
 * a number back.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum BanBusinessType implements WireEnum {
    BAN_BUSINESS_TYPE_UNSPECIFIED(0),

    BAN_BUSINESS_TYPE_ALL(1),

    BAN_BUSINESS_TYPE_COMMENT(2),

    BAN_BUSINESS_TYPE_DANMU(3),

    BAN_BUSINESS_TYPE_UPLOAD(4),

    BAN_BUSINESS_TYPE_CHAT(5),

    BAN_BUSINESS_TYPE_MODIFY_PERSONAL_INFO(6),

    BAN_BUSINESS_TYPE_PUBLISH(7);

    public static final ProtoAdapter<BanBusinessType> ADAPTER = ProtoAdapter.newEnumAdapter(BanBusinessType.class);

    private final int value;

    BanBusinessType(int value) {
        this.value = value;
    }

    /**
     * Any number outside 0 to 7 gives null rather than an exception, so a caller must handle an
     * unrecognised value.
     */
    public static BanBusinessType fromValue(int value) {
        switch (value) {
            case 0: return BAN_BUSINESS_TYPE_UNSPECIFIED;
            case 1: return BAN_BUSINESS_TYPE_ALL;
            case 2: return BAN_BUSINESS_TYPE_COMMENT;
            case 3: return BAN_BUSINESS_TYPE_DANMU;
            case 4: return BAN_BUSINESS_TYPE_UPLOAD;
            case 5: return BAN_BUSINESS_TYPE_CHAT;
            case 6: return BAN_BUSINESS_TYPE_MODIFY_PERSONAL_INFO;
            case 7: return BAN_BUSINESS_TYPE_PUBLISH;
            default: return null;
        }
    }

    @Override
    public int getValue() {
        return value;
    }
}
