/*
 * Three status constants tied to the wire numbers 0–2, converted in both directions by ADAPTER
 * using getValue and fromValue.
 */
package com.tencent.qqlive.protocol.pb.submarine;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum SubmarineAdvertisingStatus implements WireEnum {
    STATUS_UNSPECIFIED(0),
    STATUS_LOCK(1),
    STATUS_UNLOCK(2);

    public static final ProtoAdapter<SubmarineAdvertisingStatus> ADAPTER = ProtoAdapter.newEnumAdapter(SubmarineAdvertisingStatus.class);

    private final int value;

    SubmarineAdvertisingStatus(int value) {
        this.value = value;
    }

    /**
     * Return the constant for {@code value} or null.
     */
    public static SubmarineAdvertisingStatus fromValue(int value) {
        switch (value) {
            case 0: return STATUS_UNSPECIFIED;
            case 1: return STATUS_LOCK;
            case 2: return STATUS_UNLOCK;
            default: return null;
        }
    }

    @Override
    public int getValue() {
        return value;
    }
}
