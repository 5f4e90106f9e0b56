/*
 * Lists the four tab kinds with their protobuf numbers 0 to 3 and maps between constants and
 * numbers for the Wire enum adapter.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum PugcLearningPlanTabType implements WireEnum {
    PUGC_LEARNING_PLAN_TAB_TYPE_UNKNOWN(0),

    PUGC_LEARNING_PLAN_TAB_TYPE_WEB(1),

    PUGC_LEARNING_PLAN_TAB_TYPE_UN(2),

    PUGC_LEARNING_PLAN_TAB_TYPE_UN_HISTORY(3);

    public static final ProtoAdapter<PugcLearningPlanTabType> ADAPTER = ProtoAdapter.newEnumAdapter(PugcLearningPlanTabType.class);

    private final int value;

    PugcLearningPlanTabType(int value) {
        this.value = value;
    }

    /**
     * Return the constant for {@code value} or null.
     */
    public static PugcLearningPlanTabType fromValue(int value) {
        // Any other number, such as 9, returns null; the adapter then raises
        // EnumConstantNotFoundException, which PugcLearningPlanTabInfo's decoder catches.
        switch (value) {
            case 0: return PUGC_LEARNING_PLAN_TAB_TYPE_UNKNOWN;
            case 1: return PUGC_LEARNING_PLAN_TAB_TYPE_WEB;
            case 2: return PUGC_LEARNING_PLAN_TAB_TYPE_UN;
            case 3: return PUGC_LEARNING_PLAN_TAB_TYPE_UN_HISTORY;
            default: return null;
        }
    }

    @Override
    public int getValue() {
        // The encoded number comes from the constructor argument, not ordinal(), so declaration
        // order does not affect the wire.
        return value;
    }
}
