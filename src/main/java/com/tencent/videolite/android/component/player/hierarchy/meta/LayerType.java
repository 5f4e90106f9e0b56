/*
 * Lists the player's layers; declaration order matters because both range checks below compare
 * ordinals.
 */
package com.tencent.videolite.android.component.player.hierarchy.meta;

public enum LayerType {
    ROOT,
    PLAYER,
    CONTROLLER,
    AD,
    CARRIER,
    /**
     * 付费浮层
     */
    PAY,
    ERROR,
    NOT_SUPPORT,
    OVERLAY_DEFINITION,
    OVERLAY_SPEED,
    OVERLAY_MORE,
    OVERLAY_SHARE,
    OVERLAY_VIDEO_SELECTION;


    /**
     * True for ROOT through NOT_SUPPORT inclusive, e.g. PAY; a constant inserted inside that span
     * would also count.
     */
    public static boolean isMainLayer(LayerType layerType) {
        return layerType.ordinal() >= ROOT.ordinal() && layerType.ordinal() <= NOT_SUPPORT.ordinal();
    }

    /**
     * True only for the five OVERLAY_ constants, which are declared last.
     */
    public static boolean isOverlayLayer(LayerType layerType) {
        return layerType.ordinal() >= OVERLAY_DEFINITION.ordinal() && layerType.ordinal() <= OVERLAY_VIDEO_SELECTION.ordinal();
    }
}
