/*
 * Enumerates the keys that label extra module information in the protocol, pairing each constant
 * with the integer it carries on the wire. getValue turns a constant into its number and fromValue
 * turns a number back into a constant, so the two must stay in step whenever a constant is added.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum ModuleExtraInfoKey implements WireEnum {
    /**
     * Numbers fall into two ranges, 0 to 2 and 1001 to 1012, and no constant uses any number in
     * between.
     */
    MODULE_EXTRA_KEY_UNSPECIFIED(0),
    MODULE_EXTRA_INFO_KEY_DETAIL_MODULE_INFO(1),
    MODULE_EXTRA_INFO_KEY_LIVE_MODULE_LOCATION_INFO(2),
    MODULE_EXTRA_INFO_KEY_FLOAT_MODULE_INFO(1001),
    MODULE_EXTRA_INFO_KEY_DYNAMIC_MODULE_INFO(1002),
    MODULE_EXTRA_INFO_KEY_STATIC_MODULE_INFO(1003),
    MODULE_EXTRA_INFO_KEY_REFRESH_MODULE_INFO(1004),
    MODULE_EXTRA_INFO_KEY_EDITABLE_MODULE_INFO(1005),
    MODULE_EXTRA_INFO_KEY_REPLACE_MODULE_INFO(1006),
    MODULE_EXTRA_INFO_KEY_ALBUM_MODULE_TITLE_INFO(1007),
    MODULE_EXTRA_INFO_KEY_DETAIL_FLOAT_TYPE(1008),
    MODULE_EXTRA_INFO_KEY_DETAIL_FLOAT_CONFIG(1009),
    MODULE_EXTRA_INFO_KEY_MODULE_CATEGORY(1010),
    MODULE_EXTRA_INFO_KEY_DISPLAY_IN_PLAYER_MODULE_CONFIG(1011),
    MODULE_EXTRA_INFO_KEY_LOGIN_STATE_CHANGE_OPERATION(1012);

    /**
     * Messages that hold this enum use this adapter to read and write it as a varint number.
     */
    public static final ProtoAdapter<ModuleExtraInfoKey> ADAPTER = ProtoAdapter.newEnumAdapter(ModuleExtraInfoKey.class);

    private final int value;

    private ModuleExtraInfoKey(int value) {
        this.value = value;
    }

    /**
     * Checks 0, 1 and 2 first, then uses the switch for 1001 to 1012, so 1004 gives the refresh
     * key. Any other number, such as 3 or 1013, returns null rather than throwing, so callers must
     * handle null.
     */
    public static ModuleExtraInfoKey fromValue(int value) {
        if (value != 0) {
            if (value != 1) {
                if (value != 2) {
                    switch (value) {
                        case 1001:
                            return MODULE_EXTRA_INFO_KEY_FLOAT_MODULE_INFO;
                        case 1002:
                            return MODULE_EXTRA_INFO_KEY_DYNAMIC_MODULE_INFO;
                        case 1003:
                            return MODULE_EXTRA_INFO_KEY_STATIC_MODULE_INFO;
                        case 1004:
                            return MODULE_EXTRA_INFO_KEY_REFRESH_MODULE_INFO;
                        case 1005:
                            return MODULE_EXTRA_INFO_KEY_EDITABLE_MODULE_INFO;
                        case 1006:
                            return MODULE_EXTRA_INFO_KEY_REPLACE_MODULE_INFO;
                        case 1007:
                            return MODULE_EXTRA_INFO_KEY_ALBUM_MODULE_TITLE_INFO;
                        case 1008:
                            return MODULE_EXTRA_INFO_KEY_DETAIL_FLOAT_TYPE;
                        case 1009:
                            return MODULE_EXTRA_INFO_KEY_DETAIL_FLOAT_CONFIG;
                        case 1010:
                            return MODULE_EXTRA_INFO_KEY_MODULE_CATEGORY;
                        case 1011:
                            return MODULE_EXTRA_INFO_KEY_DISPLAY_IN_PLAYER_MODULE_CONFIG;
                        case 1012:
                            return MODULE_EXTRA_INFO_KEY_LOGIN_STATE_CHANGE_OPERATION;
                        // This branch catches unknown numbers, including the gap from 3 to 1000
                        // and any negative value.
                        default:
                            return null;
                    }
                }
                return MODULE_EXTRA_INFO_KEY_LIVE_MODULE_LOCATION_INFO;
            }
            return MODULE_EXTRA_INFO_KEY_DETAIL_MODULE_INFO;
        }
        return MODULE_EXTRA_KEY_UNSPECIFIED;
    }

    /**
     * Returns the wire number, which is not the ordinal: the fourth constant reports 1001, not 3.
     */
    public int getValue() {
        return this.value;
    }
}
