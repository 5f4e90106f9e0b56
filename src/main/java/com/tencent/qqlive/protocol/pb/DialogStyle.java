/*
 * Wire enum for dialog styles, whose wire numbers are 0 to 2; ADAPTER serializes it through
 * getValue. fromValue turns a number back into a constant and returns null for any number outside
 * 0 to 2, for example 3.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

/**
 * 弹框样式定义
 */
public enum DialogStyle implements WireEnum {
    /**
     * 不弹框
     */
    DIALOG_STYLE_NONE(0),

    DIALOG_STYLE_COMM(1),

    DIALOG_STYLE_LIST(2);

    public static final ProtoAdapter<DialogStyle> ADAPTER = ProtoAdapter.newEnumAdapter(DialogStyle.class);

    private final int value;

    DialogStyle(int value) {
        this.value = value;
    }

    /**
     * Return the constant for {@code value} or null.
     */
    public static DialogStyle fromValue(int value) {
        switch(value) {
            case 0: return DIALOG_STYLE_NONE;
            case 1: return DIALOG_STYLE_COMM;
            case 2: return DIALOG_STYLE_LIST;
            default: return null;
        }
    }

    @Override
    public int getValue() {
        return value;
    }
}
