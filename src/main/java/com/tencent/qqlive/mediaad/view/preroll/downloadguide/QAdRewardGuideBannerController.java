/*
 * Controls the reward-guide variant of the bottom-right download-guide banner, which wraps its
 * content and slides in and out horizontally while fading. It registers itself as the unlock
 * handler's callback, so an unlock result, each updateGuideView and each simple-card button update
 * rewrite the reward description from the last stored button label. Clicks run the base handling
 * and then request a coin unlock, and the public mInterruptShow flag can block showing altogether.
 * zoomOut reports onExitAnimationEnd to the event listener when its animation ends, and detach
 * drops the handler and cancels the pending hide runnable.
 */
package com.tencent.qqlive.mediaad.view.preroll.downloadguide;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.PathInterpolator;
import android.widget.FrameLayout;

import com.tencent.qqlive.mediaad.view.preroll.downloadguide.reward.QAdInsideRewardUnlockHandler;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoItem;
import com.tencent.qqlive.qadcore.thread.QAdThreadManager;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadutils.QAdLog;

/**
 * 激励引导横幅广告控制器
 */

public class QAdRewardGuideBannerController extends BannerAdBaseController
        implements QAdInsideRewardUnlockHandler.IRewardUnlockCallback {

    private static final String TAG = "[MediaAd]RewardGuideBannerController";

    /**
     * Left and right padding for the button when, on the simple card, it carries the reward
     * description text.
     */
    private static final int SIMPLE_REWARD_BUTTON_PADDING_LR = AdCoreUtils.dip2px(9);

    /**
     * When set, showInternal does nothing, so the banner stays hidden even if the base logic asks
     * to show it.
     */
    public boolean mInterruptShow = false;

    private Runnable mDisplayHideRunnable = this::zoomOut;
    /**
     * Default label until a non-empty one arrives; every reward text is derived from this stored
     * value.
     */
    private String mActBtnText = "了解详情";

    /**
     * Passing this registers onUnlockResult as the refresh hook. Volatile because detach nulls it
     * while other methods read it.
     */
    private volatile QAdInsideRewardUnlockHandler mRewardUnlockHandler = new QAdInsideRewardUnlockHandler(this);

    public QAdRewardGuideBannerController(ViewGroup adContainer, View bizParentView) {
        super(adContainer, bizParentView);
    }

    private String getRewardGuideDescText(String originalString) {
        // Falls back to the input unchanged once detach has cleared the handler.
        String rewardDesc = originalString;
        QAdInsideRewardUnlockHandler rewardUnlockHandler = getRewardUnlockHandler();
        if (rewardUnlockHandler != null) {
            rewardDesc = rewardUnlockHandler.getRewardGuideDescText(originalString);
        }
        return rewardDesc;
    }

    @Override
    public void detach() {
        super.detach();
        QAdThreadManager.INSTANCE.removeCallBackOnUiThread(mDisplayHideRunnable);
        mDisplayHideRunnable = null;
        if (mRewardUnlockHandler != null) {
            mRewardUnlockHandler.detach();
            mRewardUnlockHandler = null;
        }
    }

    @Override
    public FrameLayout.LayoutParams getBannerLayoutParams() {
        // Wraps its content rather than using a fixed size, anchored bottom-right with the shared
        // download-guide margins.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.BOTTOM | Gravity.END;
        layoutParams.bottomMargin = BannerAdUIParam.DOWNLOAD_GUIDE_MARGIN_BOTTOM;
        layoutParams.rightMargin = BannerAdUIParam.DOWNLOAD_GUIDE_MARGIN_RIGHT;
        return layoutParams;
    }

    @Override
    public void initViews() {
        super.initViews();
        initBannerDetailBgColor();
    }

    @Override
    public void onClick(View view) {
        EventCollector.getInstance().onViewClickedBefore(view);
        super.onClick(view);
        // Read into a local because detach may null the volatile field between the check and the
        // call.
        QAdInsideRewardUnlockHandler rewardUnlockHandler = getRewardUnlockHandler();
        if (rewardUnlockHandler != null) {
            rewardUnlockHandler.doUnlockCoins();
        }
        EventCollector.getInstance().onViewClicked(view);
    }

    @Override
    public void onUnlockResult(boolean success) {
        handleUpdateRewardGuideDescText();
    }

    @Override
    public void showInternal() {
        if (!mInterruptShow) {
            super.showInternal();
        }
    }

    @Override
    public synchronized void updateAdInfo(AdInsideVideoItem adInsideVideoItem, int videoRemainTimeS) {
        super.updateAdInfo(adInsideVideoItem, videoRemainTimeS);
        QAdInsideRewardUnlockHandler rewardUnlockHandler = getRewardUnlockHandler();
        if (rewardUnlockHandler != null) {
            // The handler gets the same item after the base state is updated, so its texts match
            // the current ad.
            rewardUnlockHandler.updateAdItem(adInsideVideoItem);
        }
    }

    @Override
    public void updateDownloadButton(String actBtnText) {
        // Empty text is ignored, keeping the previous label.
        if (TextUtils.isEmpty(actBtnText)) {
            return;
        }
        mActBtnText = actBtnText;
        QAdLog.i(TAG, "updateDownloadButton, text = " + actBtnText);
        if (mDownloadBtn != null && mAdInsideVideoItem != null) {
            // Simple card: the button gets 9dp side padding and the reward description through the
            // base update. Full card: the plain label only, since the reward text goes to the
            // separate description view.
            if (QAdBannerAdHelper.isUseSimpleRewardGuideCard(mAdInsideVideoItem)) {
                mDownloadBtn.setPadding(SIMPLE_REWARD_BUTTON_PADDING_LR, 0,
                        SIMPLE_REWARD_BUTTON_PADDING_LR, 0);
                super.updateDownloadButton(getRewardGuideDescText(actBtnText));
                return;
            }
            mDownloadBtn.setText(actBtnText);
        }
    }

    @Override
    public void updateGuideView() {
        super.updateGuideView();
        // Posted so the description refresh runs on the UI thread after the base guide update.
        QAdThreadManager.INSTANCE.postOnUiThread(this::handleUpdateRewardGuideDescText);
    }

    @Override
    public void zoomIn() {
        // Skips the animation when isViewInValid reports the views unusable.
        if (isViewInValid()) {
            return;
        }

        QAdLog.i(TAG, "dynamic zoomIn");
        // Made visible first so the slide and fade are seen from their start values.
        mADGuideRootView.setVisibility(View.VISIBLE);
        PropertyValuesHolder translateHolder = PropertyValuesHolder.ofFloat("translationX", BannerAdUIParam.ZOOM_IN_TRANSLATE_PARAM);
        PropertyValuesHolder alphaHolder = PropertyValuesHolder.ofFloat("alpha", BannerAdUIParam.ZOOM_IN_ALPHA_PARAM);
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(mADGuideRootView, translateHolder, alphaHolder);
        animator.setDuration(500L);
        // Cubic Bezier with control points (0.4, 0) and (0.2, 1), giving a quick start and a
        // gentle settle over 500 ms.
        animator.setInterpolator(new PathInterpolator(0.4f, 0, 0.2f,1));
        animator.start();
    }

    @Override
    public void zoomOut() {
        if (isViewInValid()) {
            return;
        }

        QAdLog.i(TAG, "dynamic zoomOut");
        PropertyValuesHolder translateHolder = PropertyValuesHolder.ofFloat("translationX", BannerAdUIParam.ZOOM_OUT_TRANSLATE_PARAM);
        PropertyValuesHolder alphaHolder = PropertyValuesHolder.ofFloat("alpha", BannerAdUIParam.ZOOM_OUT_ALPHA_PARAM);
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(mADGuideRootView, translateHolder, alphaHolder);
        animator.setDuration(500L);
        animator.setInterpolator(new PathInterpolator(0.4f, 0, 0.2f,1));
        // Only the exit animation reports its end to the event listener, and only when one is set;
        // zoom-in reports nothing.
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                QAdLog.i(TAG, "dynamic onAnimationEnd");
                if (mEventListener != null) {
                    mEventListener.onExitAnimationEnd();
                }
            }
        });
        animator.start();
    }

    private QAdInsideRewardUnlockHandler getRewardUnlockHandler() {
        return mRewardUnlockHandler;
    }

    private void handleUpdateRewardGuideDescText() {
        QAdLog.i(TAG, "updateRewardGuideDescText");
        // Returns when there is no button or its text is not set yet.
        if (mDownloadBtn == null || mDownloadBtn.getText() == null) {
            return;
        }
        String decText = getRewardGuideDescText(mActBtnText);
        // The simple card shows the reward text in the button; the full card uses the separate
        // description view when it exists.
        if (QAdBannerAdHelper.isUseSimpleRewardGuideCard(mAdInsideVideoItem)) {
            mDownloadBtn.setText(decText);
        } else {
            if (mRewardGuideDesc != null) {
                mRewardGuideDesc.setText(decText);
            }
        }
    }

}
