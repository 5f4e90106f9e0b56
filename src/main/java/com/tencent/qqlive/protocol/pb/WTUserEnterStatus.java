/*
 * Maps the five wire numbers 0 through 4 of a user entry status to enum constants and back, and
 * exposes a Wire adapter that reads and writes the status as a protobuf enum.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum WTUserEnterStatus implements WireEnum {
    WT_USER_ENTER_STATUS_DEFAULT(0),
    WT_USER_ENTER_STATUS_PASS_DIRECT(1),
    WT_USER_ENTER_STATUS_APPROVED(2),
    WT_USER_ENTER_STATUS_AUDITING(3),
    WT_USER_ENTER_STATUS_QUEUEING(4);

    public static final ProtoAdapter<WTUserEnterStatus> ADAPTER = ProtoAdapter.newEnumAdapter(WTUserEnterStatus.class);

    private final int value;

    WTUserEnterStatus(int value) {
        this.value = value;
    }

    /**
     * Tests the numbers 0 to 4 in turn and returns the matching constant. Any other number, such
     * as 5 or -1, yields null instead of throwing.
     */
    public static WTUserEnterStatus fromValue(int value) {
        if (value == 0) {
            return WT_USER_ENTER_STATUS_DEFAULT;
        }
        if (value == 1) {
            return WT_USER_ENTER_STATUS_PASS_DIRECT;
        }
        if (value == 2) {
            return WT_USER_ENTER_STATUS_APPROVED;
        }
        if (value == 3) {
            return WT_USER_ENTER_STATUS_AUDITING;
        }
        if (value != 4) {
            return null;
        }
        return WT_USER_ENTER_STATUS_QUEUEING;
    }

    @Override
    public int getValue() {
        return this.value;
    }
}
