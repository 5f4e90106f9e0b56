/*
 * Enumerates three scene constants numbered 0 to 2, with 0 as unspecified, and provides an enum
 * ProtoAdapter plus getValue() for their wire numbers.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum ExtraScene implements WireEnum {
    EXTRA_SCENE_UNSPECIFIED(0),

    EXTRA_SCENE_IPDOKI(1),

    EXTRA_SCENE_MEDIUM_VIDEO(2);

    public static final ProtoAdapter<ExtraScene> ADAPTER = ProtoAdapter.newEnumAdapter(ExtraScene.class);

    private final int value;

    private ExtraScene(int value) {
        this.value = value;
    }

    /**
     * Return the constant for {@code value} or null.
     */
    public static ExtraScene fromValue(int value) {
        // Any other number, such as 3, returns null.
        switch (value) {
            case 0: return EXTRA_SCENE_UNSPECIFIED;
            case 1: return EXTRA_SCENE_IPDOKI;
            case 2: return EXTRA_SCENE_MEDIUM_VIDEO;
            default: return null;
        }
    }

    @Override
    public int getValue() {
        return value;
    }
}
