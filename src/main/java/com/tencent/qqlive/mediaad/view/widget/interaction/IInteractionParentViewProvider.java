package com.tencent.qqlive.mediaad.view.widget.interaction;

/**
 * The view hosting a light interaction widget: the size of its player and whether the player
 * takes clicks.
 */
public interface IInteractionParentViewProvider {

    float getPlayerWidth();

    float getPlayerHeight();

    boolean isPlayerEnableClick();
}
