/*
 * Defines the title bar block style choices as a Wire protobuf enum with wire numbers 0 through 6.
 * fromValue maps a number to its constant and getValue maps it back, so a new constant needs a
 * matching case there.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum NavigationTitleBarBlockStyleType implements WireEnum {
    NAVIGATION_TITLE_BAR_BLOCK_STYLE_TYPE_DEFAULT(0),
    NAVIGATION_TITLE_BAR_BLOCK_STYLE_TYPE_ALL(1),
    NAVIGATION_TITLE_BAR_BLOCK_STYLE_TYPE_CENTER(2),
    NAVIGATION_TITLE_BAR_BLOCK_STYLE_TYPE_LEFT(3),
    NAVIGATION_TITLE_BAR_BLOCK_STYLE_TYPE_TAG(4),
    NAVIGATION_TITLE_BAR_BLOCK_STYLE_TYPE_RIGHT_FIX_ENTRANCE(5),
    NAVIGATION_TITLE_BAR_BLOCK_STYLE_TYPE_LEFT_TAG(6);
    
    public static final ProtoAdapter<NavigationTitleBarBlockStyleType> ADAPTER = ProtoAdapter.newEnumAdapter(NavigationTitleBarBlockStyleType.class);
    /**
     * The wire number for this constant, fixed at construction.
     */
    private final int value;

    private NavigationTitleBarBlockStyleType(int value) {
        this.value = value;
    }

    /**
     * Any number without a case, for example 7, yields null rather than the default style, so a
     * caller that wants a fallback has to supply it.
     */
    public static NavigationTitleBarBlockStyleType fromValue(int value) {
        switch (value) {
            case 0:
                return NAVIGATION_TITLE_BAR_BLOCK_STYLE_TYPE_DEFAULT;
            case 1:
                return NAVIGATION_TITLE_BAR_BLOCK_STYLE_TYPE_ALL;
            case 2:
                return NAVIGATION_TITLE_BAR_BLOCK_STYLE_TYPE_CENTER;
            case 3:
                return NAVIGATION_TITLE_BAR_BLOCK_STYLE_TYPE_LEFT;
            case 4:
                return NAVIGATION_TITLE_BAR_BLOCK_STYLE_TYPE_TAG;
            case 5:
                return NAVIGATION_TITLE_BAR_BLOCK_STYLE_TYPE_RIGHT_FIX_ENTRANCE;
            case 6:
                return NAVIGATION_TITLE_BAR_BLOCK_STYLE_TYPE_LEFT_TAG;
            default:
                return null;
        }
    }

    public int getValue() {
        return this.value;
    }
}
