/*
 * Drives a reward-unlock variant of the dynamic download-guide banner: a fixed-size card anchored
 * bottom-right whose slide distance is its width plus a configurable right margin. After the
 * inherited zoom-in ends, and only when the ad item carries a valid reward guide, it schedules a
 * corner tip to slide into place and a top banner to fade in. A QAdInsideRewardUnlockHandler, fed
 * the ad item on every updateAdInfo call, supplies the tip and description texts and is asked to
 * unlock coins on each click while attached. Collapse does nothing here, and detach releases the
 * handler and the pending hide runnable.
 */
package com.tencent.qqlive.mediaad.view.preroll.downloadguide;

import android.animation.ValueAnimator;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tencent.qqlive.mediaad.view.preroll.downloadguide.reward.QAdInsideRewardUnlockHandler;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoItem;
import com.tencent.qqlive.qadcore.canvasad.legonative.utils.Utils;
import com.tencent.qqlive.qadcore.thread.QAdThreadManager;
import com.tencent.qqlive.qadutils.QAdLog;

public class QAdRewardDynamicBannerAdController extends DynamicBannerAdController {

    /**
     * The corner tip's top margin animates from 30dp down to 18dp; both values are converted to
     * pixels once, at class load.
     */
    private static final float REWARD_CORNER_MARGIN_TOP_START = Utils.dpToPx(30);
    private static final float REWARD_CORNER_MARGIN_TOP_END = Utils.dpToPx(18);
    /**
     * Delays in milliseconds after zoomInEnd: the corner tip appears first and the top banner 600
     * ms later, each animating for 300 ms.
     */
    private static final int ACTION_BUTTON_REWARD_CORNER_SHOW_DELAY = 300;
    private static final int TOP_BANNER_SHOW_DELAY = 900;
    private static final int REWARD_ANIMATOR_DURATION = 300;

    /**
     * Points at the no-op zoomOut below; detach removes any posting of this exact instance from
     * the UI thread before clearing it.
     */
    private Runnable mDisplayHideRunnable = this::zoomOut;
    /**
     * Last non-empty button label; reward description text is built from this stored value, so it
     * is kept even when the button view does not exist yet.
     */
    private String mActBtnText = "了解详情";
    /**
     * Right inset of the card, which is also part of the slide distance; setMarginRight must run
     * before layout and animation for the card to move fully off-screen.
     */
    private int mMarginRight = BannerAdUIParam.REWARD_DYNAMIC_MARGIN_RIGHT;

    /**
     * Built with a null callback, so this controller never hears unlock results and its text
     * refreshes only through updateGuideView. Volatile because detach nulls it while other methods
     * read it through getRewardUnlockHandler.
     */
    private volatile QAdInsideRewardUnlockHandler mRewardUnlockHandler = new QAdInsideRewardUnlockHandler(null);


    public QAdRewardDynamicBannerAdController(ViewGroup adContainer, View bizParentView) {
        this(adContainer, bizParentView, true);
    }

    public QAdRewardDynamicBannerAdController(ViewGroup adContainer, View bizParentView, boolean isVideoNeedHide) {
        super(adContainer, bizParentView, isVideoNeedHide);
    }

    @Override
    public boolean checkNeedShow() {
        // The banner stays eligible to show only until the user has clicked the card.
        return !mIsCardClicked;
    }

    @Override
    public void detach() {
        super.detach();
        // The runnable is removed before the field is cleared, because removal needs the same
        // instance that was posted.
        QAdThreadManager.INSTANCE.removeCallBackOnUiThread(mDisplayHideRunnable);
        mDisplayHideRunnable = null;
        if (mRewardUnlockHandler != null) {
            mRewardUnlockHandler.detach();
            mRewardUnlockHandler = null;
        }
    }

    @Override
    public FrameLayout.LayoutParams getBannerLayoutParams() {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(BannerAdUIParam.REWARD_DYNAMIC_BG_WIDTH,
                BannerAdUIParam.REWARD_DYNAMIC_BG_HEIGHT);
        // Anchored bottom-right, so the translationX values below slide the card in from, and out
        // to, the right edge.
        layoutParams.gravity = Gravity.BOTTOM | Gravity.END;
        layoutParams.rightMargin = mMarginRight;
        layoutParams.bottomMargin = BannerAdUIParam.REWARD_DYNAMIC_MARGIN_BOTTOM;
        return layoutParams;
    }

    @Override
    public View getDownloadBgLayout() {
        return mDownloadBgLayout;
    }

    @Override
    public float[] getZoomInTranslateParam() {
        // Starts the card shifted right by its width plus its right margin, just past the
        // container edge, and ends at 0; for example a 200 px card with a 12 px margin slides from
        // 212 to 0.
        return new float[] {BannerAdUIParam.REWARD_DYNAMIC_BG_WIDTH + mMarginRight, 0f};
    }

    @Override
    public float[] getZoomOutTranslateParam() {
        // Mirror of the zoom-in path, from rest to the same off-screen offset.
        return new float[] {0, BannerAdUIParam.REWARD_DYNAMIC_BG_WIDTH + mMarginRight};
    }

