/*
 * An open-ended set of display modes carried as a protobuf enum through the Wire runtime; each
 * constant's wire number is fixed in its constructor argument, and ADAPTER reads and writes those
 * numbers.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum VGirlShowMode implements WireEnum {

    SHOW_MODE_DEFAULT(0),

    SHOW_MODE_BOTTOM_TIPS(1),

    /**
     * 底部图片
     */
    SHOW_MODE_BOTTOM_IMAGE(2),

    /**
     * 拉起H5
     */
    SHOW_MODE_H5(3);

    public static final ProtoAdapter<VGirlShowMode> ADAPTER = ProtoAdapter.newEnumAdapter(VGirlShowMode.class);

    private final int value;

    private VGirlShowMode(int value) {
        this.value = value;
    }

    /**
     * Return the constant for {@code value} or null.
     */
    public static VGirlShowMode fromValue(int value) {
        // Maps a wire number back to its constant, so a number with no case here, such as 4 or -1,
        // yields null instead of throwing.
        switch (value) {
            case 0: return SHOW_MODE_DEFAULT;
            case 1: return SHOW_MODE_BOTTOM_TIPS;
            case 2: return SHOW_MODE_BOTTOM_IMAGE;
            case 3: return SHOW_MODE_H5;
            default: return null;
        }
    }

    @Override
    public int getValue() {
        return value;
    }
}
