/*
 * Maps the wire enum number to a constant and back; only 0 is defined here.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum TaskId implements WireEnum {
    TASK_ID_UNSPECIFIED(0);

    public static final ProtoAdapter<TaskId> ADAPTER = ProtoAdapter.newEnumAdapter(TaskId.class);
    private final int value;

    TaskId(int value) {
        this.value = value;
    }

    public static TaskId fromValue(int value) {
        switch (value) {
            case 0:
                return TASK_ID_UNSPECIFIED;
            default:
                // Any number other than 0 returns null, so callers must check the result before
                // use.
                return null;
        }
    }

    @Override
    public int getValue() {
        return this.value;
    }
}
