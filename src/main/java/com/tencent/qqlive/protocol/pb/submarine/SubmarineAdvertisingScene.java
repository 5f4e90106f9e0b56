/*
 * Maps the wire numbers 0, 1 and 2 to the scene constants; ADAPTER encodes a constant through
 * getValue and decodes through fromValue.
 */
package com.tencent.qqlive.protocol.pb.submarine;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

/**
 * 广告场景
 */
public enum SubmarineAdvertisingScene implements WireEnum {
    /**
     * 未定义的
     */
    SCENE_UNSPECIFIED(0),
    /**
     * Toast提示场景
     */
    SCENE_TOAST(1),
    /**
     * 福利场景
     */
    SCENE_WELFARE(2);

    public static final ProtoAdapter<SubmarineAdvertisingScene> ADAPTER = ProtoAdapter.newEnumAdapter(SubmarineAdvertisingScene.class);

    private final int value;

    SubmarineAdvertisingScene(int value) {
        this.value = value;
    }

    /**
     * Return the constant for {@code value} or null.
     */
    public static SubmarineAdvertisingScene fromValue(int value) {
        switch (value) {
            case 0: return SCENE_UNSPECIFIED;
            case 1: return SCENE_TOAST;
            case 2: return SCENE_WELFARE;
            default: return null;
        }
    }

    @Override
    public int getValue() {
        return value;
    }
}
