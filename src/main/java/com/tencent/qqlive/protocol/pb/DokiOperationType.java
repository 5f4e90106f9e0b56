/*
 * Translates between wire integers and the protobuf enum's single constant,
 * FEED_MANAGER_OPER_DEFAULT at 0, for Wire's generated enum adapter.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum DokiOperationType implements WireEnum {
    FEED_MANAGER_OPER_DEFAULT(0);

    public static final ProtoAdapter<DokiOperationType> ADAPTER = ProtoAdapter.newEnumAdapter(DokiOperationType.class);
    private final int value;

    DokiOperationType(int value) {
        this.value = value;
    }

    /**
     * Only 0 is recognized. Any other number, such as 5, returns null, so callers must handle null
     * for unrecognized values.
     */
    public static DokiOperationType fromValue(int value) {
        switch (value) {
            case 0:
                return FEED_MANAGER_OPER_DEFAULT;
            default:
                return null;
        }
    }

    @Override
    public int getValue() {
        return this.value;
    }
}
