package com.tencent.qqlive.playerinterface;

import com.tencent.qqlive.mediaad.view.IQAdVideoView;
import com.tencent.qqlive.player.IQAdPlayerViewCallback;

/**
 * The layout an ad player manager puts into the player's container: it holds the view the ad
 * player renders into. A layout without a video surface (the image player's) leaves the defaults.
 */
public interface IQAdPlayerLayout {

    IQAdPlayerView getQAdPlayerView();

    void setAlphaBrokenMask(boolean alphaBrokenMask);

    void setPlayerCallback(IQAdPlayerViewCallback callback);

    void onAdVideoViewAttached(IQAdVideoView iQAdVideoView);

    void noNeedResetMarginTop(boolean noNeed);

    /** Passes the video's size on to the render view. */
    default void setVideoWidthAndHeight(int videoWidth, int videoHeight) {
        IQAdPlayerView playerView = getQAdPlayerView();
        if (playerView != null) {
            playerView.setVideoWidthAndHeight(videoWidth, videoHeight);
        }
    }

    default void notifySizeChanged(int width, int height) {
        setVideoWidthAndHeight(width, height);
    }

    default void setResizePlayerEnable(boolean enable) {
    }

    /** Shows the layout for the first frame, on a black ground when asked. */
    default void readyRender(boolean isBlackGround, int color) {
        updateBackground(isBlackGround);
    }

    default void updateBackground(boolean isToShow) {
    }
}
