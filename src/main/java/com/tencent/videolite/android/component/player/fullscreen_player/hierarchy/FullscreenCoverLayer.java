/*
 * Shows a poster image over the player while a video loads, and fades it out once playback starts.
 * Player-state events drive it: the loading, preparing, prepared and seek-completion states make
 * the cover visible at a size fitted to the container, and PLAYING starts a half-second fade. The
 * isAnimating flag stops a fade from restarting, and each path that shows the cover resets it.
 * Rotation requests fit the cover to the new container size.
 */
package com.tencent.videolite.android.component.player.fullscreen_player.hierarchy;

import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.tencent.qqlive.mediaad.view.preroll.downloadguide.SimpleAnimationListener;
import com.tencent.qqlive.utils.MainThreadHandler;
import com.tencent.videolite.android.R;
import com.tencent.videolite.android.basicapi.helper.ViewUtils;
import com.tencent.videolite.android.component.imageloader.ImageLoadRequest;
import com.tencent.videolite.android.component.imageloader.LiteImageView;
import com.tencent.videolite.android.component.player.common.data.PlayerStateHolder;
import com.tencent.videolite.android.component.player.common.layer.OrientationConfig;
import com.tencent.videolite.android.component.player.hierarchy.layer.ComponentLayer;
import com.tencent.videolite.android.component.player.hierarchy.meta.LayerHost;
import com.tencent.videolite.android.component.player.meta.PlayerContext;
import com.tencent.videolite.android.component.player.meta.PlayerState;
import com.tencent.videolite.android.component.player.meta.VideoInfo;

import org.greenrobot.eventbus.Subscribe;

/**
 * 视频封面遮罩层
 **/
public class FullscreenCoverLayer extends ComponentLayer {

    /**
     * True only while a fade-out runs. fadeOutCover checks it so repeated PLAYING events don't
     * restart the fade, and hideCover clears it.
     */
    private boolean isAnimating = false;
    private LiteImageView imageView;

    public FullscreenCoverLayer(PlayerContext playerContext, int... layerResId) {
        super(playerContext, layerResId);
        playerContext.getEventBus().register(this);
    }

    @Override
    public void initViews(LayerHost layerHost, int... viewId) {
        imageView = (LiteImageView) layerHost.findView(viewId[0]);
    }


    @Subscribe
    public void onUpdatePlayerStateEvent(PlayerStateHolder holder) {
        // The report tag is what updateCoverSize loads as the cover image, so without one the
        // cover is left as it is for these states.
        if (holder.getPlayerState() == PlayerState.LOADING_VIDEO ||
                holder.getPlayerState() == PlayerState.VIDEO_PREPARING ||
                holder.getPlayerState() == PlayerState.VIDEO_PREPARED) {
            VideoInfo videoInfo = playerContext.getCurrentVideo();
            if (videoInfo == null || TextUtils.isEmpty(videoInfo.getReportTag())) {
                return;
            }
            hideCover();
        } else if (holder.getPlayerState() == PlayerState.SEEK_COMPLETION) {
            // There is no tag check here. Without a tag, updateCoverSize returns early and the
            // cover becomes visible with its previous size and image.
            hideCover();
        } else if (holder.getPlayerState() == PlayerState.PLAYING) {
            fadeOutCover();
        }
    }

    @Override
    public void onExit() {
        // Loading a null source with a retry colour clears the previous poster before the next
        // video.
        ImageLoadRequest.create().load(imageView, null)
                .setRetry(R.color.af,null)
                .display();
    }

    @Override
    public void release() {
        playerContext.getEventBus().unregister(this);
        MainThreadHandler.remove(hideRunnable);
        super.release();
    }
    private void hideCover(){
        // Makes the cover visible again. The size is refreshed first, then the pending runnable
        // and any running fade are cleared before the view is set VISIBLE.
        updateCoverSize();
        isAnimating = false;
        MainThreadHandler.remove(hideRunnable);
        imageView.clearAnimation();
        ViewUtils.setVisibility(imageView, View.VISIBLE);
    }

    private void fadeOutCover() {
        // Skips when a fade is already running or the cover is not visible, so one fade runs at a
        // time.
        if (isAnimating || !ViewUtils.isVisible(imageView)) {
            return;
        }
        isAnimating = true;
        AlphaAnimation animation = new AlphaAnimation(1.0f, 0f);
        animation.setAnimationListener(new SimpleAnimationListener() {

            @Override
            public void onAnimationEnd(Animation animation) {
                // The view becomes GONE only when the fade ends, and the flag is cleared so a
                // later PLAYING can fade a re-shown cover.
                ViewUtils.setVisibility(imageView, View.GONE);
                isAnimating = false;
            }
        });
        animation.setDuration(500);
        imageView.clearAnimation();
        imageView.startAnimation(animation);
    }

    @Subscribe
    public void onRequestRotationEvent(OrientationConfig orientationConfig) {
        updateCoverSize();
    }

    Runnable hideRunnable = new Runnable() {
        public void run() {
            isAnimating = false;
            ViewUtils.setVisibility(imageView, View.GONE);
        }
    };

    /**
     * Fits the video's aspect ratio inside the layer container and loads the poster at that size.
     * For example, a 1920x1080 container has a ratio of 1.78. A 2.35 video is wider, so the width
     * stays 1920 and the height becomes 1920/2.35 = 817. A 1.5 video is narrower, so the height
     * stays 1080 and the width becomes 1080*1.5 = 1620.
     */
    public void updateCoverSize() {
        VideoInfo videoInfo = playerContext.getCurrentVideo();
        if (videoInfo == null || TextUtils.isEmpty(videoInfo.getReportTag())) {
            return;
        }


        float screenWidth = (float) playerContext.getLayerContainer().getWidth();
        float screenHeight = (float) playerContext.getLayerContainer().getHeight();

        // A container that has not been laid out yet reports zero size, and returning here also
        // avoids dividing by a zero height.
        if (screenWidth == 0 || screenHeight == 0) {
            return;
        }

        int realWidth, realHeight;
        if (screenWidth / screenHeight < videoInfo.getAspectRatio()) {
            realWidth = (int) screenWidth;
            realHeight = (int) (screenWidth / videoInfo.getAspectRatio());
        } else {
            realHeight = (int) screenHeight;
            realWidth = (int) (screenHeight * videoInfo.getAspectRatio());
        }

        // An extreme or zero aspect ratio can truncate one side to 0, which would give the loader
        // an empty target.
        if (realWidth == 0 || realHeight == 0) {
            return;
        }

        ViewUtils.setSize(imageView, realWidth, realHeight);
        ImageLoadRequest.create().load(imageView, videoInfo.getReportTag())
                .resize(realWidth, realHeight)
                .setRetry(R.color.ek, ImageView.ScaleType.CENTER_CROP).display();

    }
}
