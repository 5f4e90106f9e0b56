/*
 * Maps the integer codes used on the wire for user-center block styles to enum constants and back.
 * Each constant stores its code, and getValue returns it. fromValue inverts that mapping through a
 * switch nested by code band. ADAPTER is Wire's generic enum adapter built from this class: it
 * writes getValue when encoding and looks constants up through fromValue when reading. Adding a
 * constant therefore needs both a new entry here and a matching case in fromValue.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

/**
 * @desc 用户中心样式块的id
 */
public enum UserCenterBlockStyleType implements WireEnum {
    /**
     * Codes are not contiguous. They fall into three bands, 0 to 7, 100 to 104 and 200 to 218, and
     * no constant sits in the gaps between the bands.
     */
    USER_CENTER_BLOCK_STYLE_TYPE_UNSPECIFIED(0),
    USER_CENTER_BLOCK_STYLE_TYPE_PLACEHOLDER(1),
    USER_CENTER_BLOCK_STYLE_TYPE_AVATAR(2),
    USER_CENTER_BLOCK_STYLE_TYPE_USER_NAME(3),
    USER_CENTER_BLOCK_STYLE_TYPE_USER_LOGIN_TYPE(4),
    USER_CENTER_BLOCK_STYLE_TYPE_USER_VIP_LEVEL(5),
    USER_CENTER_BLOCK_STYLE_TYPE_USER_RELATION(6),
    USER_CENTER_BLOCK_STYLE_TYPE_USER_HEAD_SIDE_ENTRANCE(7),
    USER_CENTER_BLOCK_STYLE_TYPE_TITLE_BAR(100),
    USER_CENTER_BLOCK_STYLE_TYPE_TOP_BAR_BUTTON(101),
    USER_CENTER_BLOCK_STYLE_TYPE_EDITABLE_TITLE_BAR(102),
    USER_CENTER_BLOCK_STYLE_TYPE_MANAGE_TITLE_BAR(103),
    USER_CENTER_BLOCK_STYLE_TYPE_TOP_BAR_TEEN_BUTTON(104),
    /**
     * Start of the third band. The innermost switch of fromValue covers 200 through 218 with no
     * gaps.
     */
    USER_CENTER_BLOCK_STYLE_TYPE_POSTER(200),
    USER_CENTER_BLOCK_STYLE_TYPE_VIP_ITEM(201),
    USER_CENTER_BLOCK_STYLE_TYPE_FUNCTION_ICON_BOX(202),
    USER_CENTER_BLOCK_STYLE_TYPE_FUNCTION_SQUARE(203),
    USER_CENTER_BLOCK_STYLE_TYPE_VIP_FULL_ITEM(204),
    USER_CENTER_BLOCK_STYLE_TYPE_WATCH_HISTORY_MORE(205),
    USER_CENTER_BLOCK_STYLE_TYPE_DOWNLOAD_LOCAL_VIDEO(206),
    USER_CENTER_BLOCK_STYLE_TYPE_DOWNLOAD_LOADING_VIDEO(207),
    USER_CENTER_BLOCK_STYLE_TYPE_DOWNLOAD_ALBUM(208),
    USER_CENTER_BLOCK_STYLE_TYPE_DOWNLOAD_POSTER(209),
    USER_CENTER_BLOCK_STYLE_TYPE_HISTORY_POSTER(210),
    USER_CENTER_BLOCK_STYLE_TYPE_DOWNLOAD_APP(211),
    USER_CENTER_BLOCK_STYLE_TYPE_DOWNLOAD_BOOK(212),
    USER_CENTER_BLOCK_STYLE_TYPE_HISTORY_BOOK(213),
    USER_CENTER_BLOCK_STYLE_TYPE_HEAD_POSTER(214),
    USER_CENTER_BLOCK_STYLE_TYPE_TOPIC_LABEL(215),
    USER_CENTER_BLOCK_STYLE_TYPE_BANNED(216),
    USER_CENTER_BLOCK_STYLE_TYPE_SCREEN_AVERAGE_VIP_ITEM(217),
    USER_CENTER_BLOCK_STYLE_TYPE_CREATOR_TITLE(218);

    /**
     * Built reflectively from this enum class. Decoding an integer goes through fromValue, so a
     * code for which fromValue returns null cannot be turned into a constant.
     */
    public static final ProtoAdapter<UserCenterBlockStyleType> ADAPTER = ProtoAdapter.newEnumAdapter(UserCenterBlockStyleType.class);

    /**
     * Wire code of the constant. It is fixed at construction and returned unchanged by getValue.
     */
    private final int value;

    private UserCenterBlockStyleType(int value) {
        this.value = value;
    }

