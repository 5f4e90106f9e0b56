/*
 * SPA full-screen pause image view that animates the banner tag's text colour as its highlight
 * effect and hides the SPA action button in shake style.
 */
package com.tencent.qqlive.mediaad.view.pause.spafullimg;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.mediaad.view.pause.QAdPauseAdAnimatorHelper;
import com.tencent.qqlive.mediaad.view.pause.fullimg.QAdFullScreenPauseImgView;
import com.tencent.qqlive.qadutils.QAdLog;

public class QAdSpaFullScreenPauseImgView extends QAdFullScreenPauseImgView<QAdSpaFullScreenPauseImgVM> {

    private static final String TAG = "QAdSpaFullScreenPauseImgView";
    // 文字颜色渐变持续时间
    private static final int ACTION_TEXT_COLOR_GRADUAL_CHANGE_TIME_MS = 300;

    public QAdSpaFullScreenPauseImgView(@NonNull Context context) {
        super(context);
    }

    public QAdSpaFullScreenPauseImgView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public QAdSpaFullScreenPauseImgView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void executeHighLightTask() {
        QAdLog.i(TAG, "executeHighLightTask");
        // Fades the tag text from the view model's normal colour to its highlight colour over 300
        // ms.
        QAdPauseAdAnimatorHelper.doTextColorGradualChangeAnimation(mSpaBannerTag, mVM.getNormalBgColor(), mVM.getHighLightColor(),
                ACTION_TEXT_COLOR_GRADUAL_CHANGE_TIME_MS);
    }

    @Override
    public void setActionButtonVisible() {
        // Base visibility logic runs first, so in shake style the SPA button is forced to GONE
        // after it. The null check covers a layout without that button.
        super.setActionButtonVisible();
        if (mVM.isShakeStyle() && mSpaActionButton != null) {
            // 摇一摇样式下隐藏SPA按钮
            QAdLog.i(TAG, "[QAd]Shake set btn invisible");
            mSpaActionButton.setVisibility(GONE);
        }
    }
}
