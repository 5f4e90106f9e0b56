/*
 * Kinds of player presentation, stored as the style of PlayerInfo.
 */
package com.tencent.videolite.android.component.player.meta;

public enum PlayerStyle {
    UNKNOWN,
    LONG_VIDEO,
    FEED_VIDEO,
    OFFLINE_VIDEO,
    FULL_SCREEN_VIDEO,
    ;
}
