/*
 * Tracks the screen orientation and applies changes that come from host events, OrientationConfig
 * bus events and system configuration changes. setOrientation ignores requests with no live
 * activity or no change, records the new value, asks the activity for that orientation, then calls
 * applyOrientation. applyOrientation sets fullscreen, adds or removes status flag 2, posts an
 * OrientationHolder, and resumes user-paused playback when turning to landscape. Configuration
 * callbacks call applyOrientation directly, with no new request to the activity.
 */
package com.tencent.videolite.android.component.player.common.event;

import android.app.Activity;
import android.content.ComponentCallbacks;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;

import com.tencent.qqlive.utils.AppUtils;
import com.tencent.videolite.android.component.player.common.layer.OrientationConfig;
import com.tencent.videolite.android.component.player.common.layer.OrientationHolder;
import com.tencent.videolite.android.component.player.event.BaseEventMgr;
import com.tencent.videolite.android.component.player.event.HostEventListener;
import com.tencent.videolite.android.component.player.meta.Orientation;
import com.tencent.videolite.android.component.player.meta.PlayerContext;
import com.tencent.videolite.android.component.player.meta.PlayerState;

import org.greenrobot.eventbus.Subscribe;

public class OrientationMgr extends BaseEventMgr {

    /**
     * Compared against requested and reported orientations to skip repeats; its starting value
     * comes from the configuration in the constructor.
     */
    private Orientation orientation;

    private HostEventListener hostListener = new HostEventListener() {
        @Override
        public boolean onHostEvent(int event) {
            switch (event) {
                // back key pressed: leave landscape unless the player lock flag is set
                case 1:
                    Activity activity = mPlayerContext.getActivity();
                    if (activity != null) {
                        // Flag 2 is added by applyOrientation for landscape and removed for
                        // portrait. The back key rotates to portrait, and consumes the event, only
                        // when the flag is absent and the activity requested landscape; otherwise
                        // it returns false.
                        if (!mPlayerContext.getPlayerInfo().hasStatusFlag(2)) {
                            if (activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                                setOrientation(Orientation.PORTRAIT);
                                return true;
                            }
                        }
                    }
                    break;
                // host asks for landscape
                case 4:
                    // Cases 4 and 5 change orientation but still return false, so the event is not
                    // reported as consumed.
                    setOrientation(Orientation.LANDSCAPE);
                    break;
                // host asks for portrait
                case 5:
                    setOrientation(Orientation.PORTRAIT);
                    break;
            }
            return false;
        }

        @Override
        public int getLevel() {
            return 1;
        }
    };

    private ComponentCallbacks configListener = new ComponentCallbacks() {
        @Override
        public void onConfigurationChanged(Configuration newConfig) {
            // System orientation changes are followed only while status flag 8 is set.
            if (!mPlayerContext.getPlayerInfo().hasStatusFlag(8)) {
                return;
            }
            // Any configuration other than portrait is treated as landscape.
            if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                if (orientation != Orientation.PORTRAIT) {
                    applyOrientation(Orientation.PORTRAIT, mPlayerContext.getActivity());
                }
            } else {
                if (orientation != Orientation.LANDSCAPE) {
                    applyOrientation(Orientation.LANDSCAPE, mPlayerContext.getActivity());
                }
            }
        }

        @Override
        public void onLowMemory() {

        }
    };

    public OrientationMgr(PlayerContext player) {
        super(player);

        if (mPlayerContext.getHostEventDispatcher() != null) {
            mPlayerContext.getHostEventDispatcher().register(hostListener);
        }
        mPlayerContext.getContext().registerComponentCallbacks(configListener);
        // The starting orientation uses the same rule: anything other than portrait counts as
        // LANDSCAPE.
        if (mPlayerContext.getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            this.orientation = Orientation.PORTRAIT;
        } else {
            this.orientation = Orientation.LANDSCAPE;
        }
    }

    @Subscribe
    public void onRequestRotationEvent(OrientationConfig event) {
        setOrientation(event.orientation);
    }

    private void setOrientation(Orientation orientation) {
        Activity activity = mPlayerContext.getActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // The field is updated before the activity request, so a repeat of the same value returns
        // here even while that request is still taking effect.
        if (this.orientation == orientation) {
            return;
        }
        this.orientation = orientation;
        try {
            activity.setRequestedOrientation(orientation.getActivity_screen_orientation());
            applyOrientation(orientation, activity);
        } catch (Exception e) {

        }
    }

    private void applyOrientation(Orientation orientation, Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        switch (orientation) {
            case PORTRAIT:
                AppUtils.setFullScreen(activity, false);
                mPlayerContext.getPlayerInfo().removeStatusFlag(2);
                break;
            case LANDSCAPE:
                AppUtils.setFullScreen(activity, true);
                mPlayerContext.getPlayerInfo().addStatusFlag(2);
                break;
            default:
                break;
        }
        mEventBus.post(new OrientationHolder(orientation));
        // Example: the user paused in portrait, then the screen rotates to landscape. The state is
        // set to PLAYING and playback resumes; rotating back to portrait never resumes.
        if (mPlayerContext.getPlayerInfo().getState() == PlayerState.PAUSING_BY_USER) {
            if (orientation == Orientation.LANDSCAPE) {
                mPlayerContext.postPlayerState(PlayerState.PLAYING);
                mPlayerContext.getPlayerFeatures().resume();
            }
        }
    }

    @Override
    public void release() {
        super.release();
        if (mPlayerContext.getHostEventDispatcher() != null) {
            mPlayerContext.getHostEventDispatcher().unregister(hostListener);
        }
        // Unregisters the callbacks from the same context used in the constructor, undoing both
        // registrations.
        mPlayerContext.getContext().unregisterComponentCallbacks(configListener);
    }
}
