/*
 * Wire enum for a task mode, pairing each constant with its protobuf number; ADAPTER converts
 * between constants and those numbers.
 */
package com.tencent.qqlive.protocol.pb.submarine;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum TaskMod implements WireEnum {
    TASK_MOD_UNDEFINED(0),
    TASK_MOD_PULL(1),
    TASK_MOD_PUSH(2);

    public static final ProtoAdapter<TaskMod> ADAPTER = ProtoAdapter.newEnumAdapter(TaskMod.class);

    private final int value;

    TaskMod(int value) {
        this.value = value;
    }

    /**
     * Maps a wire number back to its constant. Any unlisted number, such as 3, gives null.
     */
    public static TaskMod fromValue(int value) {
        switch (value) {
            case 0: return TASK_MOD_UNDEFINED;
            case 1: return TASK_MOD_PULL;
            case 2: return TASK_MOD_PUSH;
            default: return null;
        }
    }

    @Override
    public int getValue() {
        return value;
    }
}
