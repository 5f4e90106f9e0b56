/*
 * Defines a single enum constant with protobuf value 0; fromValue maps numbers back to it, and
 * ADAPTER reads and writes it through Wire.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum AdDetailPageAdType implements WireEnum {
    AD_DETAIL_PAGE_AD_TYPE_UNKNOWN(0);

    public static final ProtoAdapter<AdDetailPageAdType> ADAPTER = ProtoAdapter.newEnumAdapter(AdDetailPageAdType.class);
    private final int value;

    AdDetailPageAdType(int value) {
        this.value = value;
    }

    /**
     * Only 0 is recognised; any other number, such as 1, returns null.
     */
    public static AdDetailPageAdType fromValue(int value) {
        switch (value) {
            case 0:
                return AD_DETAIL_PAGE_AD_TYPE_UNKNOWN;
            default:
                return null;
        }
    }

    @Override
    public int getValue() {
        return this.value;
    }
}
