/*
 * Portrait-immersive variant of the bottom-bar proxy. It remembers the last forced-fullscreen flag
 * and ignores hide requests while that flag is set. On show, it makes the play layout, both time
 * labels and the seek bar INVISIBLE, then shows the container without a fade. Leaving fullscreen
 * calls the controller's hide directly.
 */
package com.tencent.qqlive.qadfocus.player;

import android.view.View;

import androidx.annotation.NonNull;

import com.tencent.qqlive.qadutils.QAdLog;

public class FocusAdBottomControllerPortraitProxy extends FocusAdBottomControllerProxy {

    private static final String TAG = "FocusAdBottomPortraitControllerProxy";

    /**
     * Set only by onPlayerForceFullscreen. While true, hide() does nothing, so the bar stays up
     * for the whole fullscreen period.
     */
    private boolean isFullscreen = false;

    public FocusAdBottomControllerPortraitProxy(@NonNull FocusAdPlayerBottomUIController controller) {
        super(controller);
    }

    @Override
    public void hide() {
        QAdLog.i(TAG, "hide() " + isFullscreen);
        if (!isFullscreen) {
            super.hide();
        }
    }

    @Override
    public void onPlayerForceFullscreen(boolean isFullscreen) {
        QAdLog.i(TAG, "onPlayerForceFullscreen() " + isFullscreen);
        this.isFullscreen = isFullscreen;
        // Entering fullscreen goes through this class's show(), so the controls are hidden first.
        // Leaving fullscreen skips the proxy's guard and hides the bar at once, without a fade.
        if (this.isFullscreen) {
            show();
        } else {
            controller.hide();
        }
    }

    @Override
    public void show() {
        View playLayout = null;
        if( controller.provider != null && controller.provider.getPlayLayout() != null) {
            playLayout = controller.provider.getPlayLayout();
        }
        if (playLayout != null) {
            // INVISIBLE rather than GONE keeps each of these views' space in the layout, so the
            // bar's arrangement does not shift.
            playLayout.setVisibility(View.INVISIBLE);
        }

        View currentTime = null;
        if(controller.provider != null && controller.provider.getCurText() != null) {
            currentTime = controller.provider.getCurText();
        }
        if (currentTime != null) {
            currentTime.setVisibility(View.INVISIBLE);
        }

        View totalTime = null;
        if(controller.provider != null && controller.provider.getTotalText() != null) {
            totalTime = controller.provider.getTotalText();
        }
        if (totalTime != null) {
            totalTime.setVisibility(View.INVISIBLE);
        }

        View seekBar = null;
        if(controller.provider != null && controller.provider.getSeekBar() != null) {
            seekBar = controller.provider.getSeekBar();
        }

        if (seekBar != null) {
            seekBar.setVisibility(View.INVISIBLE);
        }
        QAdLog.d(TAG, "show()");

        // Passing false skips the alpha animation: fadeIn makes the container VISIBLE at alpha 1
        // at once.
        controller.showWithAni(false);
    }
}
