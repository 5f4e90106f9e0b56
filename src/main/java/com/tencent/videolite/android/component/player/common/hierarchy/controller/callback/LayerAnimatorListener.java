/*
 * Callback contract for animated position, scale, alpha and rotation values, plus hooks to clear
 * position and drop the player.
 */
package com.tencent.videolite.android.component.player.common.hierarchy.controller.callback;

public interface LayerAnimatorListener {
    void setX(float x);

    void setY(float y);

    void setScaleX(float scaleX);

    void setScaleY(float scaleY);

    void setAlpha(float alpha);

    void setRotation(float rotation);

    void clearPosition();

    void clearPlayer();
}
