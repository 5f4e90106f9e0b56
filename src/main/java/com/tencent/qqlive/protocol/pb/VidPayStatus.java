/*
 * Maps a pay status between a Java constant and its protobuf varint number through ADAPTER; the
 * only constant carries number 0.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum VidPayStatus implements WireEnum {
    VID_PAY_STATUS_DEFAULT(0);

    public static final ProtoAdapter<VidPayStatus> ADAPTER = ProtoAdapter.newEnumAdapter(VidPayStatus.class);
    private final int value;

    VidPayStatus(int value) {
        this.value = value;
    }

    /**
     * Any number other than 0 gives null, so callers must check for it.
     */
    public static VidPayStatus fromValue(int value) {
        switch (value) {
            case 0:
                return VID_PAY_STATUS_DEFAULT;
            default:
                return null;
        }
    }

    @Override
    public int getValue() {
        return this.value;
    }
}
