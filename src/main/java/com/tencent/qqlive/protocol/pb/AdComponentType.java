/*
 * Maps the advertising component kinds (unknown, phone, form and consult) to protobuf enum numbers
 * 0 to 3. The adapter encodes each constant by its number.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum AdComponentType implements WireEnum {
    AD_COMPONENT_TYPE_UNKNOWN(0),
    AD_COMPONENT_TYPE_PHONE(1),
    AD_COMPONENT_TYPE_FORM(2),
    AD_COMPONENT_TYPE_CONSULT(3);
    
    public static final ProtoAdapter<AdComponentType> ADAPTER = ProtoAdapter.newEnumAdapter(AdComponentType.class);
    private final int value;

    private AdComponentType(int value2) {
        this.value = value2;
    }

    @Override // com.squareup.wire.WireEnum
    public int getValue() {
        return this.value;
    }

    /**
     * Reverse of getValue: any number outside 0 to 3, such as 7, falls through to the null return
     * instead of throwing.
     */
    public static AdComponentType fromValue(int value2) {
        if (value2 == 0) {
            return AD_COMPONENT_TYPE_UNKNOWN;
        }
        if (value2 == 1) {
            return AD_COMPONENT_TYPE_PHONE;
        }
        if (value2 == 2) {
            return AD_COMPONENT_TYPE_FORM;
        }
        if (value2 != 3) {
            return null;
        }
        return AD_COMPONENT_TYPE_CONSULT;
    }
}
