/*
 * Wire enum for dialog types, whose wire numbers are 0 to 4, with 0 as the unspecified default.
 * getValue gives the number that ADAPTER writes, and fromValue maps a number back to a constant.
 * Any number outside 0 to 4, such as 5 or -1, gives null, so callers must handle that case.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

/**
 * 弹框类型
 */
public enum DialogType implements WireEnum {
    /**
     * 未指定
     */
    DIALOG_TYPE_UNSPECIFIED(0),

    DIALOG_TYPE_YOUNGER(1),

    DIALOG_TYPE_TEST_FLIGHT(2),

    /**
     * 用户增长
     */
    DIALOG_TYPE_USER_GROWTH(3),

    DIALOG_TYPE_DRUMSTICK(4);

    public static final ProtoAdapter<DialogType> ADAPTER = ProtoAdapter.newEnumAdapter(DialogType.class);

    private final int value;

    DialogType(int value) {
        this.value = value;
    }

    /**
     * Return the constant for {@code value} or null.
     */
    public static DialogType fromValue(int value) {
        switch(value) {
            case 0: return DIALOG_TYPE_UNSPECIFIED;
            case 1: return DIALOG_TYPE_YOUNGER;
            case 2: return DIALOG_TYPE_TEST_FLIGHT;
            case 3: return DIALOG_TYPE_USER_GROWTH;
            case 4: return DIALOG_TYPE_DRUMSTICK;
            default: return null;
        }
    }

    @Override
    public int getValue() {
        return value;
    }
}
