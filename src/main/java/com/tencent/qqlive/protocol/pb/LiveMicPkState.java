/*
 * Wire enum tying three PK states to wire numbers 0, 1 and 2, with ADAPTER for varint encoding and
 * fromValue for reverse lookup.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum LiveMicPkState implements WireEnum {
    LIVE_MIC_PK_STATE_DEFAULT(0),
    LIVE_MIC_PK_STATE_IN(1),
    LIVE_MIC_PK_STATE_OUT(2);
    
    public static final ProtoAdapter<LiveMicPkState> ADAPTER;
    private final int value;

    static {
        ADAPTER = ProtoAdapter.newEnumAdapter(LiveMicPkState.class);
    }

    private LiveMicPkState(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return this.value;
    }

    /**
     * Numbers outside 0 to 2, such as 3, return null, so callers must handle a null result.
     */
    public static LiveMicPkState fromValue(int value) {
        switch (value) {
            case 0:
                return LIVE_MIC_PK_STATE_DEFAULT;
            case 1:
                return LIVE_MIC_PK_STATE_IN;
            case 2:
                return LIVE_MIC_PK_STATE_OUT;
            default:
                return null;
        }
    }
}
