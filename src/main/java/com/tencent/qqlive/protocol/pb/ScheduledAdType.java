/*
 * Enum for a scheduled ad type sent as a protobuf integer. ScheduledAdRequest reads and writes it
 * as field 3 through ADAPTER.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum ScheduledAdType implements WireEnum {
    SCHEDULED_AD_TYPE_COMMODITY_VOUCHER_REWARD(0);

    public static final ProtoAdapter<ScheduledAdType> ADAPTER = ProtoAdapter.newEnumAdapter(ScheduledAdType.class);
    private final int value;

    ScheduledAdType(int value) {
        this.value = value;
    }

    /**
     * Returns null for any number but 0, whereas ADAPTER throws on such a number, which
     * ScheduledAdRequest catches.
     */
    public static ScheduledAdType fromValue(int value) {
        switch (value) {
            case 0:
                return SCHEDULED_AD_TYPE_COMMODITY_VOUCHER_REWARD;
            default:
                return null;
        }
    }

    @Override
    public int getValue() {
        return this.value;
    }
}
