/*
 * Responds to headset plug and unplug notices from HeadsetManager, moving each one onto the main
 * thread before reading or changing player state. Plugging in resumes playback that was paused by
 * the user or by the headset, provided needsPayCover is true. Unplugging pauses normal playback
 * when status flag 8 is set, a playing state is active and no ad is playing, and records
 * PAUSING_BY_HEADSET. The listener is added in the constructor and removed in release.
 */
package com.tencent.videolite.android.component.player.common.event;

import com.tencent.qqlive.utils.MainThreadHandler;
import com.tencent.videolite.android.component.player.common.data.PlayerStateHolder;
import com.tencent.videolite.android.component.player.common.headset.HeadsetManager;
import com.tencent.videolite.android.component.player.event.BaseEventMgr;
import com.tencent.videolite.android.component.player.meta.PlayerContext;
import com.tencent.videolite.android.component.player.meta.PlayerState;

import org.greenrobot.eventbus.Subscribe;

/**
 * 耳机事件管理
 */
public class HeadsetEventMgr extends BaseEventMgr {

    private HeadsetManager.HeadsetListener headsetListener = new HeadsetManager.HeadsetListener() {
        @Override
        public void onStateChanged(boolean isConnected) {
            // Every change is handled in a Runnable posted through MainThreadHandler, so player
            // calls happen there and not on the notifying thread.
            MainThreadHandler.post(new Runnable() {

                @Override
                public void run() {
                    // Checked inside the Runnable because release can happen between the notice
                    // and the Runnable running.
                    if (hasReleased()) {
                        return;
                    }
                    if (isConnected) {
                        if (mPlayerContext.getPlayerInfo().needsPayCover()
                                && (mPlayerContext.getPlayerInfo().getState() == PlayerState.PAUSING_BY_USER
                                || mPlayerContext.getPlayerInfo().getState() == PlayerState.PAUSING_BY_HEADSET)) {
                            // The PLAYING state is posted before play() is called.
                            mPlayerContext.postPlayerState(PlayerState.PLAYING);
                            mPlayerContext.getPlayerFeatures().play();
                        }
                    } else {
                        // 拔出耳机时候，暂停播放
                        if (mPlayerContext.getPlayerInfo().hasStatusFlag(8)
                                && PlayerState.isPlayingState(mPlayerContext.getPlayerInfo().getState())
                                && !mPlayerContext.getPlayerFeatures().isAdPlaying()) {
                            // PAUSING_BY_HEADSET is posted before pause() is called; this is the
                            // state the plug-in branch later resumes from.
                            mPlayerContext.postPlayerState(PlayerState.PAUSING_BY_HEADSET);
                            mPlayerContext.getPlayerFeatures().pause();
                        }
                    }
                }
            });
        }
    };

    public HeadsetEventMgr(PlayerContext playerContext) {
        super(playerContext);
        HeadsetManager.getInstance().getStateNotifier().addListener(headsetListener);
    }

    @Subscribe
    public void onUpdatePlayerStateEvent(PlayerStateHolder stateHolder) {
    }

    @Override
    public void release() {
        // The listener is removed before the base release, so no new notices are queued after that
        // point.
        HeadsetManager.getInstance().getStateNotifier().removeListener(headsetListener);
        super.release();
    }
}
