/*
 * Defines protobuf event-type numbers 0 to 3, converting constants to integers through getValue
 * and integers back to constants through fromValue.
 */
package com.tencent.qqlive.protocol.pb.submarine;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum EventType implements WireEnum {
    EVENT_TYPE_UNDEFINED(0),
    EVENT_TYPE_READY(1),
    EVENT_TYPE_REWARD(2),
    EVENT_TYPE_DOWNLOADING(3);

    public static final ProtoAdapter<EventType> ADAPTER = ProtoAdapter.newEnumAdapter(EventType.class);

    private final int value;

    EventType(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }

    public static EventType fromValue(int value) {
        switch (value) {
            case 0: return EVENT_TYPE_UNDEFINED;
            case 1: return EVENT_TYPE_READY;
            case 2: return EVENT_TYPE_REWARD;
            case 3: return EVENT_TYPE_DOWNLOADING;
            // An unrecognised number such as 4 or -1 produces null instead of
            // EVENT_TYPE_UNDEFINED, so zero and unknown input stay distinguishable.
            default: return null;
        }
    }
}
