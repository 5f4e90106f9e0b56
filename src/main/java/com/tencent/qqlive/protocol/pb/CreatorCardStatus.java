/*
 * Maps the wire numbers 0 to 3 of a card status to constants, and back through getValue.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum CreatorCardStatus implements WireEnum {
    CREATOR_SUB_TITLE_STATUS_UNSPECIFIED(0),
    CREATOR_SUB_TITLE_STATUS_REGISTER(1),
    CREATOR_SUB_TITLE_STATUS_UNREGISTER(2),
    CREATOR_SUB_TITLE_STATUS_LIVING(3);

    public static final ProtoAdapter<CreatorCardStatus> ADAPTER = ProtoAdapter.newEnumAdapter(CreatorCardStatus.class);

    private final int value;

    CreatorCardStatus(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }

    /**
     * Returns null for any number outside 0 to 3; callers must handle that null themselves.
     */
    public static CreatorCardStatus fromValue(int value) {
        switch (value) {
            case 0: return CREATOR_SUB_TITLE_STATUS_UNSPECIFIED;
            case 1: return CREATOR_SUB_TITLE_STATUS_REGISTER;
            case 2: return CREATOR_SUB_TITLE_STATUS_UNREGISTER;
            case 3: return CREATOR_SUB_TITLE_STATUS_LIVING;
            default: return null;
        }
    }
}
