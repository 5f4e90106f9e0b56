/*
 * Maps wire numbers 0 to 2 of an ad parse type to enum constants and back, and ADAPTER reads and
 * writes them as protobuf enum values.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum AdParseType implements WireEnum {
    AD_PARSE_TYPE_UNKNOWN(0),

    AD_PARSE_TYPE_NEED_PARSE(1),

    AD_PARSE_TYPE_NONE(2);

    public static final ProtoAdapter<AdParseType> ADAPTER = ProtoAdapter.newEnumAdapter(AdParseType.class);
    private final int value;

    AdParseType(int value) {
        this.value = value;
    }

    /**
     * Numbers outside 0 to 2, such as 7, return null rather than throwing, so callers must check
     * the result.
     */
    public static AdParseType fromValue(int value) {
        switch (value) {
            case 0:
                return AD_PARSE_TYPE_UNKNOWN;
            case 1:
                return AD_PARSE_TYPE_NEED_PARSE;
            case 2:
                return AD_PARSE_TYPE_NONE;
            default:
                return null;
        }
    }

    @Override
    public int getValue() {
        return this.value;
    }
}
