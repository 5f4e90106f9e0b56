/*
 * Maps each reward ad display kind to the integer used in protobuf messages. The shared ADAPTER
 * converts between constants and those integers through getValue and fromValue.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum RewardAdDisplayType implements WireEnum {
    REWARD_AD_DISPLAY_TYPE_FULLAD(0),
    REWARD_AD_DISPLAY_TYPE_LANDINGPAGE(1),
    REWARD_AD_DISPLAY_TYPE_DOWNLOAD(2),
    REWARD_AD_DISPLAY_TYPE_IMAGE(3);

    public static final ProtoAdapter<RewardAdDisplayType> ADAPTER = ProtoAdapter.newEnumAdapter(RewardAdDisplayType.class);
    private final int value;

    private RewardAdDisplayType(int value) {
        this.value = value;
    }

    /**
     * Code 0 is a real display kind here, not an unknown marker, so a value of 0 decodes as
     * REWARD_AD_DISPLAY_TYPE_FULLAD. Numbers outside 0 to 3 return null.
     */
    public static RewardAdDisplayType fromValue(int value) {
        if (value == 0) {
            return REWARD_AD_DISPLAY_TYPE_FULLAD;
        }
        if (value == 1) {
            return REWARD_AD_DISPLAY_TYPE_LANDINGPAGE;
        }
        if (value == 2) {
            return REWARD_AD_DISPLAY_TYPE_DOWNLOAD;
        }
        if (value != 3) {
            return null;
        }
        return REWARD_AD_DISPLAY_TYPE_IMAGE;
    }

    @Override // com.squareup.wire.WireEnum
    public int getValue() {
        return this.value;
    }
}
