/*
 * Wraps a TVK video view so code outside the package can get it as an Android View through asView,
 * while the typed getter stays package-private.
 */
package com.tencent.videolite.android.component.player.playback;

import android.view.View;

import com.tencent.qqlive.multimedia.tvkplayer.api.ITVKVideoViewBase;

public final class VideoViewHolder {
    private ITVKVideoViewBase videoView;

    public VideoViewHolder(ITVKVideoViewBase videoView) {
        this.videoView = videoView;
    }

    ITVKVideoViewBase getVideoView() {
        return videoView;
    }

    public View asView() {
        return (View) videoView;
    }
}
