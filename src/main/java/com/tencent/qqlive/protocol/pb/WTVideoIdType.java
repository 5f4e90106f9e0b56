/*
 * Maps video id type wire numbers 0 through 6 to enum constants and back. WTVideoId uses this
 * adapter for its tag 1 and catches the decode failure for numbers that have no constant here.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum WTVideoIdType implements WireEnum {
    WT_VIDEOID_TYPE_ID_NULL(0),
    WT_VIDEOID_TYPE_VID(1),
    WT_VIDEOID_TYPE_CID(2),
    WT_VIDEOID_TYPE_LID(3),
    WT_VIDEOID_TYPE_PID(4),
    WT_VIDEOID_TYPE_SID(5),
    WT_VIDEOID_TYPE_CHID(6);

    public static final ProtoAdapter<WTVideoIdType> ADAPTER = ProtoAdapter.newEnumAdapter(WTVideoIdType.class);

    /**
     * The protobuf number written on the wire for this constant, returned by getValue.
     */
    private final int value;

    WTVideoIdType(int value) {
        this.value = value;
    }

    /**
     * Tests the numbers 0 to 6 in turn. Any other number, such as 7, gives null, which the Wire
     * enum adapter reports as EnumConstantNotFoundException.
     */
    public static WTVideoIdType fromValue(int value) {
        if (value == 0) {
            return WT_VIDEOID_TYPE_ID_NULL;
        }
        if (value == 1) {
            return WT_VIDEOID_TYPE_VID;
        }
        if (value == 2) {
            return WT_VIDEOID_TYPE_CID;
        }
        if (value == 3) {
            return WT_VIDEOID_TYPE_LID;
        }
        if (value == 4) {
            return WT_VIDEOID_TYPE_PID;
        }
        if (value == 5) {
            return WT_VIDEOID_TYPE_SID;
        }
        if (value != 6) {
            return null;
        }
        return WT_VIDEOID_TYPE_CHID;
    }

    @Override
    public int getValue() {
        return this.value;
    }
}
