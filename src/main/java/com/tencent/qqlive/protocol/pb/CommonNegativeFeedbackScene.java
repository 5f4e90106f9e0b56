/*
 * Defines a protobuf enum holding a single constant, COMMON_NEGATIVE_FEEDBACK_SCENE_UNSPECIFIED,
 * carried on the wire as the integer 0 through ADAPTER.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum CommonNegativeFeedbackScene implements WireEnum {
    COMMON_NEGATIVE_FEEDBACK_SCENE_UNSPECIFIED(0);

    public static final ProtoAdapter<CommonNegativeFeedbackScene> ADAPTER = ProtoAdapter.newEnumAdapter(CommonNegativeFeedbackScene.class);
    private final int value;

    CommonNegativeFeedbackScene(int value) {
        this.value = value;
    }

    /**
     * Reverses getValue for 0 only; any other input, for example 2 or -1, gives null rather than
     * an exception, so results need a null check.
     */
    public static CommonNegativeFeedbackScene fromValue(int value) {
        switch (value) {
            case 0:
                return COMMON_NEGATIVE_FEEDBACK_SCENE_UNSPECIFIED;
            default:
                return null;
        }
    }

    @Override
    public int getValue() {
        return this.value;
    }
}
