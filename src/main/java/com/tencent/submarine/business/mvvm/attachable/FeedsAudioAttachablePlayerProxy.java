/*
 * Attachable proxy for audio-only feed items. It lazily builds a looping, auto-playing
 * FeedsAudioPlayer from the item's metadata and ties it to the activity lifecycle. It starts play
 * on activation and pauses on deactivation.
 */
package com.tencent.submarine.business.mvvm.attachable;

import android.app.Activity;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;

import com.tencent.qqlive.modules.attachable.export.ViewPlayParams;

/**
 * Feeds流音频播放功能，只播放音频，不包含视频播放逻辑。
 * 因此，在这里重写了loadVideo()，只校验数据是否有效。
 */
public class FeedsAudioAttachablePlayerProxy extends RichAttachPlayerProxy<FeedsAudioPlayer> {

    @Override
    public FeedsAudioPlayer obtainPlayer(ViewPlayParams params) {
        if (params == null) {
            return null;
        }

        // Built once per proxy and reused until onReleasePlayer clears it.
        if (mPlayer == null) {
            // The metadata is unboxed to an int audio resource id, so null metadata would throw
            // here.
            mPlayer = new FeedsAudioPlayer(getActivity(), (Integer) params.getMetaData());
            mPlayer.setPlayerLooping(true);
            mPlayer.setPlayerAutoPlay(true);
            Activity activity = getActivity();
            // Only a lifecycle-aware activity gets the player registered for pause, stop and
            // release events.
            if (activity != null && activity instanceof LifecycleOwner) {
                mPlayer.setLifecycleOwner((LifecycleOwner) getActivity());
            }
        }

        return mPlayer;
    }

    @Override
    public View getPlayerView() {
        // Audio has no view to attach.
        return null;
    }

    @Override
    public void onReleasePlayer() {
        if (mPlayer == null) {
            return;
        }
        //尝试释放播放器
        mPlayer.release();
        // Cleared so the next startPlay builds a fresh player.
        mPlayer = null;
    }

    @Override
    public void becomeActive() {
        // The player is obtained on demand from the current play params.
        startPlay(getPlayParams());
    }

    @Override
    public void becomeDeactivate() {
        if (mPlayer == null) {
            return;
        }
        mPlayer.pause();
    }

    @Override
    public boolean loadVideo(ViewPlayParams playParams, boolean setControlUISeek) {
        // Only checks that metadata exists, because obtainPlayer needs it to build the player.
        return playParams != null && playParams.getMetaData() != null;
    }

    @Override
    public boolean startPlay(ViewPlayParams viewPlayParams) {
        if (mPlayer == null) {
            mPlayer = obtainPlayer(viewPlayParams);
        }

        // Still null when the params were null.
        if (mPlayer == null) {
            return false;
        }
        mPlayer.startPlay();
        return true;
    }

    @Override
    public void stopPlayer() {
        if (mPlayer == null) {
            return;
        }
        mPlayer.stop();
    }
}
