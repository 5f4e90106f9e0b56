/*
 * Picks the pause-ad view class from the full-video flag, the adType values defined in
 * QAdPauseUIInfo, and the screen orientation reported by PauseAdUtils.isLandscape.
 */
package com.tencent.qqlive.mediaad.data.pausead;

import android.content.Context;

import com.tencent.qqlive.mediaad.view.pause.QAdBrokenPauseVideoFullScreenView;
import com.tencent.qqlive.mediaad.view.pause.QAdBrokenPauseVideoSmallScreenView;
import com.tencent.qqlive.mediaad.view.pause.QAdPauseFullVideoModeView;
import com.tencent.qqlive.mediaad.view.pause.QAdPauseVideoBaseView;
import com.tencent.qqlive.mediaad.view.pause.QAdPauseVideoFullScreenView;
import com.tencent.qqlive.mediaad.view.pause.QAdPauseVideoSmallScreenView;
import com.tencent.qqlive.mediaad.view.pause.QAdSubmarinePauseRewardedVideoFullScreenView;
import com.tencent.qqlive.qadutils.PauseAdUtils;

public class QAdPauseViewFactory {

    /**
     * The full-video flag wins over adType. Otherwise GP items get the broken full-screen or
     * small-screen view by orientation, SPA items always get the submarine rewarded full-screen
     * view whatever the orientation, and any other adType, including SUBMARINE_PAUSE_AD, falls
     * through to the standard full-screen or small-screen view.
     */
    public static QAdPauseVideoBaseView createPauseVideoView(Context context, int adType, boolean isFullVideoMode) {
        if (isFullVideoMode) {
            return new QAdPauseFullVideoModeView(context);
        }

        boolean isFullScreen = PauseAdUtils.isLandscape(context);

        if (adType == QAdPauseUIInfo.GP_PAUSE_AD) {
            return isFullScreen ? new QAdBrokenPauseVideoFullScreenView(context)
                    : new QAdBrokenPauseVideoSmallScreenView(context);
        }

        else if (adType == QAdPauseUIInfo.SPA_PAUSE_AD) {
            return new QAdSubmarinePauseRewardedVideoFullScreenView(context);
        }

        return isFullScreen ? new QAdPauseVideoFullScreenView(context) :
                new QAdPauseVideoSmallScreenView(context);
    }
}
