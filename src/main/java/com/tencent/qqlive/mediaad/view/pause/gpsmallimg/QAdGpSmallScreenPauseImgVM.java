/*
 * Shows the small-window pause image ad in its GP variant, on top of the small-screen base view
 * model. showPauseAd runs the base setup, hides the SPA banner, fills the GP button text and DSP
 * name, and sets a rounded background in the normal colour. Unlike the full-screen variant,
 * initActionBgColor runs first here and there is no shake-style handling. Overrides keep the GP
 * button text in step with later base updates.
 */
package com.tencent.qqlive.mediaad.view.pause.gpsmallimg;

import android.app.Application;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.tencent.qqlive.mediaad.data.pausead.QAdPauseUIInfo;
import com.tencent.qqlive.mediaad.view.pause.smallimg.QAdSmallScreenPauseImgVM;
import com.tencent.qqlive.qaduikit.feed.utils.QAdUIUtils;

/**
 * @Description 小窗暂停广告
 */
public class QAdGpSmallScreenPauseImgVM extends QAdSmallScreenPauseImgVM {

    /**
     * Corner radius in dp, converted to pixels with dip2px.
     */
    private static final int ACTION_BTN_RADIUS = 10; // Action描述高亮背景半径

    public QAdGpSmallScreenPauseImgVM(@NonNull Application application, @NonNull QAdPauseUIInfo data) {
        super(application, data);
    }

    private void hideSpaView() {
        mSpaAdBannerVisibilityField.setValue(View.GONE);
    }

    private void initGpView() {
        // Called before setGpActionButtonBackground, which reads mNormalBgColor.
        initActionBgColor();
        updateGpActionButtonText();
        setGpPosterDspName();
    }

    /**
     * A fresh 10dp-corner drawable in the normal colour is published on each call, and the
     * highlight flag is set to true.
     */
    private void setGpActionButtonBackground() {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius(QAdUIUtils.dip2px(ACTION_BTN_RADIUS));
        gradientDrawable.setColor(mNormalBgColor);
        mGpActionButtonBgColorField.setValue(gradientDrawable);
        mActionButtonHighlightField.setValue(true);
    }

    private void setGpPosterDspName() {
        // A null mData, a null adTitleInfo or an empty dspName hides the DSP name row.
        if (mData != null && mData.adTitleInfo != null && !TextUtils.isEmpty(mData.adTitleInfo.dspName)) {
            mGpPosterDspNameTextField.setValue(mData.adTitleInfo.dspName);
            mGpPosterDspNameVisibilityField.setValue(View.VISIBLE);
        } else {
            mGpPosterDspNameVisibilityField.setValue(View.GONE);
        }
    }

    /**
     * Shows the button only for non-empty text; empty text leaves the earlier visibility and text
     * untouched.
     */
    private void updateGpActionButtonText() {
        String actionBtnTxt = getActionButtonText();
        if (!TextUtils.isEmpty(actionBtnTxt)) {
            mGpActionButtonVisibilityField.setValue(View.VISIBLE);
            mGpActionButtonTextField.setValue(actionBtnTxt);
        }
    }

    @Override
    public void showPauseAd() {
        // The GP setup runs after the base setup, so its field values are written last.
        super.showPauseAd();
        hideSpaView();
        initGpView();
        setGpActionButtonBackground();
    }

    @Override
    public void refreshActionButtonText(String text) {
        super.refreshActionButtonText(text);
        mGpActionButtonTextField.setValue(text);
    }

    @Override
    public void refreshInstallState(boolean isInstall) {
        super.refreshInstallState(isInstall);
        // Re-reads the action text after the base has applied the install state.
        updateGpActionButtonText();
    }
}
