/*
 * Lists twelve tool-button kinds, each tied to a fixed wire number from 0 to 11, with a Wire
 * adapter for reading and writing them and a switch that turns a number back into its constant.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum DetailToolBtnType implements WireEnum {
    DETAIL_TOOL_BTN_TYPE_HOLDER(0),
    DETAIL_TOOL_BTN_TYPE_PRAISE(1),
    DETAIL_TOOL_BTN_TYPE_DISLIKE(2),
    DETAIL_TOOL_BTN_TYPE_POWER(3),
    DETAIL_TOOL_BTN_TYPE_SHARE(4),
    DETAIL_TOOL_BTN_TYPE_COMMENT(5),
    DETAIL_TOOL_BTN_TYPE_ATTENT(6),
    DETAIL_TOOL_BTN_TYPE_DOWNLOAD(7),
    DETAIL_TOOL_BTN_TYPE_VIDEO_CARD(8),
    DETAIL_TOOL_BTN_TYPE_ALBUM(9),
    DETAIL_TOOL_BTN_TYPE_DRUMSTICK(10),
    DETAIL_TOOL_BTN_TYPE_LEARNING_PLAN(11);

    public static final ProtoAdapter<DetailToolBtnType> ADAPTER = ProtoAdapter.newEnumAdapter(DetailToolBtnType.class);
    /**
     * The wire number given in the constructor, which getValue returns when encoding; changing one
     * would misread data already written with the old number.
     */
    private final int value;

    private DetailToolBtnType(int value) {
        this.value = value;
    }

    /**
     * Reverse of getValue: each case must match the number passed to that constant's constructor,
     * or decoding would pick the wrong constant.
     */
    public static DetailToolBtnType fromValue(int value) {
        switch (value) {
            case 0: {
                return DETAIL_TOOL_BTN_TYPE_HOLDER;
            }
            case 1: {
                return DETAIL_TOOL_BTN_TYPE_PRAISE;
            }
            case 2: {
                return DETAIL_TOOL_BTN_TYPE_DISLIKE;
            }
            case 3: {
                return DETAIL_TOOL_BTN_TYPE_POWER;
            }
            case 4: {
                return DETAIL_TOOL_BTN_TYPE_SHARE;
            }
            case 5: {
                return DETAIL_TOOL_BTN_TYPE_COMMENT;
            }
            case 6: {
                return DETAIL_TOOL_BTN_TYPE_ATTENT;
            }
            case 7: {
                return DETAIL_TOOL_BTN_TYPE_DOWNLOAD;
            }
            case 8: {
                return DETAIL_TOOL_BTN_TYPE_VIDEO_CARD;
            }
            case 9: {
                return DETAIL_TOOL_BTN_TYPE_ALBUM;
            }
            case 10: {
                return DETAIL_TOOL_BTN_TYPE_DRUMSTICK;
            }
            case 11: {
                return DETAIL_TOOL_BTN_TYPE_LEARNING_PLAN;
            }
            // Any number outside 0 to 11, for example 12 or -1, maps to null instead of throwing,
            // so callers must check the result.
            default: {
                return null;
            }
        }
    }

    @Override
    public int getValue() {
        return this.value;
    }
}
