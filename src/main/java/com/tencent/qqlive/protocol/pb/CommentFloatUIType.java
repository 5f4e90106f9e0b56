/*
 * Maps the float UI types of a comment to the wire integers 0 to 3, with getValue giving a
 * constant's number and fromValue turning a number back into a constant.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum CommentFloatUIType implements WireEnum {
    COMMENT_FLOAT_TYPE_UNSPECIFIED(0),
    COMMENT_FLOAT_TYPE_DEFAULT(1),
    COMMENT_FLOAT_TYPE_FIXED_TOP(2),
    COMMENT_FLOAT_TYPE_VIDEO_DETAIL_IP(3);

    public static final ProtoAdapter<CommentFloatUIType> ADAPTER = ProtoAdapter.newEnumAdapter(CommentFloatUIType.class);

    private final int value;

    private CommentFloatUIType(int value) {
        this.value = value;
    }

    /**
     * Tests 0, 1 and 2 in turn and treats 3 as the last possible match; fromValue(3) passes all
     * three tests and the value != 3 check.
     */
    public static CommentFloatUIType fromValue(int value) {
        if (value == 0) {
            return COMMENT_FLOAT_TYPE_UNSPECIFIED;
        }
        if (value == 1) {
            return COMMENT_FLOAT_TYPE_DEFAULT;
        }
        if (value == 2) {
            return COMMENT_FLOAT_TYPE_FIXED_TOP;
        }
        // Any number outside 0 to 3, such as -1 or 4, gives null.
        if (value != 3) {
            return null;
        }
        return COMMENT_FLOAT_TYPE_VIDEO_DETAIL_IP;
    }

    @Override // com.squareup.wire.WireEnum
    public int getValue() {
        return this.value;
    }
}
