/*
 * Wire enum whose two constants each carry a protobuf number; ADAPTER converts between those
 * numbers and the constants.
 */
package com.tencent.videolite.android.datamodel;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum ModuleExtraInfoKey implements WireEnum {
    MODULE_EXTRA_KEY_UNSPECIFIED(0),
    MODULE_EXTRA_INFO_KEY_DETAIL_MODULE_INFO(1);

    public static final ProtoAdapter<ModuleExtraInfoKey> ADAPTER = ProtoAdapter.newEnumAdapter(ModuleExtraInfoKey.class);
    private final int value;

    private ModuleExtraInfoKey(int value) {
        this.value = value;
    }

    /**
     * Maps a wire number back to its constant; any number other than 0 or 1 yields null, so
     * callers must check.
     */
    public static ModuleExtraInfoKey fromValue(int value) {
        switch (value) {
            case 0:
                return MODULE_EXTRA_KEY_UNSPECIFIED;
            case 1:
                return MODULE_EXTRA_INFO_KEY_DETAIL_MODULE_INFO;
            default:
                return null;
        }
    }

    @Override
    public int getValue() {
        return this.value;
    }
}
