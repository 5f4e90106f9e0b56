/*
 * Maps the single protobuf enum constant, numbered 0, to a Java enum, and ADAPTER converts it to
 * and from its wire number.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum NavigationItemUNLocationTrendInfoKey implements WireEnum {
    NAVIGATION_ITEM_UN_LOCATION_TREND_DEFAULT(0);

    public static final ProtoAdapter<NavigationItemUNLocationTrendInfoKey> ADAPTER = ProtoAdapter.newEnumAdapter(NavigationItemUNLocationTrendInfoKey.class);
    private final int value;

    NavigationItemUNLocationTrendInfoKey(int value) {
        this.value = value;
    }

    /**
     * Any number other than 0 yields null rather than an exception, so callers must handle
     * unrecognised values.
     */
    public static NavigationItemUNLocationTrendInfoKey fromValue(int value) {
        switch (value) {
            case 0:
                return NAVIGATION_ITEM_UN_LOCATION_TREND_DEFAULT;
            default:
                return null;
        }
    }

    @Override
    public int getValue() {
        return this.value;
    }
}