    @Override
    public void initViews() {
        super.initViews();
        // While not showing, the reward tip and top banner stay hidden; zoomInEnd reveals them
        // later with their own animations.
        if (!mIsShowing) {
            mRewardGuideTopBanner.setVisibility(View.GONE);
            mRewardCorner.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        // Collector hooks wrap the whole handling, with the base click logic run before the coin
        // unlock is requested.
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

    public void setMarginRight(int marginRight) {
        mMarginRight = marginRight;
    }

    @Override
    public void setSpecialShowTime(int specialBannerShowTime) {
        mSpecialBannerShowTime = specialBannerShowTime;
    }

    @Override
    public synchronized void updateAdInfo(AdInsideVideoItem adInsideVideoItem, int videoRemainTimeS) {
        // The handler gets the same item after the base state is updated, so its tips and texts
        // match the current ad.
        super.updateAdInfo(adInsideVideoItem, videoRemainTimeS);
        QAdInsideRewardUnlockHandler rewardUnlockHandler = getRewardUnlockHandler();
        if (rewardUnlockHandler != null) {
            rewardUnlockHandler.updateAdItem(adInsideVideoItem);
        }
    }

    @Override
    public void updateDownloadButton(String actBtnText) {
        // Empty text is ignored, keeping the previous label (initially the default one).
        if (TextUtils.isEmpty(actBtnText)) {
            return;
        }
        mActBtnText = actBtnText;
        QAdLog.i("[QAd]BannerAdBaseController", "updateDownloadButton, text = " + actBtnText);
        if (mDownloadBtn != null) {
            // The label is stored but not applied to the button until an ad item is present.
            if (mAdInsideVideoItem == null) {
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
    public void zoomInEnd() {
        super.zoomInEnd();
        // Reward extras are scheduled only for items with a valid reward guide; other items end in
        // the plain zoomed-in state.
        if (QAdBannerAdHelper.isRewardGuideValid(mAdInsideVideoItem)) {
            QAdThreadManager.INSTANCE.execOnUiThreadDelay(this::showRewardCornerView,
                    ACTION_BUTTON_REWARD_CORNER_SHOW_DELAY);
            QAdThreadManager.INSTANCE.execOnUiThreadDelay(this::showTopBannerView,
                    TOP_BANNER_SHOW_DELAY);
        }
    }

    // 不执行收起动画
    @Override
    public void zoomOut() {}

    private QAdInsideRewardUnlockHandler getRewardUnlockHandler() {
        return mRewardUnlockHandler;
    }

    private void handleUpdateRewardGuideDescText() {
        QAdLog.i("[QAd]BannerAdBaseController", "updateRewardGuideDescText");

        QAdInsideRewardUnlockHandler rewardUnlockHandler = getRewardUnlockHandler();
        // Returns quietly when the button is missing or has no text yet, or after detach has
        // cleared the handler.
        if (mDownloadBtn == null || mDownloadBtn.getText() == null ||
                rewardUnlockHandler == null) {
            return;
        }
        String decText = rewardUnlockHandler.getRewardGuideDescText(mActBtnText);
        // The simple card puts the reward text into the button itself; the full card writes it
        // into the separate description view.
        if (QAdBannerAdHelper.isUseSimpleRewardGuideCard(mAdInsideVideoItem)) {
            mDownloadBtn.setText(decText);
        } else {
            if (mRewardGuideDesc != null) {
                mRewardGuideDesc.setText(decText);
            }
        }
    }

    private void showRewardCornerView() {
        if (mRewardCorner == null || mRewardUnlockHandler == null) {
            return;
        }
        String rewardLockTips = mRewardUnlockHandler.getRewardLockTips();
        // With no lock tips the corner is hidden rather than shown empty.
        if (!TextUtils.isEmpty(rewardLockTips)) {
            mRewardCorner.setVisibility(View.VISIBLE);
            mRewardCorner.setText(rewardLockTips);
            mRewardCorner.setVisibility(View.VISIBLE);
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(REWARD_CORNER_MARGIN_TOP_START,
                    REWARD_CORNER_MARGIN_TOP_END);
            valueAnimator.setDuration(REWARD_ANIMATOR_DURATION);
            valueAnimator.addUpdateListener(animation -> {
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mRewardCorner.getLayoutParams();
                // The float is truncated to whole pixels; on a 2x screen the margin moves from 60
                // to 36 px over 300 ms, sliding the tip upward.
                layoutParams.topMargin = ((Float) animation.getAnimatedValue()).intValue();
                mRewardCorner.setLayoutParams(layoutParams);
            });
            valueAnimator.start();
        } else {
            mRewardCorner.setVisibility(View.GONE);
        }
    }

    private void showTopBannerView() {
        // Alpha is zeroed before the view becomes visible, so the banner does not flash at full
        // opacity before the fade starts.
        mRewardGuideTopBanner.setAlpha(0f);
        mRewardGuideTopBanner.setVisibility(View.VISIBLE);
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 1);
        valueAnimator.setDuration(REWARD_ANIMATOR_DURATION);
        valueAnimator.addUpdateListener(animation -> {
            float value = (float) animation.getAnimatedValue();
            mRewardGuideTopBanner.setAlpha(value);
        });
        valueAnimator.start();
    }

}
