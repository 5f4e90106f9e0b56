/*
 * Wire enum for a config map type with wire numbers 0 and 1; getValue returns a constant's number
 * and fromValue maps a number back.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum AppSmartPromotionConfigMapType implements WireEnum {
    UNKNOWN(0),

    TYPE_STRING(1);

    public static final ProtoAdapter<AppSmartPromotionConfigMapType> ADAPTER = ProtoAdapter.newEnumAdapter(AppSmartPromotionConfigMapType.class);

    private final int value;

    AppSmartPromotionConfigMapType(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }

    public static AppSmartPromotionConfigMapType fromValue(int value) {
        switch (value) {
            case 0: return UNKNOWN;
            case 1: return TYPE_STRING;
            // Numbers other than 0 and 1 give null, not UNKNOWN, so callers must handle null
            // separately.
            default: return null;
        }
    }
}
