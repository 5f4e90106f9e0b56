/*
 * Maps six task states to the fixed protobuf numbers 0 to 5. getValue gives the number Wire
 * writes, and fromValue turns a decoded number back into a constant.
 */
package com.tencent.qqlive.protocol.pb.submarine;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum TaskStatus implements WireEnum {
    TASK_STATUS_NOT_START(0),
    TASK_STATUS_ALL_DOING(1),
    TASK_STATUS_HAS_READY(2),
    TASK_STATUS_ALL_REWARDED(3),
    TASK_STATUS_EXPIRE(4),
    TASK_STATUS_STOP(5);

    public static final ProtoAdapter<TaskStatus> ADAPTER = ProtoAdapter.newEnumAdapter(TaskStatus.class);
    /**
     * The number sent on the wire; each constant's number must match its case in fromValue.
     */
    private final int value;

    private TaskStatus(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }

    public static TaskStatus fromValue(int value) {
        switch(value) {
        case 0:
            return TASK_STATUS_NOT_START;
        case 1:
            return TASK_STATUS_ALL_DOING;
        case 2:
            return TASK_STATUS_HAS_READY;
        case 3:
            return TASK_STATUS_ALL_REWARDED;
        case 4:
            return TASK_STATUS_EXPIRE;
        case 5:
            return TASK_STATUS_STOP;
        // Any number outside 0 to 5, such as 7 or -1, yields null, so callers must check the
        // result before using it.
        default:
            return null;
        }
    }
}