    /**
     * Returns the constant whose code equals value, or null when none does. The outer switch
     * handles 0 to 7 and passes everything else to the next level. For example, 203 misses the
     * first two switches and returns USER_CENTER_BLOCK_STYLE_TYPE_FUNCTION_SQUARE, while 8, 105,
     * 150 or a negative number reach the innermost default and give null.
     */
    public static UserCenterBlockStyleType fromValue(int value) {
        switch(value) {
            case 0:
                return USER_CENTER_BLOCK_STYLE_TYPE_UNSPECIFIED;
            case 1:
                return USER_CENTER_BLOCK_STYLE_TYPE_PLACEHOLDER;
            case 2:
                return USER_CENTER_BLOCK_STYLE_TYPE_AVATAR;
            case 3:
                return USER_CENTER_BLOCK_STYLE_TYPE_USER_NAME;
            case 4:
                return USER_CENTER_BLOCK_STYLE_TYPE_USER_LOGIN_TYPE;
            case 5:
                return USER_CENTER_BLOCK_STYLE_TYPE_USER_VIP_LEVEL;
            case 6:
                return USER_CENTER_BLOCK_STYLE_TYPE_USER_RELATION;
            case 7:
                return USER_CENTER_BLOCK_STYLE_TYPE_USER_HEAD_SIDE_ENTRANCE;
            default:
                // Second band, 100 to 104. Any other code falls through to the 200 band.
                switch(value) {
                    case 100:
                        return USER_CENTER_BLOCK_STYLE_TYPE_TITLE_BAR;
                    case 101:
                        return USER_CENTER_BLOCK_STYLE_TYPE_TOP_BAR_BUTTON;
                    case 102:
                        return USER_CENTER_BLOCK_STYLE_TYPE_EDITABLE_TITLE_BAR;
                    case 103:
                        return USER_CENTER_BLOCK_STYLE_TYPE_MANAGE_TITLE_BAR;
                    case 104:
                        return USER_CENTER_BLOCK_STYLE_TYPE_TOP_BAR_TEEN_BUTTON;
                    default:
                        switch(value) {
                            case 200:
                                return USER_CENTER_BLOCK_STYLE_TYPE_POSTER;
                            case 201:
                                return USER_CENTER_BLOCK_STYLE_TYPE_VIP_ITEM;
                            case 202:
                                return USER_CENTER_BLOCK_STYLE_TYPE_FUNCTION_ICON_BOX;
                            case 203:
                                return USER_CENTER_BLOCK_STYLE_TYPE_FUNCTION_SQUARE;
                            case 204:
                                return USER_CENTER_BLOCK_STYLE_TYPE_VIP_FULL_ITEM;
                            case 205:
                                return USER_CENTER_BLOCK_STYLE_TYPE_WATCH_HISTORY_MORE;
                            case 206:
                                return USER_CENTER_BLOCK_STYLE_TYPE_DOWNLOAD_LOCAL_VIDEO;
                            case 207:
                                return USER_CENTER_BLOCK_STYLE_TYPE_DOWNLOAD_LOADING_VIDEO;
                            case 208:
                                return USER_CENTER_BLOCK_STYLE_TYPE_DOWNLOAD_ALBUM;
                            case 209:
                                return USER_CENTER_BLOCK_STYLE_TYPE_DOWNLOAD_POSTER;
                            case 210:
                                return USER_CENTER_BLOCK_STYLE_TYPE_HISTORY_POSTER;
                            case 211:
                                return USER_CENTER_BLOCK_STYLE_TYPE_DOWNLOAD_APP;
                            case 212:
                                return USER_CENTER_BLOCK_STYLE_TYPE_DOWNLOAD_BOOK;
                            case 213:
                                return USER_CENTER_BLOCK_STYLE_TYPE_HISTORY_BOOK;
                            case 214:
                                return USER_CENTER_BLOCK_STYLE_TYPE_HEAD_POSTER;
                            case 215:
                                return USER_CENTER_BLOCK_STYLE_TYPE_TOPIC_LABEL;
                            case 216:
                                return USER_CENTER_BLOCK_STYLE_TYPE_BANNED;
                            case 217:
                                return USER_CENTER_BLOCK_STYLE_TYPE_SCREEN_AVERAGE_VIP_ITEM;
                            case 218:
                                return USER_CENTER_BLOCK_STYLE_TYPE_CREATOR_TITLE;
                            default:
                                // Returns null rather than throwing, so callers must check the
                                // result before using it.
                                return null;
                        }
                }
        }
    }

    @Override
    public int getValue() {
        // Inverse of fromValue for every constant: fromValue(c.getValue()) returns c.
        return value;
    }
}
