/*
 * Wire enum for four solicit states, each tied to a fixed integer written on the wire; ADAPTER
 * encodes and decodes fields of this type.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum SolicitStatus implements WireEnum {
    SOLICIT_STATUS_UNKNOWN(0),
    SOLICIT_STATUS_WHILE_NOT_STARTED(1),
    SOLICIT_STATUS_WHILE_SOLICITING(2),
    SOLICIT_STATUS_END(3);

    public static final ProtoAdapter<SolicitStatus> ADAPTER = ProtoAdapter.newEnumAdapter(SolicitStatus.class);

    private final int value;

    SolicitStatus(int value) {
        this.value = value;
    }

    /**
     * Maps a wire integer back to its constant. Values outside 0 to 3, such as 7, return null, so
     * callers must handle null.
     */
    public static SolicitStatus fromValue(int value) {
        switch (value) {
            case 0: return SOLICIT_STATUS_UNKNOWN;
            case 1: return SOLICIT_STATUS_WHILE_NOT_STARTED;
            case 2: return SOLICIT_STATUS_WHILE_SOLICITING;
            case 3: return SOLICIT_STATUS_END;
            default: return null;
        }
    }

    @Override
    public int getValue() {
        return value;
    }
}
