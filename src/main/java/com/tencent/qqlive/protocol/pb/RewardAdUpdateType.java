/*
 * Wire enum of three update kinds numbered 0 to 2 on the wire. ADAPTER converts between the
 * constants and those numbers.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum RewardAdUpdateType implements WireEnum {
    REWARD_AD_UPDATE_TYPE_DOWNLOAD(0),

    REWARD_AD_UPDATE_TYPE_SWITCH(1),

    REWARD_AD_UPDATE_TYPE_VIDEO(2);

    public static final ProtoAdapter<RewardAdUpdateType> ADAPTER = ProtoAdapter.newEnumAdapter(RewardAdUpdateType.class);
    private final int value;

    RewardAdUpdateType(int value) {
        this.value = value;
    }

    /**
     * Reverse of getValue: numbers outside 0 to 2 return null, so callers must handle a missing
     * constant.
     */
    public static RewardAdUpdateType fromValue(int value) {
        switch (value) {
            case 0:
                return REWARD_AD_UPDATE_TYPE_DOWNLOAD;
            case 1:
                return REWARD_AD_UPDATE_TYPE_SWITCH;
            case 2:
                return REWARD_AD_UPDATE_TYPE_VIDEO;
            default:
                return null;
        }
    }

    @Override
    public int getValue() {
        return this.value;
    }
}
