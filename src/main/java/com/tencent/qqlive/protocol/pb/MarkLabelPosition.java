/*
 * Lists four corner positions for a mark label, each tied to the integer that stands for it on the
 * wire, plus an adapter for encoding the enum inside protobuf messages.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum MarkLabelPosition implements WireEnum {
    MARK_LABEL_POSITION_LEFT_BOTTOM(0),

    MARK_LABEL_POSITION_LEFT_TOP(1),

    MARK_LABEL_POSITION_RIGHT_BOTTOM(2),

    MARK_LABEL_POSITION_RIGHT_TOP(3);

    public static final ProtoAdapter<MarkLabelPosition> ADAPTER = ProtoAdapter.newEnumAdapter(MarkLabelPosition.class);
    private final int value;

    MarkLabelPosition(int value) {
        this.value = value;
    }

    /**
     * Maps a wire integer back to its constant; any number outside 0 to 3, such as 4, yields null,
     * which callers have to handle.
     */
    public static MarkLabelPosition fromValue(int value) {
        switch (value) {
            case 0:
                return MARK_LABEL_POSITION_LEFT_BOTTOM;
            case 1:
                return MARK_LABEL_POSITION_LEFT_TOP;
            case 2:
                return MARK_LABEL_POSITION_RIGHT_BOTTOM;
            case 3:
                return MARK_LABEL_POSITION_RIGHT_TOP;
            default:
                return null;
        }
    }

    @Override
    public int getValue() {
        return this.value;
    }
}
