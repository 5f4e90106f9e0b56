/*
 * Maps a comment's reply status to the wire integers 0 to 2, with getValue giving a constant's
 * number and fromValue turning a number back into a constant.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum CommentReplyStatus implements WireEnum {
    COMMENT_STATUS_UNSPECIFIED(0),
    COMMENT_STATUS_REPLIED(1),
    COMMENT_STATUS_UN_REPLIED(2);

    public static final ProtoAdapter<CommentReplyStatus> ADAPTER = ProtoAdapter.newEnumAdapter(CommentReplyStatus.class);

    private final int value;

    private CommentReplyStatus(int value) {
        this.value = value;
    }

    /**
     * Checks 0 and 1, then accepts only 2; for example fromValue(1) returns
     * COMMENT_STATUS_REPLIED.
     */
    public static CommentReplyStatus fromValue(int value) {
        if (value == 0) {
            return COMMENT_STATUS_UNSPECIFIED;
        }
        if (value == 1) {
            return COMMENT_STATUS_REPLIED;
        }
        // Any other number, such as 3 or -1, gives null.
        if (value != 2) {
            return null;
        }
        return COMMENT_STATUS_UN_REPLIED;
    }

    @Override // com.squareup.wire.WireEnum
    public int getValue() {
        return this.value;
    }
}
