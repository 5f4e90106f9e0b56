/*
 * Shows the spa-style full-screen pause ad on top of the base full-screen pause image view. After
 * the base fill, it sets the banner slogan, icon, action label and click handlers, and colors the
 * label white. It then posts a task that fades the label to the highlight color 3000 ms later;
 * detaching from the window removes that pending task. Later install-state and action-text
 * refreshes rewrite the banner icon and label. In shake style the action button is hidden and the
 * action text is bound to the shake controller.
 */
package com.tencent.qqlive.mediaad.view.pause;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;

import com.tencent.qqlive.mediaad.data.pausead.QAdPauseDataHelper;
import com.tencent.qqlive.mediaad.pause.shake.IQAdPauseAdShakeController;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.qadcore.thread.QAdThreadManager;
import com.tencent.qqlive.qadutils.QAdLog;

public class QAdSpaFullScreenPauseImgView extends QAdFullScreenPauseImgView {
    /**
     * Duration of the fade from white to the highlight color.
     */
    private static final int ACTION_TEXT_COLOR_GRADUAL_CHANGE_TIME_MS = 300;

    /**
     * Wait after fillDataToView before the fade starts.
     */
    private static final int ACTION_TEXT_HIGHLIGHT_DELAY_TIME_MS = 3000;

    public QAdSpaFullScreenPauseImgView(final Context context) {
        super(context);
    }

    /**
     * Kept in one field so the exact instance that was posted can be removed in
     * onDetachedFromWindow.
     */
    private Runnable mHighLightTask = new Runnable() {
        @Override
        public void run() {
            executeHighLightTask();
        }
    };

    private void executeHighLightTask() {
        QAdPauseAdAnimatorHelper.doTextColorGradualChangeAnimation(mSpaBannerTag, mNormalBgColor, mHighLightColor, ACTION_TEXT_COLOR_GRADUAL_CHANGE_TIME_MS);
    }

    public void doActionButtonHighLight() {
        // Runs the fade on the UI thread after 3000 ms.
        QAdThreadManager.INSTANCE.execOnUiThreadDelay(mHighLightTask, ACTION_TEXT_HIGHLIGHT_DELAY_TIME_MS);
    }

    @Override
    public void fillDataToView() {
        super.fillDataToView();
        // The label is set to this color below and the fade starts from it, so the highlight
        // begins without a jump in color.
        mNormalBgColor = Color.WHITE;
        initActionBgColor();
        setSpaAdBanner();
        mSpaBannerTag.setTextColor(mNormalBgColor);
        doActionButtonHighLight();
    }

    @Override
    public void loadShakeStyle(IQAdPauseAdShakeController shakeController) {
        super.loadShakeStyle(shakeController);
        QAdLog.i("QAdAbstractPauseImgView", "[QAd]Shake is spa shake pause image Style");
        // The same action text is registered under both keys 1 and 3 of the controller.
        shakeController.bindShakeView(1, getActionButtonText());
        shakeController.bindShakeView(3, getActionButtonText());
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancels a pending fade so it cannot animate the label after the view has left the
        // window.
        QAdThreadManager.INSTANCE.removeCallBackOnUiThread(mHighLightTask);
    }

    @Override
    public void refreshActionButtonText(final String text) {
        super.refreshActionButtonText(text);
        // Unlike setSpaBannerTag, this writes the text to the tag even when it is empty.
        if (mSpaBannerTag != null) {
            mSpaBannerTag.setText(text);
        }
    }

    @Override
    public void refreshInstallState(final boolean isInstalled) {
        super.refreshInstallState(isInstalled);
        // When the tag view is null nothing is refreshed here, not even the icon, whose resource
        // depends on isInstall.
        if (mSpaBannerTag != null) {
            setSpaBannerIcon();
            setSpaBannerTag();
        }
    }

