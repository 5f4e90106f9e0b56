/*
 * Sets the top CommonActivity's secure mode from the player state and the last session info
 * received on the bus. Playing states call setSecure with the result of
 * PlayableChecker.isIdleOrEnded. Stop, complete and error states, and leaving cast, call
 * setSecure(true) only when that check is false.
 */
package com.tencent.videolite.android.component.player.common.event;

import android.app.Activity;

import com.tencent.videolite.android.basiccomponent.activity.CommonActivity;
import com.tencent.videolite.android.component.lifecycle.LifecycleManager;
import com.tencent.videolite.android.component.log.LogUtil;
import com.tencent.videolite.android.component.player.common.data.PlayerStateHolder;
import com.tencent.videolite.android.component.player.common.data.SessionHolder;
import com.tencent.videolite.android.component.player.common.data.flag.EnabledFlag;
import com.tencent.videolite.android.component.player.event.BaseEventMgr;
import com.tencent.videolite.android.component.player.meta.PlayerContext;
import com.tencent.videolite.android.component.player.meta.PlayerState;
import com.tencent.videolite.android.component.player.playback.NetVideoInfoWrapper;
import com.tencent.videolite.android.component.player.util.PlayableChecker;

import org.greenrobot.eventbus.Subscribe;

public class ScreenshotMgr extends BaseEventMgr {

    /**
     * Replaced on each SessionHolder event and null until the first one arrives.
     */
    private NetVideoInfoWrapper videoInfo;

    public ScreenshotMgr(PlayerContext player) {
        super(player);
    }

    @Subscribe
    public void onGetVideoInfoEvent(SessionHolder event) {
        videoInfo = event.getSession();
    }

    @Subscribe
    public void onUpdatePlayerStateEvent(PlayerStateHolder event) {
        PlayerState state = event.getPlayerState();
        // States that are neither playing, stopped, complete nor errors leave the activity's
        // secure setting unchanged.
        if (PlayerState.isPlayingState(state)) {
            enableScreenshot();
        } else if (PlayerState.isStopState(state) || PlayerState.isCompleteState(state)
                || PlayerState.isErrorState(state)) {
            disableScreenshot();
        }
    }

    @Subscribe
    public void onQuitCastVideoEvent(EnabledFlag isQuit) {
        disableScreenshot();
    }

    private void enableScreenshot() {
        // Until session info arrives, playing states change nothing.
        if (videoInfo != null) {
            LogUtil.warn("ScreenshotsEventMgr", "SupportType=" +
                    videoInfo.getMshot() +
                    " Method=" + videoInfo.getMshot());

            // Only the activity currently on top is updated, and only when it is a CommonActivity.
            Activity activity = LifecycleManager.getTopActivity();
            if (activity instanceof CommonActivity) {
                boolean allowScreenshot = PlayableChecker.isIdleOrEnded(videoInfo);
                LogUtil.warn("ScreenshotsEventMgr", "setAllowSysScreenshot=" + allowScreenshot);
                ((CommonActivity) activity).setSecure(allowScreenshot);
            }

        }
    }

    private void disableScreenshot() {
        // setSecure(true) runs only when the session is not idle or ended.
        if (!PlayableChecker.isIdleOrEnded(videoInfo)) {
            Activity activity = LifecycleManager.getTopActivity();
            if (activity instanceof CommonActivity) {
                LogUtil.warn("ScreenshotsEventMgr", "resetAllowSysScreenshot");
                ((CommonActivity) activity).setSecure(true);
            }
        }
    }

}
