/*
 * Maps wire numbers 0 to 2 of an ad page type to enum constants and back, and ADAPTER reads and
 * writes them as protobuf enum values.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum AdPageType implements WireEnum {
    AD_PAGE_TYPE_UNKNOWN(0),

    AD_PAGE_TYPE_HALF_LANDING_PAGE(1),

    AD_PAGE_TYPE_SPLIT(2);

    public static final ProtoAdapter<AdPageType> ADAPTER = ProtoAdapter.newEnumAdapter(AdPageType.class);
    private final int value;

    AdPageType(int value) {
        this.value = value;
    }

    /**
     * Unknown numbers such as 5 give null rather than an exception, so callers must check the
     * result before use.
     */
    public static AdPageType fromValue(int value) {
        switch (value) {
            case 0:
                return AD_PAGE_TYPE_UNKNOWN;
            case 1:
                return AD_PAGE_TYPE_HALF_LANDING_PAGE;
            case 2:
                return AD_PAGE_TYPE_SPLIT;
            default:
                return null;
        }
    }

    @Override
    public int getValue() {
        return this.value;
    }
}
