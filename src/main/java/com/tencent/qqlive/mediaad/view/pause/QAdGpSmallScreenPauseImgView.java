/*
 * Small-screen counterpart with a GP action button, built on QAdSmallScreenPauseImgView.
 * fillDataToView replaces the parent's fill instead of calling it: it sets the poster, hides the
 * SPA banner, and wires the button click, text and DSP name. It then gives the button a rounded
 * background and posts mHighLightTask, which after 3000 ms animates the button colour from
 * mNormalBgColor to mHighLightColor over 300 ms. The pending task is removed in
 * onDetachedFromWindow, and this view has no shake handling of its own.
 */
package com.tencent.qqlive.mediaad.view.pause;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.qadcore.thread.QAdThreadManager;
import com.tencent.qqlive.qaduikit.feed.utils.QAdUIUtils;

public class QAdGpSmallScreenPauseImgView extends QAdSmallScreenPauseImgView {

    private static final int ACTION_BTN_HIGHLIGHT_DELAY_TIME_MS = 3000;
    private static final int ACTION_BTN_COLOR_GRADUAL_CHANGE_TIME_MS = 300;
    private static final int ACTION_BTN_RADIUS = 10;
    /**
     * The same instance is posted by setGpActionButtonBackground and removed on detach; it
     * animates mGpActionButton directly.
     */
    private Runnable mHighLightTask = new Runnable() {
        @Override
        public void run() {
            QAdPauseAdAnimatorHelper.doBackgroundColorGradualChangeAnimation(mGpActionButton, mNormalBgColor, mHighLightColor, ACTION_BTN_COLOR_GRADUAL_CHANGE_TIME_MS);
        }
    };

    public QAdGpSmallScreenPauseImgView(Context context) {
        super(context);
    }

    private void hideSpaView() {
        if (mSpaAdBanner != null) {
            mSpaAdBanner.setVisibility(GONE);
        }
    }

    private void initGpView() {
        // Runs before setGpActionButtonBackground in fillDataToView, which reads mNormalBgColor.
        initActionBgColor();
        setGpActionButton();
        updateGpActionButtonText();
        setGpPosterDspName();
    }

    private void setGpActionButton() {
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

    private void setGpActionButtonBackground() {
        if (mGpActionButton == null) {
            return;
        }
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(QAdUIUtils.dip2px(ACTION_BTN_RADIUS));
        drawable.setColor(mNormalBgColor);
        mGpActionButton.setBackground(drawable);
        // Each call posts the highlight again, to run after 3000 ms.
        QAdThreadManager.INSTANCE.execOnUiThreadDelay(mHighLightTask, ACTION_BTN_HIGHLIGHT_DELAY_TIME_MS);
    }

    public void setGpPosterDspName() {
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

    private void updateGpActionButtonText() {
        if (mGpActionButton == null) {
            return;
        }
        String actionButtonText = getActionButtonText();
        // With empty text the button's visibility and label are left unchanged.
        if (!TextUtils.isEmpty(actionButtonText)) {
            mGpActionButton.setVisibility(VISIBLE);
            mGpActionButton.setText(actionButtonText);
        }
    }

    @Override
    public void fillDataToView() {
        // super.fillDataToView is not called, so only these four steps run, in this order.
        setAdPoster();
        hideSpaView();
        initGpView();
        setGpActionButtonBackground();
    }

    @Override
    public void init(Context context) {
        super.init(context);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        QAdThreadManager.INSTANCE.removeCallBackOnUiThread(mHighLightTask);
    }

    @Override
    public void refreshActionButtonText(String text) {
        super.refreshActionButtonText(text);
        if (mGpActionButton != null) {
            // Sets the text unconditionally, so an empty string clears the label, unlike
            // updateGpActionButtonText.
            mGpActionButton.setText(text);
        }
    }

    @Override
    public void refreshInstallState(final boolean isInstalled) {
        super.refreshInstallState(isInstalled);
        // Re-reads getActionButtonText after the base class has handled the install change.
        updateGpActionButtonText();
    }
}
