/*
 * Abstract adapter that implements every LayerAnimatorListener method as a no-op, so subclasses
 * override only the position, scale, alpha, rotation or cleanup calls they need.
 */
package com.tencent.videolite.android.component.player.common.hierarchy.controller.callback;

public abstract class EmptyPositionCallback implements LayerAnimatorListener {

    @Override
    public void setX(float x) {

    }

    @Override
    public void setY(float y) {

    }

    @Override
    public void setScaleX(float scaleX) {

    }

    @Override
    public void setScaleY(float scaleY) {

    }

    @Override
    public void setAlpha(float alpha) {

    }

    @Override
    public void setRotation(float rotation) {

    }

    @Override
    public void clearPosition() {

    }

    @Override
    public void clearPlayer() {

    }
}
