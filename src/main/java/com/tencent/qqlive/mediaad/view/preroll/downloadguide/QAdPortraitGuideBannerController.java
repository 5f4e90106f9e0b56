/*
 * Controls a portrait guide banner at the right edge, centred vertically, with a reward corner
 * label that can unlock coins. updateAdInfo passes each ad item to the
 * QAdInsideRewardUnlockHandler. When the reward guide is valid, zoomIn schedules
 * showRewardCornerRunnable after rewardValidTime. That method shows the handler's tips text with a
 * slide and fade, and sets mNeedRewardUnlock. While the flag is set, banner or poster clicks ask
 * the handler to unlock coins. onUnlockResult clears the flag and hides the corner, and detach
 * cancels the schedule and releases the handler.
 */
package com.tencent.qqlive.mediaad.view.preroll.downloadguide;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tencent.qqlive.mediaad.view.preroll.downloadguide.reward.QAdInsideRewardUnlockHandler;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoItem;
import com.tencent.qqlive.qadcore.thread.QAdThreadManager;
import com.tencent.qqlive.qadutils.QAdLog;

import java.util.concurrent.atomic.AtomicBoolean;

public class QAdPortraitGuideBannerController extends BannerAdBaseController
        implements QAdInsideRewardUnlockHandler.IRewardUnlockCallback {

    /**
     * Fallback title used only when the title view's text is empty.
     */
    private static final String PORTRAIT_TITLE = "精选广告内容";
    /**
     * Fallback button text used when the app status text is null or empty.
     */
    private static final String PORTRAIT_BTN_TITLE = "立即点击，查看精彩内容";

    public QAdPortraitGuideBannerController(ViewGroup parent, View parentView) {
        super(parent, parentView);
        // The handler gets this controller as its callback, so unlock results come back through
        // onUnlockResult.
        mRewardUnlockHandler = new QAdInsideRewardUnlockHandler(this);
    }

    /**
     * The same Runnable instance is scheduled and removed. It is nulled in detach, so zoomIn no
     * longer schedules it afterwards.
     */
    private Runnable showRewardCornerRunnable = this::showRewardCornerRunnable;

    @Override
    public synchronized void updateAdInfo(AdInsideVideoItem adItem, int adItemIndex) {
        super.updateAdInfo(adItem, adItemIndex);
        QAdInsideRewardUnlockHandler rewardUnlockHandler = getRewardUnlockHandler();
        if (rewardUnlockHandler != null) {
            rewardUnlockHandler.updateAdItem(adItem);
        }
    }

    @Override
    public void zoomIn() {
        // The root is shown before the null check, so the banner appears even when there is no ad
        // item.
        mADGuideRootView.setVisibility(View.VISIBLE);

        AdInsideVideoItem adItem = mAdInsideVideoItem;
        if (adItem == null) {
            return;
        }
        if (QAdBannerAdHelper.isRewardGuideValid(adItem)) {
            // 激励引导有效时，延时展示角标
            int validTime = QAdBannerAdHelper.getRewardValidTime(adItem);
            // Non-positive valid times skip the corner entirely.
            if (validTime > 0 && showRewardCornerRunnable != null) {
                QAdThreadManager.INSTANCE.execOnUiThreadDelay(showRewardCornerRunnable, validTime);
            }
        }
    }

    /**
     * Shows the reward corner. Empty tips hide it and leave the unlock flag unchanged, so clicks
     * will not unlock.
     */
    private void showRewardCornerRunnable() {
        if (mRewardCorner == null || mRewardUnlockHandler == null) {
            return;
        }

        String text = mRewardUnlockHandler.getRewardLockTips();
        if (TextUtils.isEmpty(text)) {
            mRewardCorner.setVisibility(View.GONE);
            return;
        }

        mRewardCorner.setVisibility(View.VISIBLE);
        mRewardCorner.setText(text);
        // The flag is set before the animation starts, so a click during the entrance already
        // triggers unlock.
        mNeedRewardUnlock.set(true);

        // Animates topMargin from the start to the end value; each frame truncates the float to an
        // int.
        final ValueAnimator animator1 = ValueAnimator.ofFloat(BannerAdUIParam.REWARD_CORNER_MARGIN_TOP_START,
                BannerAdUIParam.REWARD_CORNER_MARGIN_TOP_END);
        animator1.addUpdateListener(i -> {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mRewardCorner.getLayoutParams();
            params.topMargin = ((Float) animator1.getAnimatedValue()).intValue();
            mRewardCorner.setLayoutParams(params);
        });

        // Alpha is set to 0 before the fade starts so the corner never draws one frame fully
        // opaque.
        mRewardCorner.setAlpha(0);
        ValueAnimator animator2 = ValueAnimator.ofFloat(0, 1);
        animator2.addUpdateListener(i -> {
            float alpha = (float) animator2.getAnimatedValue();
            mRewardCorner.setAlpha(alpha);
        });

        final AnimatorSet set = new AnimatorSet();
        set.playTogether(animator1, animator2);
        // Both animators share this duration and run in parallel.
        set.setDuration(REWARD_ANIMATOR_DURATION);
        set.start();
    }

    @Override
    public void zoomOut() {
        // Simply hides the root, with no animation or exit callback; showInternal brings it back.
        mADGuideRootView.setVisibility(View.GONE);
    }

    /**
     * Volatile because it is read from the synchronized updateAdInfo and nulled in detach.
     */
    private volatile QAdInsideRewardUnlockHandler mRewardUnlockHandler;
    private QAdInsideRewardUnlockHandler getRewardUnlockHandler() {
        return mRewardUnlockHandler;
    }

    private static final int REWARD_ANIMATOR_DURATION = 300;

    /**
     * True only from when the corner is shown until an unlock result or detach.
     */
    private final AtomicBoolean mNeedRewardUnlock = new AtomicBoolean(false);

    /**
     * Does nothing unless the corner is showing with an unlock pending.
     */
    private void doRewardUnlockInner() {
        if (mNeedRewardUnlock.get()) {
            QAdLog.i("[QAd]BannerAdBaseController", "onClick, need unlock");
            QAdInsideRewardUnlockHandler rewardUnlockHandler = getRewardUnlockHandler();
            if (rewardUnlockHandler != null) {
                rewardUnlockHandler.doUnlockCoins();
            }
        }
    }

    /**
     * Called by the handler. After this, clicks stop triggering unlock until the corner is shown
     * again.
     */
    @Override
    public void onUnlockResult(boolean result) {
        // 无论成功失败，都清空展示
        mNeedRewardUnlock.set(false);
        if (mRewardCorner != null) {
            mRewardCorner.setVisibility(View.GONE);
        }
    }

    /**
     * Only defers to the base behaviour.
     */
    @Override
    public void updateGuideView() {
        super.updateGuideView();
    }

    @Override
    public void showInternal() {
        super.showInternal();
        // Brings the root back if zoomOut left it GONE.
        if (mADGuideRootView != null && mADGuideRootView.getVisibility() == View.GONE) {
            showGuideView();
        }
    }

    /**
     * Rounds the icon, fills empty title and button text with the portrait defaults, and sets the
     * button text only when an ad item exists.
     */
    @Override
    public void updateDownloadButton(String appStatusText) {
        if (mIcon != null) {
            mIcon.setCornersRadius(BannerAdUIParam.PORTRAIT_ICON_RADIUS_WIDTH);
        }
        if (mTitleTxt != null && TextUtils.isEmpty(mTitleTxt.getText())) {
            mTitleTxt.setText(PORTRAIT_TITLE);
        }
        if (appStatusText == null || appStatusText.isEmpty()) {
            appStatusText = PORTRAIT_BTN_TITLE;
        }
        QAdLog.i("[QAd]BannerAdBaseController", "updateDownloadButton, text = " + appStatusText);
        if (mDownloadBtn != null && mAdInsideVideoItem != null) {
            mDownloadBtn.setText(appStatusText);
        }
    }

    @Override
    public void onClick(View v) {
        // The collector calls wrap both the base click handling and the unlock request.
        EventCollector.getInstance().onViewClickedBefore(v);
        super.onClick(v);
        doRewardUnlockInner();
        EventCollector.getInstance().onViewClicked(v);
    }

    /**
     * Poster clicks use the same unlock path as banner clicks.
     */
    public void doPosterClick() {
        QAdLog.i("[QAd]BannerAdBaseController", "poster click, doRewardUnlockInner");
        doRewardUnlockInner();
    }

    /**
     * Sizes to content, pinned to the end edge and centred vertically with the portrait margin.
     */
    @Override
    public FrameLayout.LayoutParams getBannerLayoutParams() {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
        layoutParams.rightMargin = BannerAdUIParam.PORTRAIT_GUIDE_MARGIN_RIGHT;
        return layoutParams;
    }

    @Override
    public void detach() {
        super.detach();

        // Cancels a pending corner reveal, releases the handler and clears the flag so late clicks
        // cannot unlock.
        if (showRewardCornerRunnable != null) {
            QAdThreadManager.INSTANCE.removeCallBackOnUiThread(showRewardCornerRunnable);
            showRewardCornerRunnable = null;
        }
        if (mRewardUnlockHandler != null) {
            mRewardUnlockHandler.detach();
            mRewardUnlockHandler = null;
        }
        mNeedRewardUnlock.set(false);
    }
}
