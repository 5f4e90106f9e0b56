/*
 * Enumerates keys for an operation map as a Wire protobuf enum, where each constant is tied to a
 * fixed protobuf number rather than to its declaration order. The numbers fall in two bands. The
 * ACTION keys use 0 to 18, and the button, bar, navigation and refresh keys use the hundreds from
 * 100 to 900. ADAPTER encodes a constant through getValue and decodes a number back through
 * fromValue, which yields null for any number that has no constant.
 */
package com.tencent.videolite.android.datamodel;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum OperationMapKey implements WireEnum {
    OPERATION_MAP_KEY_ACTION_WHOLE(0),
    OPERATION_MAP_KEY_ACTION_POSTER(1),
    OPERATION_MAP_KEY_ACTION_TITLE(2),
    OPERATION_MAP_KEY_ACTION_TAG(3),
    OPERATION_MAP_KEY_ACTION_POSTER_ATTACH_1(4),
    OPERATION_MAP_KEY_ACTION_POSTER_ATTACH_2(5),
    OPERATION_MAP_KEY_ACTION_MSG_BTN(6),
    OPERATION_MAP_KEY_ACTION_MORE_BTN(7),
    OPERATION_MAP_KEY_ACTION_HEAD_ICON(8),
    OPERATION_MAP_KEY_ACTION_NICKNAME(9),
    OPERATION_MAP_KEY_ACTION_EDIT_PROFILE(10),
    OPERATION_MAP_KEY_ACTION_BOTTOM_BAR(11),
    OPERATION_MAP_KEY_ACTION_REPORT(12),
    OPERATION_MAP_KEY_ACTION_VIPACTIVITY(13),
    OPERATION_MAP_KEY_ACTION_BUYTICKET(14),
    OPERATION_MAP_KEY_ACTION_POWER_BTN(15),
    OPERATION_MAP_KEY_ACTION_COMMENT_BTN(16),
    OPERATION_MAP_KEY_ACTION_LEFT(17),
    OPERATION_MAP_KEY_ACTION_RIGHT(18),
    /**
     * The numbering jumps from 18 to 100 here, so 19 through 99 map to no constant. From here on
     * the keys step by 100.
     */
    OPERATION_MAP_KEY_ATTENT_BUTTON(100),
    OPERATION_MAP_KEY_SHARE_BUTTON(200),
    OPERATION_MAP_KEY_PRAISE_BUTTON(300),
    OPERATION_MAP_KEY_FOLLOW_BUTTON(400),
    OPERATION_MAP_KEY_CHANGE_BAR(500),
    OPERATION_MAP_KEY_NAVIGATION(600),
    OPERATION_MAP_KEY_NAVIGATION_RIGHT_BUTTON(700),
    OPERATION_MAP_KEY_COMMENT_BUTTON(800),
    OPERATION_MAP_KEY_SECTION_TRIGGER_REFRESH(900);


    /**
     * Wire builds this adapter from the class: it writes getValue() and resolves numbers it reads
     * through fromValue. The numbers below, not the ordinals, are therefore the wire contract, and
     * renumbering a constant changes what already encoded data decodes to.
     */
    public static final ProtoAdapter<OperationMapKey> ADAPTER = ProtoAdapter.newEnumAdapter(OperationMapKey.class);

    /**
     * The protobuf number for the constant. For example, OPERATION_MAP_KEY_ATTENT_BUTTON has
     * ordinal 19 but value 100.
     */
    private final int value;

    private OperationMapKey(int value2) {
        this.value = value2;
    }

    /**
     * Maps a protobuf number back to its constant. The nine hundred-valued keys are tested first,
     * each failed inequality passing control one level deeper, and only a number that matches none
     * of them reaches the switch over 0 to 18. For example, 500 fails the tests for 100, 200, 300
     * and 400, matches at 500 and returns OPERATION_MAP_KEY_CHANGE_BAR. By contrast, 7 passes all
     * nine tests, and the switch then returns OPERATION_MAP_KEY_ACTION_MORE_BTN.
     */
    public static OperationMapKey fromValue(int value2) {
        if (value2 != 100) {
            if (value2 != 200) {
                if (value2 != 300) {
                    if (value2 != 400) {
                        if (value2 != 500) {
                            if (value2 != 600) {
                                if (value2 != 700) {
                                    if (value2 != 800) {
                                        if (value2 != 900) {
                                            switch (value2) {
                                                case 0:
                                                    return OPERATION_MAP_KEY_ACTION_WHOLE;
                                                case 1:
                                                    return OPERATION_MAP_KEY_ACTION_POSTER;
                                                case 2:
                                                    return OPERATION_MAP_KEY_ACTION_TITLE;
                                                case 3:
                                                    return OPERATION_MAP_KEY_ACTION_TAG;
                                                case 4:
                                                    return OPERATION_MAP_KEY_ACTION_POSTER_ATTACH_1;
                                                case 5:
                                                    return OPERATION_MAP_KEY_ACTION_POSTER_ATTACH_2;
                                                case 6:
                                                    return OPERATION_MAP_KEY_ACTION_MSG_BTN;
                                                case 7:
                                                    return OPERATION_MAP_KEY_ACTION_MORE_BTN;
                                                case 8:
                                                    return OPERATION_MAP_KEY_ACTION_HEAD_ICON;
                                                case 9:
                                                    return OPERATION_MAP_KEY_ACTION_NICKNAME;
                                                case 10:
                                                    return OPERATION_MAP_KEY_ACTION_EDIT_PROFILE;
                                                case 11:
                                                    return OPERATION_MAP_KEY_ACTION_BOTTOM_BAR;
                                                case 12:
                                                    return OPERATION_MAP_KEY_ACTION_REPORT;
                                                case 13:
                                                    return OPERATION_MAP_KEY_ACTION_VIPACTIVITY;
                                                case 14:
                                                    return OPERATION_MAP_KEY_ACTION_BUYTICKET;
                                                case 15:
                                                    return OPERATION_MAP_KEY_ACTION_POWER_BTN;
                                                case 16:
                                                    return OPERATION_MAP_KEY_ACTION_COMMENT_BTN;
                                                case 17:
                                                    return OPERATION_MAP_KEY_ACTION_LEFT;
                                                case 18:
                                                    return OPERATION_MAP_KEY_ACTION_RIGHT;
                                                // Every other number yields null, including
                                                // negatives, 19 to 99, and values such as 150 or
                                                // 1000, so callers must check the result before
                                                // using it.
                                                default:
                                                    return null;
                                            }
                                        } else {
                                            return OPERATION_MAP_KEY_SECTION_TRIGGER_REFRESH;
                                        }
                                    } else {
                                        return OPERATION_MAP_KEY_COMMENT_BUTTON;
                                    }
                                } else {
                                    return OPERATION_MAP_KEY_NAVIGATION_RIGHT_BUTTON;
                                }
                            } else {
                                return OPERATION_MAP_KEY_NAVIGATION;
                            }
                        } else {
                            return OPERATION_MAP_KEY_CHANGE_BAR;
                        }
                    } else {
                        return OPERATION_MAP_KEY_FOLLOW_BUTTON;
                    }
                } else {
                    return OPERATION_MAP_KEY_PRAISE_BUTTON;
                }
            } else {
                return OPERATION_MAP_KEY_SHARE_BUTTON;
            }
        } else {
            return OPERATION_MAP_KEY_ATTENT_BUTTON;
        }
    }

    /**
     * Required by WireEnum. It returns the assigned protobuf number, which can differ from
     * ordinal().
     */
    @Override
    public int getValue() {
        return this.value;
    }
}
