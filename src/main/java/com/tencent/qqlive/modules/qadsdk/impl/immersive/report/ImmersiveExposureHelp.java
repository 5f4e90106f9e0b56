/*
 * Combines player, visibility and foreground events into one exposed flag. Each event handler
 * updates its flags and then recomputes the flag; only a change in the result is recorded and
 * logged.
 */
package com.tencent.qqlive.modules.qadsdk.impl.immersive.report;

import android.content.Context;
import android.view.View;

import com.tencent.qqlive.qadutils.QAdLog;

/**
 * Follows the exposure state of the immersive ad video shown in the display view: the video is
 * exposed while it is prepared or started, the view is visible and the app is in the foreground.
 */
public class ImmersiveExposureHelp {
    private static final String TAG = "ImmersiveExposureHelp";

    private final Context mContext;
    private final View mDisplayView;

    private boolean mVideoPrepared;
    private boolean mPlayerStarted;
    private boolean mViewVisible;
    private boolean mInBackground;
    private boolean mExposed;

    public ImmersiveExposureHelp(Context context, View displayView) {
        mContext = context;
        mDisplayView = displayView;
    }

    public void onVideoPrepared() {
        mVideoPrepared = true;
        QAdLog.i(TAG, "onVideoPrepared");
        updateExposure();
    }

    public void onPlayerStart() {
        mPlayerStarted = true;
        // Starting the player also counts as a return to the foreground.
        mInBackground = false;
        QAdLog.i(TAG, "onPlayerStart");
        updateExposure();
    }

    public void onViewVisibleChange(boolean visible) {
        mViewVisible = visible;
        // Becoming visible clears the background flag; becoming hidden leaves it unchanged.
        if (visible) {
            mInBackground = false;
        }
        QAdLog.i(TAG, "onViewVisibleChange, visible = " + visible);
        updateExposure();
    }

    public void onSwitchBackground() {
        mInBackground = true;
        QAdLog.i(TAG, "onSwitchBackground");
        updateExposure();
    }

    /**
     * Resets playback state and the exposed flag without recomputing; visibility and background
     * state are kept, so the next event recomputes from them.
     */
    public void resetStatus() {
        mVideoPrepared = false;
        mPlayerStarted = false;
        mExposed = false;
        QAdLog.i(TAG, "resetStatus");
    }

    private void updateExposure() {
        // Either prepared or started is enough. Example: prepared, visible, in the foreground, but
        // with the display view GONE gives false; a null display view skips the view check.
        boolean exposed = (mVideoPrepared || mPlayerStarted) && mViewVisible && !mInBackground
                && (mDisplayView == null || mDisplayView.getVisibility() == View.VISIBLE);
        if (exposed != mExposed) {
            mExposed = exposed;
            QAdLog.i(TAG, "exposure changed, exposed = " + exposed + ", view = " + mDisplayView);
        }
    }
}