    @Override
    public void setActionButtonVisible() {
        super.setActionButtonVisible();
        // Runs after the base logic, so this GONE overrides whatever visibility the base set.
        if (mIsShakeStyle && mSpaActionButton != null) {
            QAdLog.i("QAdAbstractPauseImgView", "[QAd]Shake set btn invisible");
            mSpaActionButton.setVisibility(GONE);
        }
    }

    @Override
    public void setAdPoster() {
        setPosterImg();
        setPosterClose();
        hideGpView();
    }


    /** set spa banner**/

    private void setSpaAdBanner() {
        setSpaBannerSlogan();
        setSpaBannerIcon();
        setSpaBannerTag();
        setSpaClickListener();
    }

    private void setSpaBannerSlogan() {
        if (mSpaBannerSlogan == null) {
            return;
        }

        // The slogan is hidden when the UI info, the title info or a non-empty title is missing;
        // otherwise it shows the title.
        if (mPauseAdUIInfo != null && mPauseAdUIInfo.adTitleInfo != null && !TextUtils.isEmpty(mPauseAdUIInfo.adTitleInfo.title)) {
            mSpaBannerSlogan.setText(mPauseAdUIInfo.adTitleInfo.title);
            mSpaBannerSlogan.setVisibility(VISIBLE);
        } else {
            mSpaBannerSlogan.setVisibility(GONE);
        }
        // The listener is set even while the slogan is hidden; the EventCollector calls before and
        // after run whether or not a click listener exists.
        mSpaBannerSlogan.setOnClickListener(v -> {
            EventCollector.getInstance().onViewClickedBefore(v);
            if (qAdPausePosterClickListener != null) {
                qAdPausePosterClickListener.onTitleClick(mClickExtraInfo);
            }
            EventCollector.getInstance().onViewClicked(v);
        });
    }

    public void setSpaBannerIcon() {
        if (mPauseAdUIInfo != null && mSpaBannerIcon != null) {
            // The icon resource is chosen by QAdPauseDataHelper from the action type and the
            // install flag.
            int bannerIconId = QAdPauseDataHelper.getActionBannerIcon(mPauseAdUIInfo.adActionType, mPauseAdUIInfo.isInstall);
            mSpaBannerIcon.setImageResource(bannerIconId);
        }
    }

    private void setSpaBannerTag() {
        if (mSpaBannerTag == null) {
            return;
        }

        String actionText = getActionButtonText();
        // Empty action text leaves both the previous label and the button visibility unchanged.
        if (!TextUtils.isEmpty(actionText)) {
            if (mSpaActionButton != null) {
                mSpaActionButton.setVisibility(VISIBLE);
            }
            mSpaBannerTag.setText(actionText);
        }
    }

    private void setSpaClickListener() {
        if (mSpaActionButton != null) {
            mSpaActionButton.setOnClickListener(v -> {
                EventCollector.getInstance().onViewClickedBefore(v);
                if (qAdPausePosterClickListener != null) {
                    qAdPausePosterClickListener.onActionButtonClick(mClickExtraInfo);
                }
                EventCollector.getInstance().onViewClicked(v);
            });
        }
        if (mSpaAdBanner != null) {
            // A tap on the whole banner reports onPostRltClick, separately from the action
            // button's onActionButtonClick.
            mSpaAdBanner.setOnClickListener(v -> {
                EventCollector.getInstance().onViewClickedBefore(v);
                if (qAdPausePosterClickListener != null) {
                    qAdPausePosterClickListener.onPostRltClick(mClickExtraInfo);
                }
                EventCollector.getInstance().onViewClicked(v);
            });
        }
    }

    // 隐藏Gp相关视图
    private void hideGpView() {
        hideGpPosterDspName();
        hideGpActionButton();
    }

    private void hideGpPosterDspName() {
        if (mGpPosterDspName != null) {
            mGpPosterDspName.setVisibility(GONE);
        }
    }

    private void hideGpActionButton() {
        if (mGpActionButton != null) {
            mGpActionButton.setVisibility(GONE);
        }
    }
}
