/*
 * Enumerates bubble styles for Wire, with a single constant valued 0, and maps wire integers to
 * constants through fromValue and back again through getValue.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum BubbleStyle implements WireEnum {
    BUBBLE_STYLE_UNSPECIFIED(0);

    public static final ProtoAdapter<BubbleStyle> ADAPTER = ProtoAdapter.newEnumAdapter(BubbleStyle.class);
    private final int value;

    BubbleStyle(int value) {
        this.value = value;
    }

    /**
     * Returns null for any number other than 0, so callers must handle values they do not know.
     */
    public static BubbleStyle fromValue(int value) {
        switch (value) {
            case 0:
                return BUBBLE_STYLE_UNSPECIFIED;
            default:
                return null;
        }
    }

    @Override
    public int getValue() {
        return this.value;
    }
}
