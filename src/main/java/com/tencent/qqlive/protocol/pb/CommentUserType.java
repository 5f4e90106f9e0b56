/*
 * Maps the comment user type constants to the wire integers 0 to 2, with getValue giving a
 * constant's number and fromValue turning a number back into a constant.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum CommentUserType implements WireEnum {
    COMMENT_TYPE_UNSPECIFIED(0),
    COMMENT_TYPE_STAR(1),
    COMMENT_TYPE_OTHE(2);

    public static final ProtoAdapter<CommentUserType> ADAPTER = ProtoAdapter.newEnumAdapter(CommentUserType.class);

    private final int value;

    private CommentUserType(int value) {
        this.value = value;
    }

    /**
     * Checks 0 and 1, then accepts only 2, which returns COMMENT_TYPE_OTHE.
     */
    public static CommentUserType fromValue(int value) {
        if (value == 0) {
            return COMMENT_TYPE_UNSPECIFIED;
        }
        if (value == 1) {
            return COMMENT_TYPE_STAR;
        }
        // Every number outside 0 to 2 gives null.
        if (value != 2) {
            return null;
        }
        return COMMENT_TYPE_OTHE;
    }

    @Override // com.squareup.wire.WireEnum
    public int getValue() {
        return this.value;
    }
}
