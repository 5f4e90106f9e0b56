/*
 * Maps three action-field constants to the wire numbers 0, 1 and 2, and getValue supplies the
 * number that is written out. fromValue reverses the mapping and returns null for any other
 * number, which lets ADAPTER report unmappable values.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum PendantAdActionField implements WireEnum {
    PENDANT_AD_ACTION_FIELD_UNKNOWN(0),

    PENDANT_AD_ACTION_FIELD_POSTER(1),

    PENDANT_AD_ACTION_FIELD_ACTION_BTN(2);

    public static final ProtoAdapter<PendantAdActionField> ADAPTER = ProtoAdapter.newEnumAdapter(PendantAdActionField.class);

    private final int value;

    PendantAdActionField(int value) {
        this.value = value;
    }

    /**
     * A number outside 0 to 2 yields null, so callers must check for null before using the result.
     */
    public static PendantAdActionField fromValue(int value) {
        switch (value) {
            case 0: return PENDANT_AD_ACTION_FIELD_UNKNOWN;
            case 1: return PENDANT_AD_ACTION_FIELD_POSTER;
            case 2: return PENDANT_AD_ACTION_FIELD_ACTION_BTN;
            default: return null;
        }
    }

    @Override
    public int getValue() {
        return value;
    }
}
