/*
 * Pauses and resumes playback on headset plug changes, through a listener added to
 * HeadsetManager's plug monitor in the constructor and removed in release. Unplugging while
 * feature 8 is enabled, a playing state is current and no ad is showing sets PAUSING_BY_HEADSET
 * and pauses. Plugging in while feature 8 is enabled and playback is paused by the user or headset
 * sets PLAYING and resumes.
 */
package com.tencent.videolite.android.component.player.event.event_managers;

import com.tencent.videolite.android.component.player.event.BaseEventMgr;
import com.tencent.videolite.android.component.player.event.player_events.UpdatePlayerStateEvent;
import com.tencent.videolite.android.component.player.headset.HeadsetManager;
import com.tencent.videolite.android.component.player.meta.PlayerContext;
import com.tencent.videolite.android.component.player.meta.PlayerState;

import org.greenrobot.eventbus.Subscribe;

/**
 * 耳机插拔状态处理
 */
public class HeadsetEventMgr extends BaseEventMgr {
    private HeadsetManager.OnHeadsetPlugListener mHeadsetPlugListener = new HeadsetManager.OnHeadsetPlugListener() {
        @Override
        public void onHedSetPlugStateChange(boolean isPlugged) {
            // Callbacks that arrive after the manager reports released are ignored.
            if (hasReleased()) {
                return;
            }
            if (isPlugged) {
                // Plugging in also resumes playback that the user paused, not only a headset
                // pause.
                if (mPlayerContext.getPlayerInfo().isFeatureEnabled(8)
                        && (mPlayerContext.getPlayerInfo().getState() == PlayerState.PAUSING_BY_USER
                            || mPlayerContext.getPlayerInfo().getState() == PlayerState.PAUSING_BY_HEADSET)) {
                    //插入耳机后恢复播放
                    mPlayerContext.updatePlayerState(PlayerState.PLAYING);
                    // In both branches the player state is updated before the controller's resume
                    // or pause call.
                    mPlayerContext.getPlayerController().resume();
                }
            } else {
                if (mPlayerContext.getPlayerInfo().isFeatureEnabled(8)
                        && PlayerState.isPlayingState(mPlayerContext.getPlayerInfo().getState())
                        && !mPlayerContext.getPlayerController().isAdShowing()) {
                    //移除耳机后暂停播放
                    mPlayerContext.updatePlayerState(PlayerState.PAUSING_BY_HEADSET);
                    mPlayerContext.getPlayerController().pause();
                }
            }
        }
    };

    public HeadsetEventMgr(PlayerContext playerContext) {
        super(playerContext);
        HeadsetManager.getInstance().getPlugMonitor().addListener(mHeadsetPlugListener);
    }

    @Override
    public void release() {
        // Pairs with the addListener call in the constructor, on the same singleton monitor.
        HeadsetManager.getInstance().getPlugMonitor().removeListener(mHeadsetPlugListener);
        super.release();
    }

    @Subscribe
    public void onUpdatePlayerStateEvent(UpdatePlayerStateEvent event) {

    }
}
