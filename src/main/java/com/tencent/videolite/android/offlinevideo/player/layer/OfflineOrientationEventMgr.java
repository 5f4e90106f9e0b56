/*
 * Keeps the player's full-screen state in step with the screen orientation. Two paths lead to
 * applyOrientation: configuration changes from the ComponentCallbacks registered in the
 * constructor, and OrientationConfig events on the player event bus, which first ask the activity
 * to rotate. applyOrientation toggles full screen and status flag 2, posts an OrientationHolder,
 * and resumes a user-paused video on entering landscape. release must be called to unregister the
 * callbacks from the player context's Context.
 */
package com.tencent.videolite.android.offlinevideo.player.layer;

import android.app.Activity;
import android.content.ComponentCallbacks;
import android.content.res.Configuration;

import com.tencent.qqlive.utils.AppUtils;
import com.tencent.videolite.android.component.player.common.layer.OrientationConfig;
import com.tencent.videolite.android.component.player.common.layer.OrientationHolder;
import com.tencent.videolite.android.component.player.event.BaseEventMgr;
import com.tencent.videolite.android.component.player.meta.Orientation;
import com.tencent.videolite.android.component.player.meta.PlayerContext;
import com.tencent.videolite.android.component.player.meta.PlayerState;

import org.greenrobot.eventbus.Subscribe;

public class OfflineOrientationEventMgr extends BaseEventMgr {

    /**
     * The last orientation applied or seen; both paths compare against it so that repeated reports
     * of the same orientation cause no effects.
     */
    private Orientation orientation;
    private ComponentCallbacks configurationCallbacks = new ComponentCallbacks() {

        @Override
        public void onConfigurationChanged(Configuration newConfig) {
            // Configuration changes are ignored while player flag 8 is not set.
            if (!mPlayerContext.getPlayerInfo().hasStatusFlag(8)) {
                return;
            }
            // Any value other than ORIENTATION_PORTRAIT, including undefined, is treated as
            // landscape.
            if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                if (orientation != Orientation.PORTRAIT) {
                    // The orientation field follows the new configuration before the effects are
                    // applied.
                    orientation = Orientation.PORTRAIT;
                    applyOrientation(Orientation.PORTRAIT, mPlayerContext.getActivity());
                }
            } else {
                if (orientation != Orientation.LANDSCAPE) {
                    orientation = Orientation.LANDSCAPE;
                    applyOrientation(Orientation.LANDSCAPE, mPlayerContext.getActivity());
                }
            }
        }

        @Override
        public void onLowMemory() {
            // noop
        }
    };

    public OfflineOrientationEventMgr(PlayerContext playerContext) {
        super(playerContext);
        // Same rule as the callback: anything not portrait starts as LANDSCAPE.
        if (mPlayerContext.getContext().getResources().getConfiguration().orientation ==
                Configuration.ORIENTATION_PORTRAIT) {
            orientation = Orientation.PORTRAIT;
        } else {
            orientation = Orientation.LANDSCAPE;
        }
        mPlayerContext.getContext().registerComponentCallbacks(configurationCallbacks);
    }

    @Subscribe
    public void onRequestRotationEvent(OrientationConfig event) {
        requestOrientation(event.orientation);
    }

    /**
     * Example: with orientation PORTRAIT, an event asking for LANDSCAPE sets the activity's
     * requested orientation, applies full screen and flag 2, and then stores LANDSCAPE. A later
     * configuration callback reporting landscape then does nothing. A request for the current
     * orientation returns at once.
     */
    private void requestOrientation(Orientation targetOrientation) {
        Activity activity = mPlayerContext.getActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (orientation == targetOrientation) {
            return;
        }
        // The field is set only once the request succeeds. If the request throws, the exception is
        // swallowed, and later requests for the same orientation are tried again.
        try {
            activity.setRequestedOrientation(targetOrientation.getActivity_screen_orientation());

            applyOrientation(targetOrientation, activity);
            orientation = targetOrientation;

        } catch (Exception e) {
        }
    }

    private void applyOrientation(Orientation targetOrientation, Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // Orientations other than LANDSCAPE and PORTRAIT leave full screen and flag 2 unchanged
        // but still post the OrientationHolder.
        switch (targetOrientation) {
            case LANDSCAPE:
                AppUtils.setFullScreen(activity, true);
                mPlayerContext.getPlayerInfo().addStatusFlag(2);
                break;
            case PORTRAIT:
                AppUtils.setFullScreen(activity, false);
                mPlayerContext.getPlayerInfo().removeStatusFlag(2);
                break;
            default:
                break;
        }
        mEventBus.post(new OrientationHolder(targetOrientation));
        // Resuming happens only when turning to landscape, and only from PAUSING_BY_USER. The
        // state is posted as PLAYING before resume is called.
        if (mPlayerContext.getPlayerInfo().getState() == PlayerState.PAUSING_BY_USER
                && targetOrientation == Orientation.LANDSCAPE) {
            mPlayerContext.postPlayerState(PlayerState.PLAYING);
            mPlayerContext.getPlayerFeatures().resume();
        }
    }

    @Override
    public void release() {
        super.release();
        mPlayerContext.getContext().unregisterComponentCallbacks(configurationCallbacks);
    }
}
