/*
 * Defines a protobuf enum whose only constant, CREATOR_COVER_VERIFY_STATUS_UNSPECIFIED, is
 * numbered 0 on the wire; ADAPTER converts in both directions.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum CreatorCoverVerifyStatus implements WireEnum {
    CREATOR_COVER_VERIFY_STATUS_UNSPECIFIED(0);

    public static final ProtoAdapter<CreatorCoverVerifyStatus> ADAPTER = ProtoAdapter.newEnumAdapter(CreatorCoverVerifyStatus.class);
    private final int value;

    CreatorCoverVerifyStatus(int value) {
        this.value = value;
    }

    /**
     * Anything but 0 returns null instead of an exception, so a result from wire data must be
     * null-checked.
     */
    public static CreatorCoverVerifyStatus fromValue(int value) {
        switch (value) {
            case 0:
                return CREATOR_COVER_VERIFY_STATUS_UNSPECIFIED;
            default:
                return null;
        }
    }

    @Override
    public int getValue() {
        return this.value;
    }
}
