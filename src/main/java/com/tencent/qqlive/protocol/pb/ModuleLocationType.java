/*
 * Lists where a module may be placed, and each constant carries its wire number. fromValue and
 * getValue convert between numbers and constants for the adapter.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum ModuleLocationType implements WireEnum {
    MODULE_LOCATION_TYPE_UNSPECIFIED(0),
    MODULE_LOCATION_TYPE_NONE(1),
    MODULE_LOCATION_TYPE_LEFT(2),
    MODULE_LOCATION_TYPE_RIGHT(3);

    public static final ProtoAdapter<ModuleLocationType> ADAPTER = ProtoAdapter.newEnumAdapter(ModuleLocationType.class);

    private final int value;

    private ModuleLocationType(int value) {
        this.value = value;
    }

    /**
     * Numbers 0 to 3 map to the constants in declaration order, so 2 gives LEFT. Any other number,
     * negative ones included, returns null.
     */
    public static ModuleLocationType fromValue(int value) {
        if (value == 0) {
            return MODULE_LOCATION_TYPE_UNSPECIFIED;
        }
        if (value == 1) {
            return MODULE_LOCATION_TYPE_NONE;
        }
        if (value == 2) {
            return MODULE_LOCATION_TYPE_LEFT;
        }
        if (value != 3) {
            return null;
        }
        return MODULE_LOCATION_TYPE_RIGHT;
    }

    public int getValue() {
        return this.value;
    }
}
