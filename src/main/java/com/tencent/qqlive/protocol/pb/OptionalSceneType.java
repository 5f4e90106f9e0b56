/*
 * Maps three scene kinds to the protobuf wire numbers 0, 1 and 2 for use with Wire. fromValue
 * tests the numbers in turn and returns null for any other number, such as 3 or -1. getValue
 * returns the number given to each constant.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum OptionalSceneType implements WireEnum {
    OPTIONAL_SCENE_TYPE_UNKNOWN(0),
    OPTIONAL_SCENE_TYPE_IMAGE(1),
    OPTIONAL_SCENE_TYPE_WIDGET(2);

    public static final ProtoAdapter<OptionalSceneType> ADAPTER = ProtoAdapter.newEnumAdapter(OptionalSceneType.class);
    private final int value;

    OptionalSceneType(int value) {
        this.value = value;
    }

    public static OptionalSceneType fromValue(int value) {
        if (value == 0) {
            return OPTIONAL_SCENE_TYPE_UNKNOWN;
        }
        if (value == 1) {
            return OPTIONAL_SCENE_TYPE_IMAGE;
        }
        if (value != 2) {
            return null;
        }
        return OPTIONAL_SCENE_TYPE_WIDGET;
    }

    public int getValue() {
        return this.value;
    }
}
