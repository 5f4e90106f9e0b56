/*
 * Enumerates ad source kinds by wire number 0 to 2, with 0 as the unknown value, and ADAPTER maps
 * constants to and from these numbers. fromValue returns null for any other number, which the
 * adapter reports as EnumConstantNotFoundException; AdSourceTypeInfo's decoder catches that
 * exception to keep the raw number.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

/**
 * 广告源类型
 */
public enum AdSourceType implements WireEnum {
    AD_SOURCE_TYPE_UNKNOWN(0),

    AD_SOURCE_TYPE_AMS(1),

    AD_SOURCE_TYPE_PANGOLIN(2);

    public static final ProtoAdapter<AdSourceType> ADAPTER = ProtoAdapter.newEnumAdapter(AdSourceType.class);

    private final int value;

    private AdSourceType(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }

    public static AdSourceType fromValue(int value) {
        switch (value) {
            case 0: return AD_SOURCE_TYPE_UNKNOWN;
            case 1: return AD_SOURCE_TYPE_AMS;
            case 2: return AD_SOURCE_TYPE_PANGOLIN;
            default: return null;
        }
    }
}
