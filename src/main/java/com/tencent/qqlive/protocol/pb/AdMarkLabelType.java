/*
 * Wire enum for how a label is rendered, numbered 0 for unknown and 1 and 2 for the two kinds.
 * ADAPTER encodes each constant as its number.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum AdMarkLabelType implements WireEnum {
    AD_MARK_LABEL_TYPE_UNKNOWN(0),
    AD_MARK_LABEL_TYPE_SINGLE_TEXT(1),
    AD_MARK_LABEL_TYPE_IMAGE(2);
    
    public static final ProtoAdapter<AdMarkLabelType> ADAPTER = ProtoAdapter.newEnumAdapter(AdMarkLabelType.class);
    private final int value;

    private AdMarkLabelType(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return this.value;
    }

    /**
     * Returns null for any number other than 0, 1 or 2. For example, 3 fails the first two checks
     * and the third returns null.
     */
    public static AdMarkLabelType fromValue(int value) {
        if (value == 0) {
            return AD_MARK_LABEL_TYPE_UNKNOWN;
        }
        if (value == 1) {
            return AD_MARK_LABEL_TYPE_SINGLE_TEXT;
        }
        if (value != 2) {
            return null;
        }
        return AD_MARK_LABEL_TYPE_IMAGE;
    }
}
