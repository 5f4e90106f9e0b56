// Plain stand-in for the ad widget SDK's animation player view: an empty frame that keeps its settings and listeners; it draws no
// animation.
package com.tencent.ams.fusion.widget.animatorplayer;

import android.content.Context;
import android.widget.FrameLayout;

public class AnimationPlayerView extends FrameLayout {

    private AnimationPlayInfo mPlayInfo;
    private AnimationPlayer.AnimationPlayListener mPlayListener;
    private AnimationPlayer.AnimationClickListener mClickListener;

    public AnimationPlayerView(Context context) {
        super(context);
    }

    public void setAnimationPlayInfo(AnimationPlayInfo playInfo) {
        mPlayInfo = playInfo;
    }

    public void setAnimationPlayListener(AnimationPlayer.AnimationPlayListener listener) {
        mPlayListener = listener;
    }

    public void setAnimationClickListener(AnimationPlayer.AnimationClickListener listener) {
        mClickListener = listener;
    }

    public void start() {
    }

    public void pause() {
    }

    public void resume() {
    }

    public void stop() {
    }
}
