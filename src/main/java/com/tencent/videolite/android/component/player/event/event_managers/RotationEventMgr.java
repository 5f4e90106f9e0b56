/*
 * Switches the host activity between landscape and portrait for the player. A switch starts either
 * from a RequestRotationEvent, delivered to the @Subscribe handler, or from host event 1, caught
 * by a listener that the constructor registers with the host event dispatcher. Both paths end in
 * switchOrientation, which sets the requested orientation and toggles full screen and player-info
 * flag 2. It then builds an OrientationChangedEvent and may resume a user-paused video. release
 * takes the host listener off the dispatcher again.
 */
package com.tencent.videolite.android.component.player.event.event_managers;

import android.app.Activity;
import android.content.pm.ActivityInfo;

import com.tencent.qqlive.utils.ScreenUtils;
import com.tencent.videolite.android.component.player.event.BaseEventMgr;
import com.tencent.videolite.android.component.player.event.HostEventListener;
import com.tencent.videolite.android.component.player.event.player_ui_events.OrientationChangedEvent;
import com.tencent.videolite.android.component.player.event.player_ui_events.RequestRotationEvent;
import com.tencent.videolite.android.component.player.meta.Orientation;
import com.tencent.videolite.android.component.player.meta.PlayerContext;
import com.tencent.videolite.android.component.player.meta.PlayerState;

import org.greenrobot.eventbus.Subscribe;

/**
 * @hide 横竖屏切换
 */

public class RotationEventMgr extends BaseEventMgr {

    /**
     * Host event 1 turns a landscape activity back to portrait and returns true to consume the
     * event; every other case returns false.
     */
    private HostEventListener mHostEventListener = new HostEventListener() {
        @Override
        public boolean onHostEvent(int event) {
            if (event == 1) {
                Activity activity = getAttachedActivity();
                // Skipped while flag 2 is set, which switchOrientation sets on portrait and clears
                // on horizontal.
                if (activity != null && !mPlayerContext.getPlayerInfo().hasFlag(2)) {
                    // 横屏时切回竖屏并消费该事件
                    if (activity.getRequestedOrientation()
                            == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                        switchOrientation(Orientation.PORTRAIT);
                        return true;
                    }
                }
            }
            return false;
        }

        @Override
        public int getLevel() {
            return 1;
        }
    };

    public RotationEventMgr(PlayerContext playerContext) {
        super(playerContext);
        // Without a host event dispatcher the listener is never registered and never runs.
        if (mPlayerContext.getHostEventDispatcher() != null) {
            mPlayerContext.getHostEventDispatcher().register(mHostEventListener);
        }
    }

    @Subscribe()
    public void onRequestRotationEvent(RequestRotationEvent event) {
        switchOrientation(event.mOrientation);
    }

    private void switchOrientation(Orientation orientation) {
        Activity activity = getAttachedActivity();

        // A null or finishing activity makes the switch a no-op, with no flag change and no event.
        if (activity != null && !activity.isFinishing()) {
            // Exceptions from the steps below are dropped, so steps already done stay applied.
            try {
                activity.setRequestedOrientation(orientation.getActivity_screen_orientation());

                // Any other Orientation value changes only the requested orientation.
                switch (orientation) {
                    case HORIZONTAL:
                        ScreenUtils.setFullScreen(activity, true);
                        mPlayerContext.getPlayerInfo().removeFlag(2);
                        break;
                    case PORTRAIT:
                        ScreenUtils.setFullScreen(activity, false);
                        mPlayerContext.getPlayerInfo().addFlag(2);
                        break;
                }

                mEventBus.c(new OrientationChangedEvent(orientation));
                // Only horizontal after a user pause resumes, and the state is set to PLAYING
                // before resume is called.
                if (mPlayerContext.getPlayerInfo().getState() == PlayerState.PAUSING_BY_USER && orientation == Orientation.HORIZONTAL) {
                    mPlayerContext.updatePlayerState(PlayerState.PLAYING);
                    mPlayerContext.getMediaPlayerApi().resume();
                }
            } catch (Exception ignore) {
            }


        }

    }

    @Override
    public void release() {
        mEventBus.b(this);
        // Uses the constructor's null check, so nothing is unregistered when there is no
        // dispatcher.
        if (mPlayerContext.getHostEventDispatcher() != null) {
            mPlayerContext.getHostEventDispatcher().unregister(mHostEventListener);
        }
    }
}
