/*
 * Wire enum with the single constant LIVE_USER_PROPERTY_TYPE_UNSPECIFIED, number 0; ADAPTER
 * serializes it by that number.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum LiveUserPropertyType implements WireEnum {
    LIVE_USER_PROPERTY_TYPE_UNSPECIFIED(0);

    public static final ProtoAdapter<LiveUserPropertyType> ADAPTER = ProtoAdapter.newEnumAdapter(LiveUserPropertyType.class);
    private final int value;

    LiveUserPropertyType(int value) {
        this.value = value;
    }

    public static LiveUserPropertyType fromValue(int value) {
        switch (value) {
            case 0:
                return LIVE_USER_PROPERTY_TYPE_UNSPECIFIED;
            default:
                // Any number other than 0 gives null, so an unrecognised value needs handling by
                // the caller.
                return null;
        }
    }

    @Override
    public int getValue() {
        return this.value;
    }
}
