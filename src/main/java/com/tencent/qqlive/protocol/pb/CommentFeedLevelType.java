/*
 * Wire enum with one constant, CMT_BLOCK_LEVEL_MAIN_COMMENT, numbered 0. fromValue converts a wire
 * integer to the constant, and getValue converts it back.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum CommentFeedLevelType implements WireEnum {
    CMT_BLOCK_LEVEL_MAIN_COMMENT(0);

    public static final ProtoAdapter<CommentFeedLevelType> ADAPTER = ProtoAdapter.newEnumAdapter(CommentFeedLevelType.class);
    private final int value;

    CommentFeedLevelType(int value) {
        this.value = value;
    }

    public static CommentFeedLevelType fromValue(int value) {
        switch (value) {
            case 0:
                return CMT_BLOCK_LEVEL_MAIN_COMMENT;
            default:
                // Only 0 is recognised. For example, fromValue(1) falls through to here and
                // returns null, which callers must check.
                return null;
        }
    }

    @Override
    public int getValue() {
        return this.value;
    }
}
