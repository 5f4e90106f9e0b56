/*
 * Creates the player view and the media player for video playback. It is notified when a player
 * view attaches to or detaches from a window, so the view can be bound to or unbound from its
 * player.
 */
package com.tencent.vectorlayout.core.video;

import android.content.Context;
import android.view.View;

public interface IVLVideoManager {
    /**
     * 创建 PlayerView
     */
    View createPlayerView(Context context);

    /**
     * 将VideoView与 MediaPlayer解绑定
     */
    void onPlayerViewWillDetachFromWindow(View videoView);

    /**
     * 将VideoView与 MediaPlayer绑定
     */
    void onPlayerViewDidAttachToWindow(View videoView);

    /**
     * 创建Media Player
     */
    IVLVideoPlayer createMediaPlayer(Context context, View videoView);

    void init(Context context);


}
