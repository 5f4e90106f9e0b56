/*
 * Lists the wire numbers 0 to 7 for the functions that can be banned for a creator, and maps
 * between constants and numbers. CreatorAccountInfo decodes its banned_function_list through
 * ADAPTER.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum CreatorBannedFunction implements WireEnum {
    CREATOR_BANNED_FUNCTION_UNSPECIFIED(0),
    CREATOR_BANNED_FUNCTION_PUBLISH(1),
    CREATOR_BANNED_FUNCTION_LIVE(2),
    CREATOR_BANNED_FUNCTION_VIDEO_OFF(3),
    CREATOR_BANNED_FUNCTION_COMMENT(4),
    CREATOR_BANNED_FUNCTION_SEARCH(5),
    CREATOR_BANNED_FUNCTION_BASIC_INFO(6),
    CREATOR_BANNED_FUNCTION_CREATOR_CENTER(7);

    /**
     * When a number outside 0 to 7 arrives, CreatorAccountInfo's decoder catches this adapter's
     * EnumConstantNotFoundException and keeps the raw number as an unknown field.
     */
    public static final ProtoAdapter<CreatorBannedFunction> ADAPTER = ProtoAdapter.newEnumAdapter(CreatorBannedFunction.class);

    private final int value;

    CreatorBannedFunction(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }

    /**
     * Returns null for any number other than 0 to 7, rather than throwing.
     */
    public static CreatorBannedFunction fromValue(int value) {
        switch (value) {
            case 0: return CREATOR_BANNED_FUNCTION_UNSPECIFIED;
            case 1: return CREATOR_BANNED_FUNCTION_PUBLISH;
            case 2: return CREATOR_BANNED_FUNCTION_LIVE;
            case 3: return CREATOR_BANNED_FUNCTION_VIDEO_OFF;
            case 4: return CREATOR_BANNED_FUNCTION_COMMENT;
            case 5: return CREATOR_BANNED_FUNCTION_SEARCH;
            case 6: return CREATOR_BANNED_FUNCTION_BASIC_INFO;
            case 7: return CREATOR_BANNED_FUNCTION_CREATOR_CENTER;
            default: return null;
        }
    }
}
