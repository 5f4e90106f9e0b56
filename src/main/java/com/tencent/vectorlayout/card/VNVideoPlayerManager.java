/*
 * Shares one VLVideoMediaPlayer among card video views. mMediaKey names the media currently
 * loaded, and mBindVideoView is the view whose player view the player renders into.
 * bindVideoMediaPlayer creates the player on its first call and otherwise moves it to the calling
 * view, stopping playback when the key changes. attachVideoView and detachVideoView use that same
 * player. They rebind or release the view only when their key matches the loaded one.
 */
package com.tencent.vectorlayout.card;

import android.content.Context;

import androidx.annotation.Nullable;

import com.tencent.vectorlayout.core.video.IVLVideoPlayerManager;
import com.tencent.vectorlayout.core.video.IVLVideoView;
import com.tencent.vectorlayout.core.video.VLVideoMediaPlayer;
import com.tencent.vectorlayout.vnutil.tool.VLLogger;

public class VNVideoPlayerManager implements IVLVideoPlayerManager {

    private String mMediaKey = "";
    private IVLVideoView mBindVideoView;

    private volatile VLVideoMediaPlayer mMediaPlayer;

    /**
     * Swaps the bound view: the old view is told it lost the player, then the player's render
     * target moves to the new view's player view, or is cleared for null. Passing the already
     * bound view does nothing.
     */
    private void updateVideoView(IVLVideoView cardVideoView) {
        if (mBindVideoView != cardVideoView) {
            if (mBindVideoView != null) {
                mBindVideoView.onUnbindMediaPlayer();
            }

            mBindVideoView = cardVideoView;

            if (mBindVideoView != null) {
                mMediaPlayer.updatePlayerVideoView(cardVideoView.getPlayerView());
                cardVideoView.onBindMediaPlayer();
            } else {
                mMediaPlayer.updatePlayerVideoView(null);
            }
        }
    }

    @Override
    public void attachVideoView(IVLVideoView cardVideoView, String mediaKey) {
        if (VLLogger.VL_LOG_LEVEL <= VLLogger.VL_LOG_LEVEL_D) {
            VLLogger.d("VNVideoPlayerManager", "attachVideoView: srcMediaKey = " + mMediaKey + ", detachMediaKey = " + mediaKey);
        }

        // Rebinds only when the key matches the loaded media and the player currently has no view,
        // e.g. after detachVideoView cleared it.
        if (mMediaKey.equals(mediaKey) && mMediaPlayer.getCurrentVideoView() == null) {
            if (VLLogger.VL_LOG_LEVEL <= VLLogger.VL_LOG_LEVEL_D) {
                VLLogger.d("VNVideoPlayerManager", "attachVideoView: ");
            }
            updateVideoView(cardVideoView);
        }
    }

    @Override
    public VLVideoMediaPlayer bindVideoMediaPlayer(Context context, IVLVideoView cardVideoView, String mediaKey) {
        // Double-checked locking on a volatile field creates the player once. The first caller
        // binds its view and key and returns without going through updateVideoView.
        if (mMediaPlayer == null) {
            synchronized (this) {
                if (mMediaPlayer == null) {
                    mMediaPlayer = new VLVideoMediaPlayer(context, cardVideoView.getPlayerView());
                    cardVideoView.onBindMediaPlayer();
                    mBindVideoView = cardVideoView;
                    mMediaKey = mediaKey;
                    return mMediaPlayer;
                }
            }
        }

        if (mMediaKey.equals(mediaKey)) {
            updateVideoView(cardVideoView);
        } else {
            // A different key stops current playback, then moves the player to the new view and
            // records the new key.
            mMediaPlayer.stop();
            updateVideoView(cardVideoView);
            mMediaKey = mediaKey;
        }

        return mMediaPlayer;
    }

    @Override
    public void detachVideoView(IVLVideoView cardVideoView, String mediaKey) {
        if (VLLogger.VL_LOG_LEVEL <= VLLogger.VL_LOG_LEVEL_D) {
            VLLogger.d("VNVideoPlayerManager", "detachVideoView: srcMediaKey = " + mMediaKey + ", detachMediaKey = " + mediaKey);
        }
        // A detach for a key other than the loaded one is ignored. mMediaKey is kept, so a later
        // attachVideoView with the same key can rebind.
        if (mMediaKey.equals(mediaKey)) {
            if (VLLogger.VL_LOG_LEVEL <= VLLogger.VL_LOG_LEVEL_D) {
                VLLogger.d("VNVideoPlayerManager", "detachVideoView: set null");
            }
            mMediaPlayer.updatePlayerVideoView(null);
            if (mBindVideoView != null) {
                mBindVideoView.onUnbindMediaPlayer();
                mBindVideoView = null;
            }
        }
    }

    @Nullable
    @Override
    public IVLVideoView getBoundVNVideoView() {
        return mBindVideoView;
    }

    @Override
    public VLVideoMediaPlayer getVideoMediaPlayer() {
        return mMediaPlayer;
    }
}
