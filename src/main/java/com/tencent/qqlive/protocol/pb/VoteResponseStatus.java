/*
 * Lists five vote response statuses with the wire numbers 0 to 4. getValue gives a constant's
 * number and fromValue turns a number back into a constant, and ADAPTER writes these numbers as
 * varints.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum VoteResponseStatus implements WireEnum {
    VOTE_RESPONSE_STATUS_UNSPECIFIED(0),
    VOTE_RESPONSE_STATUS_SUCCESS(1),
    VOTE_RESPONSE_STATUS_CLOSED(2),
    VOTE_RESPONSE_STATUS_SEARCH(3),
    VOTE_RESPONSE_STATUS_FAIL(4);
    
    public static final ProtoAdapter<VoteResponseStatus> ADAPTER;
    private final int value;

    static {
        ADAPTER = ProtoAdapter.newEnumAdapter(VoteResponseStatus.class);
    }

    private VoteResponseStatus(int value) {
        this.value = value;
    }

    @Override // com.squareup.wire.WireEnum
    public int getValue() {
        return this.value;
    }

    /**
     * This is the inverse of getValue: the numbers 0 to 4 map to the constants. Any other number
     * returns null rather than throwing, so a caller must check for null before using the result.
     */
    public static VoteResponseStatus fromValue(int value) {
        switch (value) {
            case 0:
                return VOTE_RESPONSE_STATUS_UNSPECIFIED;
            case 1:
                return VOTE_RESPONSE_STATUS_SUCCESS;
            case 2:
                return VOTE_RESPONSE_STATUS_CLOSED;
            case 3:
                return VOTE_RESPONSE_STATUS_SEARCH;
            case 4:
                return VOTE_RESPONSE_STATUS_FAIL;
            default:
                return null;
        }
    }
}
