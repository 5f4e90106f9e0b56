/*
 * Draws the SPA variant of the small-screen pause image ad and is bound to the SPA view model. Its
 * highlight task animates the banner tag's text color. The animation runs from the view model's
 * normal color to its highlight color over a fixed duration.
 */
package com.tencent.qqlive.mediaad.view.pause.spasmallimg;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.mediaad.view.pause.QAdPauseAdAnimatorHelper;
import com.tencent.qqlive.mediaad.view.pause.smallimg.QAdSmallScreenPauseImgView;
import com.tencent.qqlive.qadutils.QAdLog;

/**
 * SPA暂停小图广告View
 */
public class QAdSpaSmallScreenPauseImgView extends QAdSmallScreenPauseImgView<QAdSpaSmallScreenPauseImgVM> {
    private static final String TAG = "QAdSpaSmallScreenPauseImgView";
    /**
     * Duration in milliseconds of the tag text color animation.
     */
    private static final int ACTION_TEXT_COLOR_GRADUAL_CHANGE_TIME_MS = 300;

    public QAdSpaSmallScreenPauseImgView(@NonNull Context context) {
        super(context);
    }

    public QAdSpaSmallScreenPauseImgView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public QAdSpaSmallScreenPauseImgView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public void executeHighLightTask() {
        QAdLog.i(TAG, "executeHighLightTask");
        // The start color is the same value the view model copied into the tag text color, so the
        // animation begins from the tag's current color.
        QAdPauseAdAnimatorHelper.doTextColorGradualChangeAnimation(
                mSpaBannerTag, mVM.getNormalBgColor(), mVM.getHighLightColor(), ACTION_TEXT_COLOR_GRADUAL_CHANGE_TIME_MS);
    }
}
