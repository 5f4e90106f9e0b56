/*
 * Meets the framework's video manager interface without giving video support: player view and
 * player creation return null, and the init and attach or detach callbacks do nothing.
 */
package com.tencent.submarine.business.vectorlayout.injector;

import android.content.Context;
import android.view.View;

import com.tencent.vectorlayout.core.video.IVLVideoManager;
import com.tencent.vectorlayout.core.video.IVLVideoPlayer;

final class VLVideoManager implements IVLVideoManager {

    @Override
    public void init(Context context) {
    }

    @Override
    public View createPlayerView(Context context) {
        return null;
    }

    @Override
    public IVLVideoPlayer createMediaPlayer(Context context, View playerView) {
        return null;
    }

    @Override
    public void onPlayerViewWillDetachFromWindow(View view) {
    }

    @Override
    public void onPlayerViewDidAttachToWindow(View view) {
    }
}
