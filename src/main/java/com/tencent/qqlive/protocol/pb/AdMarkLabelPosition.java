/*
 * Wire enum for the corner where a label sits, numbered 0 to 4 with 0 for unknown. The number
 * given to each constant is what ADAPTER writes and reads.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum AdMarkLabelPosition implements WireEnum {
    AD_MARK_LABEL_POSITION_UNKNOWN(0),
    AD_MARK_LABEL_POSITION_LEFT_TOP(1),
    AD_MARK_LABEL_POSITION_RIGHT_TOP(2),
    AD_MARK_LABEL_POSITION_LEFT_BOTTOM(3),
    AD_MARK_LABEL_POSITION_RIGHT_BOTTOM(4);
    
    public static final ProtoAdapter<AdMarkLabelPosition> ADAPTER = ProtoAdapter.newEnumAdapter(AdMarkLabelPosition.class);
    private final int value;

    private AdMarkLabelPosition(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return this.value;
    }

    /**
     * Maps a wire number back to its constant. Any number outside 0 to 4, such as 5 or -1, gives
     * null rather than an exception.
     */
    public static AdMarkLabelPosition fromValue(int value) {
        switch (value) {
            case 0:
                return AD_MARK_LABEL_POSITION_UNKNOWN;
            case 1:
                return AD_MARK_LABEL_POSITION_LEFT_TOP;
            case 2:
                return AD_MARK_LABEL_POSITION_RIGHT_TOP;
            case 3:
                return AD_MARK_LABEL_POSITION_LEFT_BOTTOM;
            case 4:
                return AD_MARK_LABEL_POSITION_RIGHT_BOTTOM;
            default:
                return null;
        }
    }
}
