/*
 * Wire enum of six shield types numbered 0 to 5, covering single-user, all, no-auth and combined
 * forms; ADAPTER encodes them as varints and fromValue maps numbers back to constants.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum LiveMicShieldType implements WireEnum {
    LIVE_MIC_SHIELD_TYPE_DEFAULT(0),
    LIVE_MIC_SHIELD_TYPE_USER(1),
    LIVE_MIC_SHIELD_TYPE_ALL(2),
    LIVE_MIC_SHIELD_TYPE_ALL_AND_USER(3),
    LIVE_MIC_SHIELD_TYPE_NO_AUTH(4),
    LIVE_MIC_SHIELD_TYPE_NO_AUTH_AND_USER(5);
    
    public static final ProtoAdapter<LiveMicShieldType> ADAPTER;
    private final int value;

    static {
        ADAPTER = ProtoAdapter.newEnumAdapter(LiveMicShieldType.class);
    }

    private LiveMicShieldType(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return this.value;
    }

    /**
     * Each number from 0 to 5 is tested in turn and returns its constant; anything else, such as 6
     * or -1, returns null.
     */
    public static LiveMicShieldType fromValue(int value) {
        if (value == 0) {
            return LIVE_MIC_SHIELD_TYPE_DEFAULT;
        }
        if (value == 1) {
            return LIVE_MIC_SHIELD_TYPE_USER;
        }
        if (value == 2) {
            return LIVE_MIC_SHIELD_TYPE_ALL;
        }
        if (value == 3) {
            return LIVE_MIC_SHIELD_TYPE_ALL_AND_USER;
        }
        if (value == 4) {
            return LIVE_MIC_SHIELD_TYPE_NO_AUTH;
        }
        if (value != 5) {
            return null;
        }
        return LIVE_MIC_SHIELD_TYPE_NO_AUTH_AND_USER;
    }
}
