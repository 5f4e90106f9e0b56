/*
 * Gives the player its view and render target, and takes the video size and scaling type for
 * layout.
 */
package com.tencent.qqlive.playerinterface;

import android.view.View;

import com.tencent.qqlive.player.IQAdPlayerViewCallback;

/**
 * The view an ad player renders into.
 */
public interface IQAdPlayerView {
    View getPlayerView();

    /**
     * The target the player draws on; QAdTextureView returns its SurfaceTexture, which is null
     * until the texture is available.
     */
    Object getRender();

    boolean isPlayerViewReady();

    void setOpaqueInfo(boolean opaque);

    void noNeedResetMarginTop(boolean noNeed);

    void setPlayerCallback(IQAdPlayerViewCallback callback);

    void setVideoWidthAndHeight(int width, int height);

    void setXYaxis(int type);
}
