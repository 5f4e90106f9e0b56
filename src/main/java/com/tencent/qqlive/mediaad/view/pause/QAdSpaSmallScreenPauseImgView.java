/*
 * Shows the spa-style small-screen pause ad. After the base fill it sets the banner slogan, icon
 * and action label, wires the banner and action button clicks, and hides the Gp views. It then
 * colors the label white and posts a fade to the highlight color 3000 ms later; detaching removes
 * the pending fade. The banner icon is picked here from the action type and install flag, without
 * a helper. setAdPoster sets only the poster and the close button.
 */
package com.tencent.qqlive.mediaad.view.pause;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;

import com.tencent.qqlive.mediaad.R;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.qadcore.thread.QAdThreadManager;

public class QAdSpaSmallScreenPauseImgView extends QAdSmallScreenPauseImgView {
    private static final int ACTION_TEXT_COLOR_GRADUAL_CHANGE_TIME_MS = 300;

    private static final int ACTION_TEXT_HIGHLIGHT_DELAY_TIME_MS = 3000;

    public QAdSpaSmallScreenPauseImgView(Context context) {
        super(context);
    }

    /**
     * A single instance, so the removal on detach matches the task that was posted.
     */
    private final Runnable mHighLightTask = () -> executeHighLightTask();

    private void executeHighLightTask() {
        QAdPauseAdAnimatorHelper.doTextColorGradualChangeAnimation(mSpaBannerTag, mNormalBgColor, mHighLightColor, ACTION_TEXT_COLOR_GRADUAL_CHANGE_TIME_MS);
    }

    @Override
    public void fillDataToView() {
        super.fillDataToView();
        mNormalBgColor = Color.WHITE;
        initActionBgColor();
        // The Gp views are hidden after the spa views are set.
        setSpaView();
        hideGpView();
        // The label starts white, matching the color the delayed fade starts from.
        mSpaBannerTag.setTextColor(mNormalBgColor);
        QAdThreadManager.INSTANCE.execOnUiThreadDelay(mHighLightTask, ACTION_TEXT_HIGHLIGHT_DELAY_TIME_MS);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        QAdThreadManager.INSTANCE.removeCallBackOnUiThread(mHighLightTask);
    }

    @Override
    public void refreshActionButtonText(final String text) {
        super.refreshActionButtonText(text);
        // Empty text still goes to the base refresh but leaves the tag's current text.
        if (mSpaBannerTag != null && !TextUtils.isEmpty(text)) {
            mSpaBannerTag.setText(text);
        }
    }

    @Override
    public void refreshInstallState(final boolean isInstalled) {
        super.refreshInstallState(isInstalled);
        // Both helpers check their own views for null, so this method needs no guard.
        setSpaBannerIcon();
        setSpaBannerTag();
    }

    @Override
    public void setAdPoster() {
        // Does not call the base, so only the poster image and the close button are set.
        setPosterImg();
        setPosterClose();
    }


    /** set spa banner**/

    private void setSpaView() {
        setSpaBannerSlogan();
        setSpaBannerIcon();
        setSpaBannerTag();
        initSpaClickListener();
    }

    private void initSpaClickListener() {
        if (mSpaAdBanner != null) {
            // A tap on the banner reports onPostRltClick; the action button below reports
            // onActionButtonClick.
            mSpaAdBanner.setOnClickListener(v -> {
                EventCollector.getInstance().onViewClickedBefore(v);
                if (qAdPausePosterClickListener != null) {
                    qAdPausePosterClickListener.onPostRltClick(mClickExtraInfo);
                }
                EventCollector.getInstance().onViewClicked(v);
            });
        }
        if (mSpaActionButton != null) {
            mSpaActionButton.setOnClickListener(v -> {
                EventCollector.getInstance().onViewClickedBefore(v);
                if (qAdPausePosterClickListener != null) {
                    qAdPausePosterClickListener.onActionButtonClick(mClickExtraInfo);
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

    private void setSpaBannerSlogan() {
        if (mSpaBannerSlogan == null) {
            return;
        }

        // Without a non-empty title the slogan is hidden, but its click listener is still attached
        // below.
        if (mPauseAdUIInfo != null && mPauseAdUIInfo.adTitleInfo != null && !TextUtils.isEmpty(mPauseAdUIInfo.adTitleInfo.title)) {
            mSpaBannerSlogan.setText(mPauseAdUIInfo.adTitleInfo.title);
            mSpaBannerSlogan.setVisibility(VISIBLE);
        } else {
            mSpaBannerSlogan.setVisibility(GONE);
        }
        mSpaBannerSlogan.setOnClickListener(v -> {
            EventCollector.getInstance().onViewClickedBefore(v);
            if (qAdPausePosterClickListener != null) {
                qAdPausePosterClickListener.onTitleClick(mClickExtraInfo);
            }
            EventCollector.getInstance().onViewClicked(v);
        });
    }

    private void setSpaBannerIcon() {
        if (mSpaBannerIcon != null && mPauseAdUIInfo != null) {
            final int type = mPauseAdUIInfo.adActionType;
            // Example: type 2 with isInstall false gives the download icon; type 2 when installed,
            // or type 3, gives the enter icon.
            if ((type == 1 ||
                    type == 2 ||
                    type == 100 ||
                    type == 102) &&
                    !mPauseAdUIInfo.isInstall) {
                mSpaBannerIcon.setImageResource(R.drawable.pause_ad_banner_icon_download);
            } else {
                mSpaBannerIcon.setImageResource(R.drawable.pause_ad_banner_icon_enter);
            }
        }
    }

    private void setSpaBannerTag() {
        if (mSpaBannerTag == null) {
            return;
        }

        String actionText = getActionButtonText();
        // Empty action text keeps the previous label and the button's current visibility.
        if (!TextUtils.isEmpty(actionText)) {
            mSpaBannerTag.setText(actionText);
            mSpaActionButton.setVisibility(VISIBLE);
        }
    }
}
