/*
 * Maps the comment privilege constants to the wire integers 0 to 3, with getValue giving a
 * constant's number and fromValue turning a decoded number back into a constant.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum CommentPrivilege implements WireEnum {
    RESERVED_MESSAGE_PRIVILEGE(0),
    TEXT_MESSAGE_ENABLES(1),
    AUDIO_MESSAGE_ENABLED(2),
    IMAGE_MESSAGE_ENABLES(3);

    public static final ProtoAdapter<CommentPrivilege> ADAPTER = ProtoAdapter.newEnumAdapter(CommentPrivilege.class);

    private final int value;

    private CommentPrivilege(int value) {
        this.value = value;
    }

    /**
     * Checks 0, 1 and 2 one after another, then accepts only 3; for example fromValue(2) returns
     * AUDIO_MESSAGE_ENABLED.
     */
    public static CommentPrivilege fromValue(int value) {
        if (value == 0) {
            return RESERVED_MESSAGE_PRIVILEGE;
        }
        if (value == 1) {
            return TEXT_MESSAGE_ENABLES;
        }
        if (value == 2) {
            return AUDIO_MESSAGE_ENABLED;
        }
        // Numbers outside 0 to 3 give null, so callers must check the result.
        if (value != 3) {
            return null;
        }
        return IMAGE_MESSAGE_ENABLES;
    }

    @Override // com.squareup.wire.WireEnum
    public int getValue() {
        return this.value;
    }
}
