/*
 * Protobuf enum with a single constant, SWITCH_OFF, whose wire number is 0; Wire converts it
 * through ADAPTER.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum FlopSwitchStatus implements WireEnum {
    SWITCH_OFF(0);

    public static final ProtoAdapter<FlopSwitchStatus> ADAPTER = ProtoAdapter.newEnumAdapter(FlopSwitchStatus.class);
    private final int value;

    FlopSwitchStatus(int value) {
        this.value = value;
    }

    public static FlopSwitchStatus fromValue(int value) {
        switch (value) {
            case 0:
                return SWITCH_OFF;
            // Numbers other than 0 map to null, so callers need a null check.
            default:
                return null;
        }
    }

    @Override
    public int getValue() {
        return this.value;
    }
}
