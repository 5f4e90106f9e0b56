/*
 * Extends the full-screen pause view with a GP action button. After the base fill, it wires the
 * button's click to the listener, shows the DSP name, sets the button text and a rounded
 * background, and hides the SPA banner. Three seconds after the background is set, mHighLightTask
 * animates the button from mNormalBgColor to mHighLightColor over 300 ms, and the same task is
 * removed when the view is detached. In shake style the button text is bound into the shake
 * controller and the button itself is hidden.
 */
package com.tencent.qqlive.mediaad.view.pause;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;

import com.tencent.qqlive.mediaad.pause.shake.IQAdPauseAdShakeController;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.qadcore.thread.QAdThreadManager;
import com.tencent.qqlive.qaduikit.feed.utils.QAdUIUtils;
import com.tencent.qqlive.qadutils.QAdLog;

public class QAdGpFullScreenPauseImgView extends QAdFullScreenPauseImgView {

    public static final int ACTION_BTN_HIGHLIGHT_DELAY_TIME_MS = 3000;
    public static final int ACTION_BTN_COLOR_GRADUAL_CHANGE_TIME_MS = 300;

    private static final int ACTION_BTN_RADIUS = 12;

    /**
     * Final and built once in the constructor, so the instance posted by
     * setGpActionButtonBackground is the one removed in onDetachedFromWindow; it animates whatever
     * getHighLightView returns at the time it runs.
     */
    public final Runnable mHighLightTask;

    public QAdGpFullScreenPauseImgView(Context context) {
        super(context);
        mHighLightTask = () -> QAdPauseAdAnimatorHelper.doBackgroundColorGradualChangeAnimation(getHighLightView(), mNormalBgColor, mHighLightColor,
                ACTION_BTN_COLOR_GRADUAL_CHANGE_TIME_MS);
    }

    @Override
    public void loadShakeStyle(IQAdPauseAdShakeController iQAdPauseAdShakeController) {
        super.loadShakeStyle(iQAdPauseAdShakeController);
        QAdLog.i("QAdAbstractPauseImgView", "[QAd]Shake is GP shake pause image Style");
        // Both bindings get the same action-button text; this runs inside the base fillDataToView,
        // before the GP button itself is set up.
        iQAdPauseAdShakeController.bindShakeView(1, getActionButtonText());
        iQAdPauseAdShakeController.bindShakeView(2,  getActionButtonText());
    }

    /********************************* gp *******************************************/

    private void hideSpaView() {
        if (mSpaAdBanner != null) {
            mSpaAdBanner.setVisibility(GONE);
        }
    }

    private void initGpActionButton() {
        setGpActionButtonClickListener();
        setGpPosterDspName();
        setGpActionButtonText();
        // initActionBgColor runs before setGpActionButtonBackground, which reads mNormalBgColor.
        initActionBgColor();
        setGpActionButtonBackground();
    }

    /**
     * Overridable target for the rounded background and the highlight animation; here it is the GP
     * action button.
     */
    public View getHighLightView() {
        return mGpActionButton;
    }

    private void setGpActionButtonClickListener() {
        if (mGpActionButton == null) {
            return;
        }
        mGpActionButton.setOnClickListener(view -> {
            EventCollector.getInstance().onViewClickedBefore(view);
            if (qAdPausePosterClickListener != null) {
                qAdPausePosterClickListener.onActionButtonClick(mClickExtraInfo);
            }
            EventCollector.getInstance().onViewClicked(view);
        });
    }

    public int getActionButtonRadiusDp() {
        return ACTION_BTN_RADIUS;
    }

    public void setGpActionButtonBackground() {
        View highLightView = getHighLightView();
        if (highLightView == null) {
            return;
        }
        // Any exception is swallowed here, and the highlight task is then not posted.
        try {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setCornerRadius(QAdUIUtils.dip2px(getActionButtonRadiusDp()));  // 设置圆角的半径
            drawable.setColor(mNormalBgColor);  // 设置背景颜色
            highLightView.setBackground(drawable);
            QAdThreadManager.INSTANCE.execOnUiThreadDelay(mHighLightTask, ACTION_BTN_HIGHLIGHT_DELAY_TIME_MS);
        } catch (Throwable ignored) {
        }
    }

    private void setGpPosterDspName() {
        if (mGpPosterDspName == null) {
            return;
        }
        if (mPauseAdUIInfo == null || mPauseAdUIInfo.adTitleInfo == null || TextUtils.isEmpty(mPauseAdUIInfo.adTitleInfo.dspName)) {
            mGpPosterDspName.setVisibility(GONE);
        } else {
            mGpPosterDspName.setText(mPauseAdUIInfo.adTitleInfo.dspName);
            mGpPosterDspName.setVisibility(VISIBLE);
        }
    }

    public void setGpActionButtonText() {
        if (mGpActionButton == null || mPauseAdUIInfo == null) {
            return;
        }
        String actionButtonText = getActionButtonText();
        if (!TextUtils.isEmpty(actionButtonText)) {
            mGpActionButton.setText(actionButtonText);
            mGpActionButton.setVisibility(VISIBLE);
        }
        // The shake check has already run in super.fillDataToView, so in shake style the button is
        // hidden even if text was just set; empty text leaves the visibility as it was.
        if (mIsShakeStyle) {
            mGpActionButton.setVisibility(GONE);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops the pending highlight so it does not run after the view is detached.
        QAdThreadManager.INSTANCE.removeCallBackOnUiThread(mHighLightTask);
    }

    @Override
    public void fillDataToView() {
        super.fillDataToView();
        initGpActionButton();
        hideSpaView();
    }

    @Override
    public void refreshActionButtonText(final String text) {
        super.refreshActionButtonText(text);
        if (mGpActionButton == null) {
            return;
        }
        // Empty or null text keeps the current label.
        if (!TextUtils.isEmpty(text)) {
            mGpActionButton.setText(text);
        }
    }

    @Override
    public void refreshInstallState(final boolean isInstalled) {
        super.refreshInstallState(isInstalled);
        // Re-reads getActionButtonText so the label follows the new install state, still hidden in
        // shake style.
        setGpActionButtonText();
    }
}
