/*
 * Maps the four interactive kinds to their protobuf numbers 0 to 3 and back; its adapter encodes
 * and decodes LiveInteractiveItem's type field.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum LiveInteractiveType implements WireEnum {
    LIVE_INTERACTIVE_TYPE_UNSPECIFIED(0),

    LIVE_INTERACTIVE_TYPE_H5(1),

    LIVE_INTERACTIVE_TYPE_TIPS(2),

    LIVE_INTERACTIVE_TYPE_TOAST(3);

    public static final ProtoAdapter<LiveInteractiveType> ADAPTER = ProtoAdapter.newEnumAdapter(LiveInteractiveType.class);

    private final int value;

    LiveInteractiveType(int value) {
        this.value = value;
    }

    /**
     * Any number other than 0 to 3 yields null, so an item decoded with such a number keeps it
     * only as an unknown field under tag 7.
     */
    public static LiveInteractiveType fromValue(int value) {
        switch(value) {
            case 0: return LIVE_INTERACTIVE_TYPE_UNSPECIFIED;
            case 1: return LIVE_INTERACTIVE_TYPE_H5;
            case 2: return LIVE_INTERACTIVE_TYPE_TIPS;
            case 3: return LIVE_INTERACTIVE_TYPE_TOAST;
            default: return null;
        }
    }

    @Override
    public int getValue() {
        return value;
    }
}
