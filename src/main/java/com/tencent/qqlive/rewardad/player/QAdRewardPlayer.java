/*
 * Connects the app's media player to the rewarded SDK's player interface. The constructor creates
 * the surface view, asks QAdPlayerUtils for a player bound to it, and sets a callback that
 * forwards each player event to whichever listener is set when the event arrives. Every other
 * method delegates to that player and first checks that one was created.
 */
package com.tencent.qqlive.rewardad.player;

import android.content.Context;
import android.view.View;

import com.tencent.ams.xsad.rewarded.player.RewardedAdPlayer;
import com.tencent.qqlive.player.QAdPlayerUtils;
import com.tencent.qqlive.player.QAdSurfaceView;
import com.tencent.qqlive.playerinterface.IQAdMediaPlayer;
import com.tencent.qqlive.playerinterface.QAdVideoItem;
import com.tencent.qqlive.qadutils.QAdLog;

import java.io.IOException;
import java.util.Collections;

/**
 * The player the rewarded ad SDK is given (RewardedAdConfig.setAdPlayerClazz): it plays the ad's
 * video url on the ad player that the app installs through QAdPlayerUtils (on the app's video
 * player), shown in a QAdSurfaceView. Without an installed player creator nothing plays: every call
 * is then ignored and the position and duration stay 0.
 */
public class QAdRewardPlayer implements RewardedAdPlayer {

    private static final String TAG = "[RewardAd]QAdRewardPlayer";

    /**
     * Created before the player and kept even when no player can be made, so the SDK always gets a
     * view object.
     */
    private final QAdSurfaceView mPlayerView;
    private final IQAdMediaPlayer mMediaPlayer;
    private PlayerListener mPlayerListener;

    public QAdRewardPlayer(Context context) {
        mPlayerView = new QAdSurfaceView(context);
        mMediaPlayer = QAdPlayerUtils.createMediaPlayer(context, mPlayerView);
        if (mMediaPlayer == null) {
            QAdLog.e(TAG, "no ad media player creator installed");
            // Returning here leaves no event callback set, so no events ever reach the listener.
            return;
        }
        mMediaPlayer.setQAdMediaPlayerCallback((event, arg1, arg2, obj) -> {
            // The field is read once into a local, so a release() that clears it between the null
            // check and the call cannot cause a null dereference.
            PlayerListener listener = mPlayerListener;
            if (listener != null) {
                listener.onPlayerEvent(event, arg1, arg2, obj);
            }
        });
    }

    @Override
    public View getPlayerView() {
        return mPlayerView.getPlayerView();
    }

    @Override
    public void openPlayer(String videoUrl, long startPositionMs) {
        if (mMediaPlayer == null) {
            return;
        }
        // The URL is wrapped as a single item list, and the start position is passed through in
        // milliseconds.
        QAdVideoItem item = new QAdVideoItem();
        item.setPlayUrl(videoUrl);
        try {
            mMediaPlayer.openPlayer(Collections.singletonList(item), startPositionMs);
        } catch (IOException e) {
            // The exception is only logged, and openPlayer returns normally to the SDK.
            QAdLog.e(TAG, "openPlayer failed: " + e);
        }
    }

    @Override
    public void start() {
        if (mMediaPlayer != null) {
            mMediaPlayer.start();
        }
    }

    @Override
    public void pause() {
        if (mMediaPlayer != null) {
            mMediaPlayer.pause();
        }
    }

    @Override
    public void stop() {
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
        }
    }

    @Override
    public void release() {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
        }
        // Cleared after the player is released, so any later player events are dropped.
        mPlayerListener = null;
    }

    @Override
    public boolean isPlaying() {
        return mMediaPlayer != null && mMediaPlayer.isPlaying();
    }

    @Override
    public long getCurrentPositionMs() {
        return mMediaPlayer == null ? 0 : mMediaPlayer.getCurrentPositionMs();
    }

    @Override
    public long getDurationMs() {
        // Reports the player's play duration in milliseconds, or 0 when no player exists.
        return mMediaPlayer == null ? 0 : mMediaPlayer.getPlayDuration();
    }

    @Override
    public void setOutputMute(boolean mute) {
        if (mMediaPlayer != null) {
            mMediaPlayer.setOutputMute(mute);
        }
    }

    @Override
    public void setPlayerListener(PlayerListener listener) {
        // Can be set before or after openPlayer, because the callback reads the field each time an
        // event arrives.
        mPlayerListener = listener;
    }
}
