/*
 * Shows a cover image over the feed player while a video loads and takes it away once playback
 * starts. The layer joins the player event bus in its constructor and leaves it in release, so the
 * state handler only runs between those two calls. initViews must run before the first event,
 * because the handler uses the image view it binds. On LOADING_VIDEO it loads an image sized to
 * the screen width and a 16:9 height. On PLAYING, and on exit, it loads a null source instead.
 */
package com.tencent.videolite.android.component.player.feedplayer.overlay.widgets;

import android.text.TextUtils;
import android.view.View;

import com.tencent.videolite.android.R;
import com.tencent.videolite.android.basicapi.helper.ViewUtils;
import com.tencent.videolite.android.component.imageloader.ImageLoadRequest;
import com.tencent.videolite.android.component.imageloader.LiteImageView;
import com.tencent.videolite.android.component.player.common.data.PlayerStateHolder;
import com.tencent.videolite.android.component.player.hierarchy.layer.ComponentLayer;
import com.tencent.videolite.android.component.player.hierarchy.meta.LayerHost;
import com.tencent.videolite.android.component.player.meta.PlayerContext;
import com.tencent.videolite.android.component.player.meta.PlayerState;
import com.tencent.videolite.android.component.player.meta.VideoInfo;
import com.tencent.videolite.android.util.AppGlobals;

import org.greenrobot.eventbus.Subscribe;

/**
 * 列表播放器封面组件
 */
public class FeedCoverLayer extends ComponentLayer {

    private LiteImageView coverImage;

    public FeedCoverLayer(PlayerContext playerContext, int... viewIds) {
        super(playerContext, viewIds);
        this.playerContext.getEventBus().register(this);
    }


    @Override
    public void initViews(LayerHost host, int... componentViews) {
        // Only the first view id passed to the constructor is used. It must resolve to a
        // LiteImageView, or the cast throws.
        coverImage = (LiteImageView) host.findView(componentViews[0]);
    }

    @Subscribe
    public void onUpdatePlayerStateEvent(PlayerStateHolder holder) {
        if (holder.getPlayerState() == PlayerState.LOADING_VIDEO) {
            VideoInfo videoInfo = playerContext.getCurrentVideo();
            // The image source is the current video's report tag string. If there is no current
            // video, or the tag is null or empty, nothing is loaded and the view keeps its
            // previous visibility.
            if (videoInfo != null && !TextUtils.isEmpty(videoInfo.getReportTag())) {
                ViewUtils.setVisibility(coverImage, View.VISIBLE);
                // Height is the screen width divided by 1.7777778 (16/9), truncated to an int, so
                // a 1080-pixel-wide screen requests 1080 by 607.
                ImageLoadRequest.create()
                        .load(coverImage, videoInfo.getReportTag())
                        .resize(ViewUtils.getScreenWidth(AppGlobals.getAppContext()),
                                (int) (ViewUtils.getScreenWidth(AppGlobals.getAppContext())
                                        / 1.7777778F))
                        .setRetry(R.color.af, null)
                        .display();

            }
        } else if (holder.getPlayerState() == PlayerState.PLAYING) {
            // Once playing, the cover view is hidden and reloaded with a null source rather than
            // left holding the last cover.
            ViewUtils.setVisibility(coverImage, View.GONE);
            ImageLoadRequest.create().load(coverImage, null)
                    .setRetry(R.color.af, null)
                    .display();
        }
    }


    @Override
    public void onExit() {
        // Loads the same null source as the PLAYING branch but leaves visibility untouched, so the
        // view may stay VISIBLE until a later PLAYING event.
        ImageLoadRequest.create().load(coverImage, null)
                .setRetry(R.color.af, null).display();
    }

    @Override
    public void release() {
        playerContext.getEventBus().unregister(this);
        super.release();
    }
}
