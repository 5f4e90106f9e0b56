/*
 * Maps three style kinds to the protobuf numbers 0, 1 and 2 and back again. The numbers come from
 * the constructor arguments, and ADAPTER reads and writes them as varints.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum VoteOperationStyleTyle implements WireEnum {
    VOTE_OPEARTION_BLOCK_STYLE_TYPE_UNSPECIFIED(0),
    VOTE_OPEARTION_BLOCK_STYLE_TYPE_TEXT_DOUBLE_CHOISE(1),
    VOTE_OPEARTION_BLOCK_STYLE_TYPE_TEXT_MULTIPLE_CHOISE(2);
    
    public static final ProtoAdapter<VoteOperationStyleTyle> ADAPTER;
    private final int value;

    static {
        ADAPTER = ProtoAdapter.newEnumAdapter(VoteOperationStyleTyle.class);
    }

    private VoteOperationStyleTyle(int value) {
        this.value = value;
    }

    @Override // com.squareup.wire.WireEnum
    public int getValue() {
        return this.value;
    }

    /**
     * This is the reverse of getValue. Any number other than 0, 1 or 2 returns null instead of
     * throwing, so callers must handle null for values they do not recognise.
     */
    public static VoteOperationStyleTyle fromValue(int value) {
        switch (value) {
            case 0:
                return VOTE_OPEARTION_BLOCK_STYLE_TYPE_UNSPECIFIED;
            case 1:
                return VOTE_OPEARTION_BLOCK_STYLE_TYPE_TEXT_DOUBLE_CHOISE;
            case 2:
                return VOTE_OPEARTION_BLOCK_STYLE_TYPE_TEXT_MULTIPLE_CHOISE;
            default:
                return null;
        }
    }
}
