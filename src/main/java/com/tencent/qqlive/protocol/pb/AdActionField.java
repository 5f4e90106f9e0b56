/*
 * Maps four named constants to the wire numbers 0 to 3 for use in protobuf messages. getValue
 * gives each constant's number, and fromValue maps a number back to its constant.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum AdActionField implements WireEnum {
    AD_ACTION_FIELD_UNKNOWN(0),

    AD_ACTION_FIELD_ACTION_BTN(1),

    AD_ACTION_FIELD_ACTION_HEADER(2),

    AD_ACTION_FIELD_POSTER(3);

    public static final ProtoAdapter<AdActionField> ADAPTER = ProtoAdapter.newEnumAdapter(AdActionField.class);
    private final int value;

    AdActionField(int value) {
        this.value = value;
    }

    /**
     * Returns null for any number that has no constant, such as 4 or -1, so callers must check for
     * null.
     */
    public static AdActionField fromValue(int value) {
        switch (value) {
            case 0:
                return AD_ACTION_FIELD_UNKNOWN;
            case 1:
                return AD_ACTION_FIELD_ACTION_BTN;
            case 2:
                return AD_ACTION_FIELD_ACTION_HEADER;
            case 3:
                return AD_ACTION_FIELD_POSTER;
            default:
                return null;
        }
    }

    @Override
    public int getValue() {
        return this.value;
    }
}
