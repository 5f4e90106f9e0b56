/*
 * Maps the four operation kinds to their protobuf numbers 0 to 3 and back, and supplies the Wire
 * adapter that LiveInteractiveItem uses for its op_type field.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum LiveInteractiveOperationType implements WireEnum {
    LIVE_INTERACTIVE_OPERATION_TYPE_UNSPECIFIED(0),

    LIVE_INTERACTIVE_OPERATION_TYPE_ADD(1),

    LIVE_INTERACTIVE_OPERATION_TYPE_UPDATE(2),

    LIVE_INTERACTIVE_OPERATION_TYPE_DELETE(3);

    public static final ProtoAdapter<LiveInteractiveOperationType> ADAPTER = ProtoAdapter.newEnumAdapter(LiveInteractiveOperationType.class);

    private final int value;

    LiveInteractiveOperationType(int value) {
        this.value = value;
    }

    /**
     * Returns null for any number outside 0 to 3; the Wire enum adapter turns that null into an
     * EnumConstantNotFoundException, which LiveInteractiveItem's decode catches.
     */
    public static LiveInteractiveOperationType fromValue(int value) {
        switch(value) {
            case 0: return LIVE_INTERACTIVE_OPERATION_TYPE_UNSPECIFIED;
            case 1: return LIVE_INTERACTIVE_OPERATION_TYPE_ADD;
            case 2: return LIVE_INTERACTIVE_OPERATION_TYPE_UPDATE;
            case 3: return LIVE_INTERACTIVE_OPERATION_TYPE_DELETE;
            default: return null;
        }
    }

    @Override
    public int getValue() {
        return value;
    }
}
