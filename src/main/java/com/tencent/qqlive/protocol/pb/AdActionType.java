/*
 * Maps the integer codes of ad action kinds to enum constants and back, for use in Wire messages.
 * Each constant stores its code, and getValue returns it when the enum is written. fromValue turns
 * a decoded code back into a constant.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum AdActionType implements WireEnum {
    /**
     * Codes must stay unique, and each one is repeated in fromValue, so a new constant also needs
     * a matching case there.
     */
    AD_ACTION_TYPE_UNKNOWN(0),

    AD_ACTION_TYPE_DOUBLE_LINK_OPEN_APP(1),

    AD_ACTION_TYPE_DOWNLOAD(2),

    AD_ACTION_TYPE_EXTERNAL_CMP(3),

    AD_ACTION_TYPE_NO_ACTION(4),

    AD_ACTION_TYPE_OPEN_APP(5),

    AD_ACTION_TYPE_OPEN_CANVAS(6),

    AD_ACTION_TYPE_OPEN_H5(7),

    AD_ACTION_TYPE_OPEN_HAP(8),

    AD_ACTION_TYPE_OPEN_INTELLIGENT_JUMP(9),

    AD_ACTION_TYPE_OPEN_JDH5(10),

    AD_ACTION_TYPE_OPEN_MINIPROGRAM(11),

    AD_ACTION_TYPE_OPEN_MINI_GAME(12),

    AD_ACTION_TYPE_OPEN_NATIVE_PAGE(13),

    AD_ACTION_TYPE_OPEN_WX(14),

    AD_ACTION_TYPE_OPEN_WX_NATIVE_PAGE(15),

    AD_ACTION_TYPE_VN(16),

    AD_ACTION_TYPE_UNIVERSAL_LINK(17);

    /**
     * This adapter is built by the Wire runtime from the enum class. Parent message adapters use
     * it to read and write this type as a varint.
     */
    public static final ProtoAdapter<AdActionType> ADAPTER = ProtoAdapter.newEnumAdapter(AdActionType.class);
    private final int value;

    AdActionType(int value) {
        this.value = value;
    }

    /**
     * Codes 0 to 17 map one-to-one to the constants in declaration order. Any other code, for
     * example 18 or -1, returns null, so callers must check for null.
     */
    public static AdActionType fromValue(int value) {
        switch (value) {
            case 0:
                return AD_ACTION_TYPE_UNKNOWN;
            case 1:
                return AD_ACTION_TYPE_DOUBLE_LINK_OPEN_APP;
            case 2:
                return AD_ACTION_TYPE_DOWNLOAD;
            case 3:
                return AD_ACTION_TYPE_EXTERNAL_CMP;
            case 4:
                return AD_ACTION_TYPE_NO_ACTION;
            case 5:
                return AD_ACTION_TYPE_OPEN_APP;
            case 6:
                return AD_ACTION_TYPE_OPEN_CANVAS;
            case 7:
                return AD_ACTION_TYPE_OPEN_H5;
            case 8:
                return AD_ACTION_TYPE_OPEN_HAP;
            case 9:
                return AD_ACTION_TYPE_OPEN_INTELLIGENT_JUMP;
            case 10:
                return AD_ACTION_TYPE_OPEN_JDH5;
            case 11:
                return AD_ACTION_TYPE_OPEN_MINIPROGRAM;
            case 12:
                return AD_ACTION_TYPE_OPEN_MINI_GAME;
            case 13:
                return AD_ACTION_TYPE_OPEN_NATIVE_PAGE;
            case 14:
                return AD_ACTION_TYPE_OPEN_WX;
            case 15:
                return AD_ACTION_TYPE_OPEN_WX_NATIVE_PAGE;
            case 16:
                return AD_ACTION_TYPE_VN;
            case 17:
                return AD_ACTION_TYPE_UNIVERSAL_LINK;
            default:
                return null;
        }
    }

    @Override
    public int getValue() {
        return this.value;
    }
}
