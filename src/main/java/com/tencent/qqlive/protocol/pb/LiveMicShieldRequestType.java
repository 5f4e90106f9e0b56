/*
 * Wire enum of three shield request kinds numbered 0, 1 and 2; ADAPTER encodes them as varints and
 * fromValue maps a number back to its constant.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum LiveMicShieldRequestType implements WireEnum {
    LIVE_MIC_SHIELD_REQUEST_TYPE_DEFAULT(0),
    LIVE_MIC_SHIELD_REQUEST_TYPE_ADD(1),
    LIVE_MIC_SHIELD_REQUEST_TYPE_CANCEL(2);
    
    public static final ProtoAdapter<LiveMicShieldRequestType> ADAPTER;
    private final int value;

    static {
        ADAPTER = ProtoAdapter.newEnumAdapter(LiveMicShieldRequestType.class);
    }

    private LiveMicShieldRequestType(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return this.value;
    }

    /**
     * The checks run in order 0, 1, 2; any other number, negative ones included, returns null.
     */
    public static LiveMicShieldRequestType fromValue(int value) {
        if (value == 0) {
            return LIVE_MIC_SHIELD_REQUEST_TYPE_DEFAULT;
        }
        if (value == 1) {
            return LIVE_MIC_SHIELD_REQUEST_TYPE_ADD;
        }
        if (value != 2) {
            return null;
        }
        return LIVE_MIC_SHIELD_REQUEST_TYPE_CANCEL;
    }
}
