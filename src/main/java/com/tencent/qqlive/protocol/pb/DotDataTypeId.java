/*
 * Maps the numeric data type ids 0 to 3 used in protobuf messages to named constants. getValue
 * gives each constant's number, and fromValue goes from a number back to a constant.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum DotDataTypeId implements WireEnum {
    DOT_DATATYPE_ID_UNSPECIFIED(0),
    DOT_DATATYPE_ID_ALL_NUM(1),
    DOT_DATATYPE_ID_SMALL_VIDEO(2),
    DOT_DATATYPE_ID_LOVE_SEE(3);
    
    public static final ProtoAdapter<DotDataTypeId> ADAPTER;
    private final int value;

    static {
        ADAPTER = ProtoAdapter.newEnumAdapter(DotDataTypeId.class);
    }

    private DotDataTypeId(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }

    /**
     * Returns null for any number outside 0 to 3, so callers must handle an unrecognised id.
     */
    public static DotDataTypeId fromValue(int value) {
        switch (value) {
            case 0:
                return DOT_DATATYPE_ID_UNSPECIFIED;
            case 1:
                return DOT_DATATYPE_ID_ALL_NUM;
            case 2:
                return DOT_DATATYPE_ID_SMALL_VIDEO;
            case 3:
                return DOT_DATATYPE_ID_LOVE_SEE;
            default:
                return null;
        }
    }
}
