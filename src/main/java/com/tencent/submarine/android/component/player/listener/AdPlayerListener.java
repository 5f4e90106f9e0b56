/*
 * Implements the player's ad callbacks for clicks, pre-roll, mid-roll and custom commands, all
 * with empty bodies. This makes it a no-op base: one object can fill all four listener roles, and
 * a subclass overrides only the events it needs. It keeps no state and forwards nothing.
 */
package com.tencent.submarine.android.component.player.listener;

import com.tencent.qqlive.tvkplayer.api.ITVKMediaPlayer;

public class AdPlayerListener implements ITVKMediaPlayer.OnAdClickedListener,
        ITVKMediaPlayer.OnPreAdListener,
        ITVKMediaPlayer.OnMidAdListener,
        ITVKMediaPlayer.OnAdCustomCommandListener {

    @Override
    public void onPreAdPreparing(ITVKMediaPlayer iTVKMediaPlayer) {

    }

    @Override
    public void onPreAdPrepared(ITVKMediaPlayer iTVKMediaPlayer, long l) {

    }

    @Override
    public void onPreAdFinish(ITVKMediaPlayer iTVKMediaPlayer) {

    }

    @Override
    public void onAdSkipClick(ITVKMediaPlayer iTVKMediaPlayer, boolean b, int i) {

    }

    @Override
    public void onVolumeChange(ITVKMediaPlayer iTVKMediaPlayer, float v) {

    }

    /**
     * Unlike most callbacks here, the mid-roll countdown start names its arguments: a countdown
     * length in milliseconds and an ad item index. Both are ignored.
     */
    @Override
    public void onMidAdStartCountdown(ITVKMediaPlayer iTVKMediaPlayer, long countDownMs, long adItemIndex) {

    }

    @Override
    public void onMidAdCountdown(ITVKMediaPlayer iTVKMediaPlayer, long l) {

    }

    @Override
    public void onMidAdEndCountdown(ITVKMediaPlayer iTVKMediaPlayer, long l) {

    }

    @Override
    public void onMidAdFinish(ITVKMediaPlayer iTVKMediaPlayer) {

    }

    @Override
    public void onLandingViewFail(ITVKMediaPlayer iTVKMediaPlayer) {

    }

    @Override
    public void onLandingViewWillPresent(ITVKMediaPlayer iTVKMediaPlayer) {

    }

    @Override
    public void onLandingViewClosed(ITVKMediaPlayer iTVKMediaPlayer) {

    }

    @Override
    public void onAdReturnClick(ITVKMediaPlayer iTVKMediaPlayer) {

    }

    @Override
    public void onAdFullScreenClick(ITVKMediaPlayer iTVKMediaPlayer) {

    }

    @Override
    public void onAdExitFullScreenClick(ITVKMediaPlayer iTVKMediaPlayer) {

    }

    @Override
    public void onEnterVipTipClick(ITVKMediaPlayer iTVKMediaPlayer) {

    }

    @Override
    public void onAdWarnerTipClick(ITVKMediaPlayer iTVKMediaPlayer) {

    }

    /**
     * Returns null for every command and ignores the command string and argument, so a caller gets
     * no result unless a subclass overrides this.
     */
    @Override
    public Object onAdCustomCommand(ITVKMediaPlayer iTVKMediaPlayer, String s, Object o) {
        return null;
    }
}
