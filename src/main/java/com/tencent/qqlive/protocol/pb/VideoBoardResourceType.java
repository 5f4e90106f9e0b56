/*
 * Maps the integer wire codes 0 to 5 to six enum constants and back, with ADAPTER handling them in
 * protobuf. getValue returns each constant's code, and fromValue reverses it. For example, 4 gives
 * the fifth constant, and any other number, such as 6, gives null.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum VideoBoardResourceType implements WireEnum {
    VIDEO_BOARD_RESOURCE_UNKNOWN(0),
    VIDEO_BOARD_RESOURCE_INS_BANNER(1),
    VIDEO_BOARD_RESOURCE_END_MASK(2),
    VIDEO_BOARD_RESOURCE_PR_PULL(3),
    VIDEO_BOARD_RESOURCE_NEW_POSTER(4),
    VIDEO_BOARD_RESOURCE_NEW_BAR(5);

    public static final ProtoAdapter<VideoBoardResourceType> ADAPTER = ProtoAdapter.newEnumAdapter(VideoBoardResourceType.class);
    private final int value;

    private VideoBoardResourceType(int value) {
        this.value = value;
    }

    public static VideoBoardResourceType fromValue(int value) {
        switch (value) {
            case 0:
                return VIDEO_BOARD_RESOURCE_UNKNOWN;
            case 1:
                return VIDEO_BOARD_RESOURCE_INS_BANNER;
            case 2:
                return VIDEO_BOARD_RESOURCE_END_MASK;
            case 3:
                return VIDEO_BOARD_RESOURCE_PR_PULL;
            case 4:
                return VIDEO_BOARD_RESOURCE_NEW_POSTER;
            case 5:
                return VIDEO_BOARD_RESOURCE_NEW_BAR;
            default:
                // Null marks a code outside 0 to 5, which callers must check for.
                return null;
        }
    }

    public int getValue() {
        return this.value;
    }
}
