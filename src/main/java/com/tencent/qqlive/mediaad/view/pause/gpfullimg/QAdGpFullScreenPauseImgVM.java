/*
 * Shows the full-screen pause image ad in its GP variant, layered on the full-screen base view
 * model. showPauseAd runs the base setup first, then hides the SPA banner, fills the GP action
 * button text, the DSP name line and the button's rounded background. Results go out through
 * observable fields that the bound view reads. Later updates from the base class (new button text,
 * install state changes) are copied into the GP button fields by the overrides. In shake style the
 * GP action button is hidden, and its text is handed to the shake controller instead.
 */
package com.tencent.qqlive.mediaad.view.pause.gpfullimg;

import android.app.Application;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.tencent.qqlive.mediaad.data.pausead.QAdPauseUIInfo;
import com.tencent.qqlive.mediaad.pause.shake.IQAdPauseAdShakeController;
import com.tencent.qqlive.mediaad.view.pause.fullimg.QAdFullScreenPauseImgVM;
import com.tencent.qqlive.qaduikit.feed.utils.QAdUIUtils;
import com.tencent.qqlive.qadutils.QAdLog;

/**
 * @Description 全屏暂停广告
 */
public class QAdGpFullScreenPauseImgVM extends QAdFullScreenPauseImgVM {
    private static final String TAG = "QAdGpFullScreenPauseImgVM";

    /**
     * Corner radius in dp; dip2px converts it to pixels for the background drawable.
     */
    private static final int ACTION_BTN_RADIUS = 10; // Action描述高亮背景半径

    public QAdGpFullScreenPauseImgVM(@NonNull Application application, @NonNull QAdPauseUIInfo data) {
        super(application, data);
    }

    private void hideSpaView() {
        mSpaAdBannerVisibilityField.setValue(View.GONE);
    }

    /**
     * initActionBgColor runs here, before setGpActionButtonBackground reads mNormalBgColor in
     * showPauseAd.
     */
    private void initGpView() {
        updateGpActionButtonText();
        setGpPosterDspName();
        initActionBgColor();
    }

    /**
     * Builds a new rounded rectangle (10dp corners) filled with the normal background colour on
     * each call, then sets the highlight flag to true.
     */
    private void setGpActionButtonBackground() {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius(QAdUIUtils.dip2px(ACTION_BTN_RADIUS));
        gradientDrawable.setColor(mNormalBgColor);
        mGpActionButtonBgColorField.setValue(gradientDrawable);
        mActionButtonHighlightField.setValue(true);
    }

    private void setGpPosterDspName() {
        // The DSP name row is shown only when adTitleInfo carries a non-empty dspName; a null
        // mData, a null adTitleInfo or an empty name all hide it.
        if (mData != null && mData.adTitleInfo != null && !TextUtils.isEmpty(mData.adTitleInfo.dspName)) {
            mGpPosterDspNameTextField.setValue(mData.adTitleInfo.dspName);
            mGpPosterDspNameVisibilityField.setValue(View.VISIBLE);
        } else {
            mGpPosterDspNameVisibilityField.setValue(View.GONE);
        }
    }

    /**
     * Empty text leaves the button's visibility and text as they were, so it is never hidden on
     * that path. The shake check runs last, so shake style hides the button even when text was
     * just set.
     */
    private void updateGpActionButtonText() {
        String actionBtnTxt = getActionButtonText();
        if (!TextUtils.isEmpty(actionBtnTxt)) {
            mGpActionButtonVisibilityField.setValue(View.VISIBLE);
            mGpActionButtonTextField.setValue(actionBtnTxt);
        }
        if (mIsShakeStyle) {
            mGpActionButtonVisibilityField.setValue(View.GONE);
        }
    }

    @Override
    public void showPauseAd() {
        // The GP fields are filled only after the base setup, so the GP values are written last.
        super.showPauseAd();
        hideSpaView();
        initGpView();
        setGpActionButtonBackground();
    }

    @Override
    public void loadShakeStyle(IQAdPauseAdShakeController shakeController) {
        super.loadShakeStyle(shakeController);
        QAdLog.i(TAG, "[QAd]Shake is GP shake pause image Style");
        // Views 1 and 2 are both bound with the same action button text.
        shakeController.bindShakeView(1, getActionButtonText());
        shakeController.bindShakeView(2, getActionButtonText());
    }

    @Override
    public void refreshActionButtonText(String text) {
        super.refreshActionButtonText(text);
        // Mirrors the base text into the GP button so both stay in step.
        mGpActionButtonTextField.setValue(text);
    }

    @Override
    public void refreshInstallState(boolean isInstall) {
        super.refreshInstallState(isInstall);
        // Recomputes the GP button from getActionButtonText after the base has handled the new
        // install state.
        updateGpActionButtonText();
    }
}
