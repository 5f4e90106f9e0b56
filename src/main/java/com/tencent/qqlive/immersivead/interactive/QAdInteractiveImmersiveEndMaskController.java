/*
 * Controls the end mask of the immersive ad. It forwards action-button text, icon, colors,
 * download progress and the poster to the mask view, skipping each when the view is null, and runs
 * a one-second countdown for the play-next tip. startPLayNextVideoTipsRunnable sets the counter
 * and posts the runnable, which reposts itself until the counter passes zero.
 * stopPLayNextVideoTipsRunnable cancels it, and hiding the mask stops it too.
 */
package com.tencent.qqlive.immersivead.interactive;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.ColorInt;

import com.tencent.qqlive.qaduikit.feed.model.QAdMaskEndItem;
import com.tencent.qqlive.qaduikit.immersive.interactive.QAdInteractiveImmersiveEndMaskView;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.utils.HandlerUtils;

public class QAdInteractiveImmersiveEndMaskController extends
        QAdInteractiveImmersiveBaseController<QAdMaskEndItem, QAdInteractiveImmersiveEndMaskView> {

    /**
     * Seconds left in the play-next countdown; it is set from the delay when the countdown starts
     * and decremented once per tick.
     */
    public int mPlayNextTime = 3;

    public QAdInteractiveImmersiveEndMaskController(QAdInteractiveImmersiveEndMaskView view) {
        super(view);
    }

    @Override
    public void updateData(QAdMaskEndItem data) {
        super.updateData(data);
        view.setData(data);
    }

    @Override
    public void onNotifyEvent(int eventType, Object...  params) {

    }

    public void setMaskEndVisibility(boolean isVisible) {
        if (view == null) {
            return;
        }
        if (isVisible) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
            // Hiding also cancels the countdown, so no tip ticks run while the mask is gone.
            stopPLayNextVideoTipsRunnable();
        }
    }


    public void setImmersiveEndMaskActionBtnText(String actBtnText) {
        if (view == null) {
            return;
        }
        view.setImmersiveEndMaskActionBtnText(actBtnText);
    }


    public void setImmersiveEndMaskActionBtnIcon(String url, int defaultIcon) {
        if (view == null) {
            return;
        }
        view.setImmersiveEndMaskActionBtnIcon(url, defaultIcon);
    }

    public void setImmersiveEndMaskActionBtnBgHighLightColor(@ColorInt int progressHighLightColor) {
        if (view == null) {
            return;
        }
        view.setImmersiveEndMaskActionBtnBgHighLightColor(progressHighLightColor);
    }

    public void setImmersiveEndMaskActionBtnBgColor(@ColorInt int btnProgressBgColor) {
        if (view == null) {
            return;
        }
        view.setImmersiveEndMaskActionBtnBgColor(btnProgressBgColor);
    }

    public void setImmersiveEndMaskPlayerPoster(Drawable drawable) {
        if (view == null) {
            return;
        }
        view.setImmersiveEndMaskPlayerPoster(drawable);
    }

    public void setEndMaskActionBtnBgProgress(float downloadProgress) {
        if (view == null) {
            return;
        }
        view.setEndMaskActionBtnBgProgress(downloadProgress);
    }


    /**
     * Shows the counter, then decrements it, and reposts after one second while it is still
     * non-negative. Starting at 3, it shows 3, 2, 1 and 0, then stops. It also stops without
     * reposting if the view is null.
     */
    public Runnable mPLayNextVideoTipsRunnable = new Runnable() {
        @Override
        public void run() {
            if (view != null) {
                view.updatePlayNextVideoTips(mPlayNextTime--);
                if (mPlayNextTime >= 0) {
                    HandlerUtils.postDelayed(mPLayNextVideoTipsRunnable, 1000);
                }
            }
        }
    };

    public void startPLayNextVideoTipsRunnable(long delayOfTipsTimeStamp) {
        if (delayOfTipsTimeStamp > 0) {
            // Integer division drops the remainder: 2500 ms gives 2, and 500 ms gives 0, which
            // shows 0 once.
            mPlayNextTime = (int)(delayOfTipsTimeStamp / 1000);
            HandlerUtils.post(mPLayNextVideoTipsRunnable);
            if (view != null) {
                view.setPlayNextVideoTipsVisibility(View.VISIBLE);
            }
        } else {
            // A zero or negative delay starts nothing and only logs.
            QAdLog.i("QAdInteractiveImmersiveEndMaskController", "startPLayNextVideoTipsRunnable err");
        }
    }

    public void stopPLayNextVideoTipsRunnable() {
        HandlerUtils.removeCallbacks(mPLayNextVideoTipsRunnable);
        if (view != null) {
            view.setPlayNextVideoTipsVisibility(View.GONE);
        }
    }
}
