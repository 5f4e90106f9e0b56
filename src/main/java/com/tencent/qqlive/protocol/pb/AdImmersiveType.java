/*
 * Pairs each immersive ad type with its protobuf wire number. The constructor stores the number,
 * `getValue` hands it to Wire when encoding, and `fromValue` maps a decoded number back to a
 * constant.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum AdImmersiveType implements WireEnum {
    AD_IMMERSIVE_TYPE_HORIZONTAL(0),

    AD_IMMERSIVE_TYPE_NORMAL(1),

    AD_IMMERSIVE_TYPE_VERTICAL(2),

    AD_IMMERSIVE_TYPE_Form(3);

    /**
     * Wire's generic enum adapter, used when a message field holds this enum.
     */
    public static final ProtoAdapter<AdImmersiveType> ADAPTER = ProtoAdapter.newEnumAdapter(AdImmersiveType.class);
    private final int value;

    AdImmersiveType(int value) {
        this.value = value;
    }

    /**
     * Numbers outside 0–3 return null rather than throwing, so callers must handle an unrecognized
     * value.
     */
    public static AdImmersiveType fromValue(int value) {
        switch (value) {
            case 0:
                return AD_IMMERSIVE_TYPE_HORIZONTAL;
            case 1:
                return AD_IMMERSIVE_TYPE_NORMAL;
            case 2:
                return AD_IMMERSIVE_TYPE_VERTICAL;
            case 3:
                return AD_IMMERSIVE_TYPE_Form;
            default:
                return null;
        }
    }

    @Override
    public int getValue() {
        return this.value;
    }
}
