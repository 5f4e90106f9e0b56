/*
 * Wire enum of three appearance modes numbered 0 to 2; getValue returns the wire number and
 * fromValue reverses it.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum AppearanceMode implements WireEnum {
    APPEARANCE_MODE_TYPE_LIGHT(0),

    APPEARANCE_MODE_TYPE_DARK(1),

    APPEARANCE_MODE_TYPE_COMMENT_NUMBER(2);

    public static final ProtoAdapter<AppearanceMode> ADAPTER = ProtoAdapter.newEnumAdapter(AppearanceMode.class);

    private final int value;

    AppearanceMode(int value) {
        this.value = value;
    }

    /**
     * Return the constant for {@code value} or null.
     */
    public static AppearanceMode fromValue(int value) {
      switch (value) {
        case 0: return APPEARANCE_MODE_TYPE_LIGHT;
        case 1: return APPEARANCE_MODE_TYPE_DARK;
        case 2: return APPEARANCE_MODE_TYPE_COMMENT_NUMBER;
        // Any number outside 0 to 2 gives null rather than falling back to the light mode, so
        // callers must check for null before using the result.
        default: return null;
      }
    }

    @Override
    public int getValue() {
        return value;
    }
}
