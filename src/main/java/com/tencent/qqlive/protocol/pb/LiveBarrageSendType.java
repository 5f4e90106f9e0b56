/*
 * Names four ways a live barrage message can be sent, each with a fixed wire number. fromValue and
 * getValue convert between constants and numbers, and ADAPTER reads and writes the enum as a
 * varint.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum LiveBarrageSendType implements WireEnum {
    LIVE_BARRAGE_SEND_TYPE_USER_INPUT(0),
    LIVE_BARRAGE_SEND_TYPE_QUICK(1),
    LIVE_BARRAGE_SEND_TYPE_TRIGGER_TERRIER(2),
    LIVE_BARRAGE_SEND_TYPE_TASK_TERRIER(3);

    public static final ProtoAdapter<LiveBarrageSendType> ADAPTER = ProtoAdapter.newEnumAdapter(LiveBarrageSendType.class);
    private final int value;

    LiveBarrageSendType(int value) {
        this.value = value;
    }

    /**
     * Checks 0, 1 and 2 in turn, then returns null for anything but 3. So fromValue(3) gives the
     * task constant, while fromValue(4) or fromValue(-1) gives null.
     */
    public static LiveBarrageSendType fromValue(int value) {
        if (value == 0) {
            return LIVE_BARRAGE_SEND_TYPE_USER_INPUT;
        }
        if (value == 1) {
            return LIVE_BARRAGE_SEND_TYPE_QUICK;
        }
        if (value == 2) {
            return LIVE_BARRAGE_SEND_TYPE_TRIGGER_TERRIER;
        }
        if (value != 3) {
            return null;
        }
        return LIVE_BARRAGE_SEND_TYPE_TASK_TERRIER;
    }

    @Override // com.squareup.wire.WireEnum
    public int getValue() {
        return this.value;
    }
}
