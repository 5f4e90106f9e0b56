/*
 * MaterialType is a protobuf enum of material kinds numbered 0 to 2. Its ADAPTER encodes each
 * constant by getValue(), and fromValue maps a number back to a constant.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

/**
 * 物料类型
 */
public enum MaterialType implements WireEnum {
    MATERIAL_TYPE_UNKNOWN(0),

    /**
     * 长视频
     */
    MATERIAL_TYPE_LONG_VIDEO(1),

    /**
     * 短视频
     */
    MATERIAL_TYPE_SHORT_VIDEO(2);

    public static final ProtoAdapter<MaterialType> ADAPTER = ProtoAdapter.newEnumAdapter(MaterialType.class);

    private final int value;

    MaterialType(int value) {
        this.value = value;
    }

    public static MaterialType fromValue(int value) {
        switch (value) {
            case 0: return MATERIAL_TYPE_UNKNOWN;
            case 1: return MATERIAL_TYPE_LONG_VIDEO;
            case 2: return MATERIAL_TYPE_SHORT_VIDEO;
            // Any number other than 0, 1 or 2 gives null, not MATERIAL_TYPE_UNKNOWN. For example,
            // fromValue(3) returns null, so callers must check for null.
            default: return null;
        }
    }

    @Override
    public int getValue() {
        return value;
    }
}
