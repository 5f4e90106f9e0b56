/*
 * Lists operation types as a Wire protobuf enum whose constants carry the numbers 0 to 18, with 7
 * left unassigned. ADAPTER writes getValue() and reads a number back through fromValue, which
 * gives null for any number without a constant.
 */
package com.tencent.videolite.android.datamodel;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum OperationType implements WireEnum {
    OPERATION_TYPE_ACTION(0),
    OPERATION_TYPE_ATTENT(1),
    OPERATION_TYPE_SHARE(2),
    OPERATION_TYPE_PRAISE(3),
    OPERATION_TYPE_DOWNLOAD(4),
    OPERATION_TYPE_FEEDBACK(5),
    OPERATION_TYPE_PLAY_VIDEO(6),
    /**
     * The numbering skips 7, so the constant after OPERATION_TYPE_PLAY_VIDEO(6) is 8, and from
     * here on the ordinal is one less than the value.
     */
    OPERATION_TYPE_SCROLL_LIST(8),
    OPERATION_TYPE_CHANGE_SECTION(9),
    OPERATION_TYPE_EXTRA_BLOCK_LIST(10),
    OPERATION_TYPE_REPORT(11),
    OPERATION_TYPE_FOLLOW(12),
    OPERATION_TYPE_SCHEME_ACTION(13),
    OPERATION_TYPE_TRANSITION_IMAGE_PREVIEW(14),
    OPERATION_TYPE_EMPTY(15),
    OPERATION_TYPE_COMMENT(16),
    OPERATION_TYPE_REFRESH_SECTION(17),
    OPERATION_TYPE_SEARCH(18);

    public static final ProtoAdapter<OperationType> ADAPTER = ProtoAdapter.newEnumAdapter(OperationType.class);

    private final int value;

    private OperationType(int value2) {
        this.value = value2;
    }

    /**
     * Resolves a protobuf number in two stages. The outer switch covers 0 to 6, and its default
     * hands every other number to an inner switch that covers 8 to 18. For example, 12 misses
     * every outer case, and the inner switch returns OPERATION_TYPE_FOLLOW.
     */
    public static OperationType fromValue(int value2) {
        switch (value2) {
            case 0:
                return OPERATION_TYPE_ACTION;
            case 1:
                return OPERATION_TYPE_ATTENT;
            case 2:
                return OPERATION_TYPE_SHARE;
            case 3:
                return OPERATION_TYPE_PRAISE;
            case 4:
                return OPERATION_TYPE_DOWNLOAD;
            case 5:
                return OPERATION_TYPE_FEEDBACK;
            case 6:
                return OPERATION_TYPE_PLAY_VIDEO;
            default:
                switch (value2) {
                    case 8:
                        return OPERATION_TYPE_SCROLL_LIST;
                    case 9:
                        return OPERATION_TYPE_CHANGE_SECTION;
                    case 10:
                        return OPERATION_TYPE_EXTRA_BLOCK_LIST;
                    case 11:
                        return OPERATION_TYPE_REPORT;
                    case 12:
                        return OPERATION_TYPE_FOLLOW;
                    case 13:
                        return OPERATION_TYPE_SCHEME_ACTION;
                    case 14:
                        return OPERATION_TYPE_TRANSITION_IMAGE_PREVIEW;
                    case 15:
                        return OPERATION_TYPE_EMPTY;
                    case 16:
                        return OPERATION_TYPE_COMMENT;
                    case 17:
                        return OPERATION_TYPE_REFRESH_SECTION;
                    case 18:
                        return OPERATION_TYPE_SEARCH;
                    // Reached by 7, by negatives and by anything above 18. For example, 7 falls
                    // through both switches, so callers must check for the null result.
                    default:
                        return null;
                }
        }
    }

    /**
     * Returns the assigned number. From OPERATION_TYPE_SCROLL_LIST onward it differs from
     * ordinal(), since that constant has ordinal 7 but value 8.
     */
    @Override
    public int getValue() {
        return this.value;
    }
}
