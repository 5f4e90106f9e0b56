/*
 * Enumerates three constants with protobuf integer codes 0, 1 and 2, and supplies a Wire adapter
 * built from the enum class to read and write them.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum MicLinkStateType implements WireEnum {
    MIC_UNKNOWN(0),
    MIC_LINKING(1),
    MIC_NOT_LINKINT(2);

    public static final ProtoAdapter<MicLinkStateType> ADAPTER = ProtoAdapter.newEnumAdapter(MicLinkStateType.class);

    private final int value;

    private MicLinkStateType(int value) {
        this.value = value;
    }

    /**
     * Returns null for any code other than 0, 1 or 2, such as 3 or -1.
     */
    public static MicLinkStateType fromValue(int value) {
        if (value == 0) {
            return MIC_UNKNOWN;
        }
        if (value == 1) {
            return MIC_LINKING;
        }
        if (value != 2) {
            return null;
        }
        return MIC_NOT_LINKINT;
    }

    @Override // com.squareup.wire.WireEnum
    public int getValue() {
        return this.value;
    }
}
