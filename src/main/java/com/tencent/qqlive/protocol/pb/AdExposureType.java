/*
 * Maps two protobuf enum constants to the wire numbers 0 and 1, and fromValue maps the numbers
 * back.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum AdExposureType implements WireEnum {
    AD_EXPOSURE_TYPE_UNKNOWN(0),

    AD_EXPOSURE_TYPE_NORMAL(1);

    public static final ProtoAdapter<AdExposureType> ADAPTER = ProtoAdapter.newEnumAdapter(AdExposureType.class);
    private final int value;

    AdExposureType(int value) {
        this.value = value;
    }

    /**
     * Any number other than 0 or 1 returns null rather than throwing, so callers must check the
     * result.
     */
    public static AdExposureType fromValue(int value) {
        switch (value) {
            case 0:
                return AD_EXPOSURE_TYPE_UNKNOWN;
            case 1:
                return AD_EXPOSURE_TYPE_NORMAL;
            default:
                return null;
        }
    }

    @Override
    public int getValue() {
        return this.value;
    }
}
