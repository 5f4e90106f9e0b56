/*
 * Defines a protobuf enum holding a single constant, CREATOR_COVER_SHELF_STATUS_UNSPECIFIED,
 * carried as 0 on the wire through ADAPTER.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum CreatorCoverShelfStatus implements WireEnum {
    CREATOR_COVER_SHELF_STATUS_UNSPECIFIED(0);

    public static final ProtoAdapter<CreatorCoverShelfStatus> ADAPTER = ProtoAdapter.newEnumAdapter(CreatorCoverShelfStatus.class);
    private final int value;

    CreatorCoverShelfStatus(int value) {
        this.value = value;
    }

    /**
     * Reverses getValue for 0 alone; any other value, for example 3, gives null rather than
     * throwing, so check before use.
     */
    public static CreatorCoverShelfStatus fromValue(int value) {
        switch (value) {
            case 0:
                return CREATOR_COVER_SHELF_STATUS_UNSPECIFIED;
            default:
                return null;
        }
    }

    @Override
    public int getValue() {
        return this.value;
    }
}
