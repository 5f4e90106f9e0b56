/*
 * Maps tab mode integer codes 0 to 3 to enum constants for Wire enum fields. fromValue is the
 * inverse of getValue and returns null for codes outside that range.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum NBATabModType implements WireEnum {
    /**
     * 未定义
     */
    NBA_TAB_MODE_TYPE_UNSPECIFIED(0),

    NBA_TAB_MODE_TYPE_UN(1),

    /**
     * H5
     */
    NBA_TAB_MODE_TYPE_H5(2),

    NBA_TAB_MODE_TYPE_UN_FILTER(3);

    public static final ProtoAdapter<NBATabModType> ADAPTER = ProtoAdapter.newEnumAdapter(NBATabModType.class);

    private final int value;

    NBATabModType(int value) {
        this.value = value;
    }

    /**
     * Return the constant for {@code value} or null.
     */
    public static NBATabModType fromValue(int value) {
        // These cases must stay in step with the constructor arguments. For example, 3 returns
        // NBA_TAB_MODE_TYPE_UN_FILTER while 4 returns null.
        switch (value) {
            case 0: return NBA_TAB_MODE_TYPE_UNSPECIFIED;
            case 1: return NBA_TAB_MODE_TYPE_UN;
            case 2: return NBA_TAB_MODE_TYPE_H5;
            case 3: return NBA_TAB_MODE_TYPE_UN_FILTER;
            default: return null;
        }
    }

    @Override
    public int getValue() {
        return value;
    }
}
