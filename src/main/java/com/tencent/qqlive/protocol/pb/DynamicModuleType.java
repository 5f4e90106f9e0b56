/*
 * Maps the module-type numbers used on the wire to enum constants and back, through getValue() and
 * fromValue(). The numbers are 0 through 9 followed by a jump to 1001. fromValue returns null for
 * any other number, and the Wire enum adapter turns that into the exception that
 * DynamicModuleExtraInfo.decode catches.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum DynamicModuleType implements WireEnum {
    DYNAMIC_MODULE_TYPE_UNSPECIFIED(0),

    DYNAMIC_MODULE_TYPE_USER_CENTER_WATCH_HISTORY(1),

    DYNAMIC_MODULE_TYPE_USER_CENTER_MY_DOWNLOAD(2),

    DYNAMIC_MODULE_TYPE_USER_CENTER_SETTING(3),

    DYNAMIC_MODULE_TYPE_USER_CENTER_INFOS(4),

    DYNAMIC_MODULE_TYPE_USER_CENTER_RELATION_PROPERTY(5),

    DYNAMIC_MODULE_TYPE_USER_CENTER_VIP_LIST(6),

    DYNAMIC_MODULE_TYPE_USER_CENTER_CREATION(7),

    DYNAMIC_MODULE_TYPE_USER_CENTER_COMMON(8),

    DYNAMIC_MODULE_TYPE_USER_CENTER_WELFARE(9),

    /**
     * The number, not the ordinal, is what goes on the wire: this constant's ordinal is 10, but it
     * encodes as 1001.
     */
    DYNAMIC_MODULE_TYPE_DETAIL_CP_CUSTOM_COLLECTION(1001);

    /**
     * Built from this enum class by Wire. It writes each constant as its getValue() number.
     */
    public static final ProtoAdapter<DynamicModuleType> ADAPTER = ProtoAdapter.newEnumAdapter(DynamicModuleType.class);

    private final int value;

    private DynamicModuleType(int value) {
        this.value = value;
    }

    /**
     * Return the constant for {@code value} or null.
     */
    public static DynamicModuleType fromValue(int value) {
        // Each case must agree with the constructor argument of the matching constant. A number
        // with no case, such as 10 or -1, falls to default.
        switch (value) {
            case 0: return DYNAMIC_MODULE_TYPE_UNSPECIFIED;
            case 1: return DYNAMIC_MODULE_TYPE_USER_CENTER_WATCH_HISTORY;
            case 2: return DYNAMIC_MODULE_TYPE_USER_CENTER_MY_DOWNLOAD;
            case 3: return DYNAMIC_MODULE_TYPE_USER_CENTER_SETTING;
            case 4: return DYNAMIC_MODULE_TYPE_USER_CENTER_INFOS;
            case 5: return DYNAMIC_MODULE_TYPE_USER_CENTER_RELATION_PROPERTY;
            case 6: return DYNAMIC_MODULE_TYPE_USER_CENTER_VIP_LIST;
            case 7: return DYNAMIC_MODULE_TYPE_USER_CENTER_CREATION;
            case 8: return DYNAMIC_MODULE_TYPE_USER_CENTER_COMMON;
            case 9: return DYNAMIC_MODULE_TYPE_USER_CENTER_WELFARE;
            case 1001: return DYNAMIC_MODULE_TYPE_DETAIL_CP_CUSTOM_COLLECTION;
            default: return null;
        }
    }

    @Override
    public int getValue() {
        // The number written to the wire for this constant, for example 9 for
        // DYNAMIC_MODULE_TYPE_USER_CENTER_WELFARE.
        return value;
    }
}
