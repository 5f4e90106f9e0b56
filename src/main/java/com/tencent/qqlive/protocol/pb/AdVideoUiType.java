/*
 * Enumerates video UI kinds by wire number 0 to 2, with 0 as unknown. ADAPTER maps constants to
 * these numbers and back through fromValue, which yields null for any other number, so direct
 * callers must check for null.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum AdVideoUiType implements WireEnum {
    AD_VIDEO_UI_TYPE_UNKNOWN(0),

    AD_VIDEO_UI_TYPE_SPA(1),

    AD_VIDEO_UI_TYPE_GP(2);

    public static final ProtoAdapter<AdVideoUiType> ADAPTER = ProtoAdapter.newEnumAdapter(AdVideoUiType.class);

    private final int value;

    private AdVideoUiType(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }

    public static AdVideoUiType fromValue(int value) {
        switch (value) {
            case 0: return AD_VIDEO_UI_TYPE_UNKNOWN;
            case 1: return AD_VIDEO_UI_TYPE_SPA;
            case 2: return AD_VIDEO_UI_TYPE_GP;
            default: return null;
        }
    }
}
