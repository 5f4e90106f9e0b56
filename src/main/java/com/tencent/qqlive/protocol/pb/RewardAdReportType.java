/*
 * Wire enum used for report_type in RewardAdReportInfo, with three constants numbered 0, 1 and 2:
 * getValue returns the number written on the wire, and fromValue maps a number back, giving null
 * for any other number such as 3.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum RewardAdReportType implements WireEnum {
    REWARD_AD_REPORT_TYPE_REACH(0),

    REWARD_AD_REPORT_TYPE_START(1),

    REWARD_AD_REPORT_TYPE_UNLOCK(2);

    public static final ProtoAdapter<RewardAdReportType> ADAPTER = ProtoAdapter.newEnumAdapter(RewardAdReportType.class);
    private final int value;

    RewardAdReportType(int value) {
        this.value = value;
    }

    public static RewardAdReportType fromValue(int value) {
        switch (value) {
            case 0:
                return REWARD_AD_REPORT_TYPE_REACH;
            case 1:
                return REWARD_AD_REPORT_TYPE_START;
            case 2:
                return REWARD_AD_REPORT_TYPE_UNLOCK;
            default:
                return null;
        }
    }

    @Override
    public int getValue() {
        return this.value;
    }
}
