/*
 * Wire enum with the single constant TYPE_UNSPECIFIED, number 0; ADAPTER serializes it by that
 * number.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum LiveUpgradeDialogType implements WireEnum {
    TYPE_UNSPECIFIED(0);

    public static final ProtoAdapter<LiveUpgradeDialogType> ADAPTER = ProtoAdapter.newEnumAdapter(LiveUpgradeDialogType.class);
    private final int value;

    LiveUpgradeDialogType(int value) {
        this.value = value;
    }

    public static LiveUpgradeDialogType fromValue(int value) {
        switch (value) {
            case 0:
                return TYPE_UNSPECIFIED;
            default:
                // Any number other than 0 yields null, so callers must handle an unrecognised
                // value.
                return null;
        }
    }

    @Override
    public int getValue() {
        return this.value;
    }
}
