/*
 * Lists the punch record kinds with their protobuf wire numbers 0 through 4, where 0 is the
 * default used by DokiPunchRecordCard.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum DokiPunchRecordType implements WireEnum {
    DOKI_PUNCH_RECORD_TYPE_UNKNOW(0),

    DOKI_PUNCH_RECORD_TYPE_CUT(1),

    DOKI_PUNCH_RECORD_TYPE_OFFICIAL(2),

    DOKI_PUNCH_RECORD_TYPE_VIDEO_HEAD(3),

    DOKI_PUNCH_RECORD_TYPE_VIDEO_TAIL(4);

    /**
     * Built from the enum class; the runtime adapter maps numbers through fromValue, and a number
     * it returns null for makes decoding throw EnumConstantNotFoundException.
     */
    public static final ProtoAdapter<DokiPunchRecordType> ADAPTER = ProtoAdapter.newEnumAdapter(DokiPunchRecordType.class);

    private final int value;

    private DokiPunchRecordType(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }

    /**
     * Returns null instead of throwing for numbers outside 0 to 4; for example, fromValue(5) is
     * null.
     */
    public static DokiPunchRecordType fromValue(int value) {
        switch(value) {
            case 0:
                return DOKI_PUNCH_RECORD_TYPE_UNKNOW;
            case 1:
                return DOKI_PUNCH_RECORD_TYPE_CUT;
            case 2:
                return DOKI_PUNCH_RECORD_TYPE_OFFICIAL;
            case 3:
                return DOKI_PUNCH_RECORD_TYPE_VIDEO_HEAD;
            case 4:
                return DOKI_PUNCH_RECORD_TYPE_VIDEO_TAIL;
            default:
                return null;
        }
    }
}
