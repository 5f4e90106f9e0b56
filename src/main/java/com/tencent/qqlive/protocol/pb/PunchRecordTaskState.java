/*
 * Lists the three states a punch-record task can be in, each tied to the protobuf number that
 * getValue returns and that ADAPTER or fromValue reads back.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum PunchRecordTaskState implements WireEnum {
    PUNCH_RECORD_TASK_STATE_UNKNOWN(0),

    PUNCH_RECORD_TASK_STATE_UN_CLOCK(1),

    PUNCH_RECORD_TASK_STATE_CLOCKED(2);

    public static final ProtoAdapter<PunchRecordTaskState> ADAPTER = ProtoAdapter.newEnumAdapter(PunchRecordTaskState.class);

    private final int value;

    PunchRecordTaskState(int value) {
        this.value = value;
    }

    /**
     * Maps a wire number back to its constant; any number other than 0, 1 or 2 gives null.
     */
    public static PunchRecordTaskState fromValue(int value) {
        switch (value) {
            case 0: return PUNCH_RECORD_TASK_STATE_UNKNOWN;
            case 1: return PUNCH_RECORD_TASK_STATE_UN_CLOCK;
            case 2: return PUNCH_RECORD_TASK_STATE_CLOCKED;
            default: return null;
        }
    }

    @Override
    public int getValue() {
        return value;
    }
}
