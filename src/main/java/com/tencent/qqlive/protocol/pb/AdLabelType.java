/*
 * Lists ad label kinds with the protobuf integers 0 to 2 they are encoded as, and the Wire adapter
 * is built from the class itself.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum AdLabelType implements WireEnum {
    AD_LABEL_TYPE_UNKNOW(0),
    AD_LABEL_TYPE_COMMON(1),
    AD_LABEL_TYPE_PROMOTIONAL(2);
    
    public static final ProtoAdapter<AdLabelType> ADAPTER = ProtoAdapter.newEnumAdapter(AdLabelType.class);
    private final int value;

    private AdLabelType(int value) {
        this.value = value;
    }

    public static AdLabelType fromValue(int value) {
        if (value == 0) {
            return AD_LABEL_TYPE_UNKNOW;
        }
        if (value == 1) {
            return AD_LABEL_TYPE_COMMON;
        }
        // Codes outside 0 to 2, such as 3, return null rather than UNKNOW, so an unrecognised code
        // stays distinct from code 0.
        if (value != 2) {
            return null;
        }
        return AD_LABEL_TYPE_PROMOTIONAL;
    }

    @Override // com.squareup.wire.WireEnum
    public int getValue() {
        return this.value;
    }
}
