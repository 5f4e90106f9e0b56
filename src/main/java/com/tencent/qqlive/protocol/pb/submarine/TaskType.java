/*
 * Maps three task kinds to the protobuf numbers 0 to 2, with getValue used for encoding and
 * fromValue for decoding.
 */
package com.tencent.qqlive.protocol.pb.submarine;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum TaskType implements WireEnum {
    TASK_TYPE_UNDEFINED(0),
    TASK_TYPE_DAILY(1),
    TASK_TYPE_ACHIEVE(2);

    public static final ProtoAdapter<TaskType> ADAPTER = ProtoAdapter.newEnumAdapter(TaskType.class);
    private final int value;

    private TaskType(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }

    public static TaskType fromValue(int value) {
        switch(value) {
        case 0:
            return TASK_TYPE_UNDEFINED;
        case 1:
            return TASK_TYPE_DAILY;
        case 2:
            return TASK_TYPE_ACHIEVE;
        // Unlisted numbers such as 3 return null instead of throwing, so the result needs a null
        // check.
        default:
            return null;
        }
    }
}
