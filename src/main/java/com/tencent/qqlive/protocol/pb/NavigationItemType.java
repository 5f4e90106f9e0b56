/*
 * Lists the navigation item kinds as a Wire protobuf enum, each constant paired with a fixed wire
 * number from 0 to 11. fromValue turns a number back into its constant and getValue gives the
 * number out, so a new constant needs a matching case in fromValue.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum NavigationItemType implements WireEnum {
    NAVIGATION_ITEM_TYPE_UNSPECIFIED(0),
    NAVIGATION_ITEM_TYPE_VIDEO(1),
    NAVIGATION_ITEM_TYPE_COVER(2),
    NAVIGATION_ITEM_TYPE_COMMENT(3),
    NAVIGATION_ITEM_TYPE_RANKPAGE(4),
    NAVIGATION_ITEM_TYPE_COMMON(5),
    NAVIGATION_ITEM_TYPE_VIDEO_DETAIL(6),
    NAVIGATION_ITEM_TYPE_WEB(7),
    NAVIGATION_ITEM_TYPE_DOKI_COMMENT(8),
    NAVIGATION_ITEM_TYPE_WATERFALL_FLOW(9),
    NAVIGATION_ITEM_TYPE_MEDIUM_VIDEO_COMMENT(10),
    NAVIGATION_ITEM_TYPE_DOKI_SQUARE(11);
    
    /**
     * Built by reflection over this enum class; encoding writes each constant's getValue number.
     */
    public static final ProtoAdapter<NavigationItemType> ADAPTER = ProtoAdapter.newEnumAdapter(NavigationItemType.class);
    private final int value;

    private NavigationItemType(int value) {
        this.value = value;
    }

    /**
     * Returns null for any number outside 0 to 11, such as 12 or -1, so callers must handle the
     * case where nothing matches.
     */
    public static NavigationItemType fromValue(int value) {
        switch (value) {
            case 0:
                return NAVIGATION_ITEM_TYPE_UNSPECIFIED;
            case 1:
                return NAVIGATION_ITEM_TYPE_VIDEO;
            case 2:
                return NAVIGATION_ITEM_TYPE_COVER;
            case 3:
                return NAVIGATION_ITEM_TYPE_COMMENT;
            case 4:
                return NAVIGATION_ITEM_TYPE_RANKPAGE;
            case 5:
                return NAVIGATION_ITEM_TYPE_COMMON;
            case 6:
                return NAVIGATION_ITEM_TYPE_VIDEO_DETAIL;
            case 7:
                return NAVIGATION_ITEM_TYPE_WEB;
            case 8:
                return NAVIGATION_ITEM_TYPE_DOKI_COMMENT;
            case 9:
                return NAVIGATION_ITEM_TYPE_WATERFALL_FLOW;
            case 10:
                return NAVIGATION_ITEM_TYPE_MEDIUM_VIDEO_COMMENT;
            case 11:
                return NAVIGATION_ITEM_TYPE_DOKI_SQUARE;
            default:
                return null;
        }
    }

    public int getValue() {
        return this.value;
    }
}
