/*
 * Lists the kinds stored in the overt_type field of OvertContent, each bound to a wire number from
 * 0 to 4. getValue gives the number written on encode, and reading maps the same number back
 * through fromValue.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum OvertType implements WireEnum {
    OVERT_TYPE_UNSPECIFIED(0),
    OVERT_TYPE_IMAGE(1),
    OVERT_TYPE_USER(2),
    OVERT_TYPE_EMOJI(3),
    OVERT_TYPE_VIDEO_TIME_POINT(4);

    public static final ProtoAdapter<OvertType> ADAPTER = ProtoAdapter.newEnumAdapter(OvertType.class);
    private final int value;

    OvertType(int value) {
        this.value = value;
    }

    /**
     * Tests 0 to 3 in turn; fromValue(4) gives OVERT_TYPE_VIDEO_TIME_POINT, and any other number,
     * such as 5 or -1, returns null.
     */
    public static OvertType fromValue(int value) {
        if (value == 0) {
            return OVERT_TYPE_UNSPECIFIED;
        }
        if (value == 1) {
            return OVERT_TYPE_IMAGE;
        }
        if (value == 2) {
            return OVERT_TYPE_USER;
        }
        if (value == 3) {
            return OVERT_TYPE_EMOJI;
        }
        if (value != 4) {
            return null;
        }
        return OVERT_TYPE_VIDEO_TIME_POINT;
    }

    public int getValue() {
        return this.value;
    }
}
