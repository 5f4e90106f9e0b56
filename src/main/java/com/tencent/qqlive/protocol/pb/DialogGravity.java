/*
 * Wire-compatible enum with three constants numbered 0 to 2, converted to and from protobuf
 * numbers through getValue and fromValue.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum DialogGravity implements WireEnum {
    DIALOG_GRAVITY_NONE(0),

    DIALOG_GRAVITY_CENTER(1),

    DIALOG_GRAVITY_BOTTOM(2);

    public static final ProtoAdapter<DialogGravity> ADAPTER = ProtoAdapter.newEnumAdapter(DialogGravity.class);

    private final int value;

    DialogGravity(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }

    /**
     * Numbers other than 0, 1 and 2 give null, which the newEnumAdapter ADAPTER reports as
     * EnumConstantNotFoundException.
     */
    public static DialogGravity fromValue(int value) {
        switch (value) {
            case 0: return DIALOG_GRAVITY_NONE;
            case 1: return DIALOG_GRAVITY_CENTER;
            case 2: return DIALOG_GRAVITY_BOTTOM;
            default: return null;
        }
    }
}
