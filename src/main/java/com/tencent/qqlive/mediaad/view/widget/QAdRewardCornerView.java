/*
 * Draws a reward-ad corner widget: an icon, an optional close button, a subtitle and an optional
 * countdown tip. startShowRewardCorner either jumps to the hide handling or starts the show flow.
 * When a tip can be shown, the icon first appears dimmed and not clickable. The tip then slides
 * in, its text counts down, and at the end it fades out while the icon fades to full opacity and
 * becomes clickable. Clicks are passed to IRewardAnchorCornerListener. Three flags (click enabled,
 * closed by user, reward ad opened) carry state between these steps and decide which icon URL is
 * loaded.
 */
package com.tencent.qqlive.mediaad.view.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.tencent.qqlive.imagelib.view.TXImageView;
import com.tencent.qqlive.mediaad.R;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.ona.protocol.jce.AdRewardConerItem;
import com.tencent.qqlive.qadconfig.util.QADUtil;
import com.tencent.qqlive.qadcore.thread.QAdThreadManager;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.toast.ToastUtil;
import com.tencent.qqlive.util.QAdCountDownTimeUtils;

public class QAdRewardCornerView extends FrameLayout implements View.OnClickListener,
        QAdCountDownTimeUtils.CountDownListener {

    /**
     * Icon alpha while clickable (full) and while waiting for the countdown (dimmed);
     * hideTipTitleAnimate fades between them.
     */
    private static final float REWARD_ICON_CLICKABLE_ALPHA = 1.0f;
    private static final float REWARD_ICON_NOT_CLICKABLE_ALPHA = 0.3f;
    private static final long TIP_ANIMATE_DURATION_MS = 1000;
    private static final String TAG = "QAdRewardCornerView";
    private TXImageView mRewardCornerIcon;
    private ImageView mCloseButton;
    private TextView mTipTitle;
    private TextView mSubTitle;
    public AdRewardConerItem mAdRewardCornerItem;
    public IRewardAnchorCornerListener mRewardAnchorCornerListener;

    /**
     * Set on a close click and never cleared, so any later showRewardCornerWhenClickable call (for
     * example from the end of the countdown) does nothing and fires no onShow.
     */
    private boolean mHasClickCloseRewardCorner;

    /**
     * Gates icon clicks in onClick and, when true, makes getRewardCornerIconUrl pick the loop
     * image.
     */
    private boolean mEnableClickRewardCorner;
    /**
     * Set on the first enabled icon click; with style 2 it switches the dimmed icon to
     * openRewardCornerAnimateUrl.
     */
    private boolean mHasLoadedRewardAd;


    /**
     * The item must be non-null, because initView and every later method read its fields directly.
     */
    public QAdRewardCornerView(@NonNull Context context, AdRewardConerItem adRewardConerItem, @NonNull IRewardAnchorCornerListener rewardAnchorCornerListener) {
        super(context);
        mAdRewardCornerItem = adRewardConerItem;
        mRewardAnchorCornerListener = rewardAnchorCornerListener;
        initView(context);
    }


    private void initView(@NonNull Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflates into this FrameLayout, so the found children below belong to this view.
        inflater.inflate(R.layout.reward_corner_layout, this);
        mRewardCornerIcon = findViewById(R.id.reward_corner_icon);
        mCloseButton = findViewById(R.id.close_reward_corner);
        mTipTitle = findViewById(R.id.tip_title);
        mSubTitle = findViewById(R.id.reward_corner_sub_title);
        initClickListener();
        initTipTitle();
        // The close button is only switched on here when the item asks for it; otherwise it keeps
        // the visibility the layout gives it.
        if (mAdRewardCornerItem.shouldShowCloseButton && mCloseButton != null) {
            mCloseButton.setVisibility(VISIBLE);
        }
        // With an empty conerTitle the subtitle keeps its layout text until updateDetailText
        // replaces it.
        if (!TextUtils.isEmpty(mAdRewardCornerItem.conerTitle)) {
            mSubTitle.setText(mAdRewardCornerItem.conerTitle);
        }
    }


    private void initClickListener() {
        if (mRewardCornerIcon != null) {
            mRewardCornerIcon.setOnClickListener(this);
        }

        if (mCloseButton != null) {
            mCloseButton.setOnClickListener(this);
        }
    }

    private void initTipTitle() {
        if (mTipTitle == null) {
            return;
        }
        if (!canShowTipTitle()) {
            mTipTitle.setVisibility(GONE);
            return;
        }
        // The initial text shows whole seconds, for example countDownTime 5000 turns "__TIME__"
        // into "5".
        String tipText = mAdRewardCornerItem.tipTitle.replace("__TIME__",
                String.valueOf(mAdRewardCornerItem.countDownTime / 1000));
        mTipTitle.setText(tipText);
        // Stays hidden until showTipTitleAnimate makes it visible at the start of the slide-in.
        mTipTitle.setVisibility(INVISIBLE);
    }

    /**
     * 启动 reward corner 显示
     */
    public void startShowRewardCorner() {
        QAdLog.i(TAG, "reward corner item display duration = " + mAdRewardCornerItem.displayInterval);
        // A non-positive interval skips every animation and goes straight to the style-based hide
        // handling.
        if (mAdRewardCornerItem.displayInterval <= 0) {
            hideRewardCorner();
            return;
        }
        handleRewardCornerShowLogic();
    }


    public void hideRewardCorner() {
        QAdLog.i(TAG, "hideRewardCorner");
        // Styles 1 and 3 detach the view, style 2 keeps a dimmed, non-clickable icon, and any
        // other value leaves the view as it is; onHide fires in every case.
        int style = mAdRewardCornerItem.rewardCornerStyle;
        if (style == 1) {
            removeCornerView();
        } else if (style == 2) {
            showRewardCornerWhenNotClickable();
        } else if (style == 3) {
            removeCornerView();
        }
        mRewardAnchorCornerListener.onHide();
    }

    public void onRewardAdClose () {

    }

    @Override
    public void onClick(View v) {
        // The click is wrapped by EventCollector calls before and after the handling, so both
        // hooks run for every branch.
        EventCollector.getInstance().onViewClickedBefore(v);
        if (v.getId() == R.id.reward_corner_icon) {
            if (!mEnableClickRewardCorner) {
                QAdLog.i(TAG, "can not click reward corner");
                ToastUtil.showToastShort(R.string.ad_can_not_click_reward_corner_tip);
            } else {
                QAdLog.i(TAG, "click open reward ad");
                // Set before the listener call, so an icon reload during the callback already sees
                // it.
                mHasLoadedRewardAd = true;
                mRewardAnchorCornerListener.onPosterClick(v);
            }
        } else if (v.getId() == R.id.close_reward_corner) {
            QAdLog.i(TAG, "click close reward corner");
            mHasClickCloseRewardCorner = true;
            mRewardAnchorCornerListener.onCloseClick(v);
            // The listener is told about the close first, and only then is the view detached.
            removeCornerView();
        }
        EventCollector.getInstance().onViewClicked(v);
    }

    /**
     * A tip needs both a non-empty template and a positive countdown; otherwise the icon becomes
     * clickable at once.
     */
    private boolean canShowTipTitle() {
        return !TextUtils.isEmpty(mAdRewardCornerItem.tipTitle) && mAdRewardCornerItem.countDownTime > 0;
    }


    private void showRewardCornerWhenClickable() {
        if (mHasClickCloseRewardCorner) {
            return;
        }
        // The flag must be set before loadRewardCornerIcon, because the URL choice reads it and
        // here yields loopImageUrl.
        mEnableClickRewardCorner = true;
        mRewardCornerIcon.setAlpha(REWARD_ICON_CLICKABLE_ALPHA);
        loadRewardCornerIcon();
        mRewardAnchorCornerListener.onShow();
    }

    private void showRewardCornerWhenNotClickable() {
        // Cleared before loading so the URL falls to startImageUrl, or to
        // openRewardCornerAnimateUrl for style 2 after the reward ad was opened.
        mEnableClickRewardCorner = false;
        mRewardCornerIcon.setAlpha(REWARD_ICON_NOT_CLICKABLE_ALPHA);
        loadRewardCornerIcon();
    }

    private void loadRewardCornerIcon() {
        String url = getRewardCornerIconUrl();
        // Autoplay lets animated images in the chosen URL start playing as soon as they load.
        AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                .setUri(Uri.parse(url))
                .setAutoPlayAnimations(true)
                .build();
        mRewardCornerIcon.setController(controller);
    }


    /**
     * With no tip, shows the clickable icon directly. Otherwise shows the dimmed icon and defers
     * the tip slide-in to a later UI pass.
     */
    private void handleRewardCornerShowLogic() {
        if (!canShowTipTitle()) {
            QAdLog.i(TAG, "can not show tip Title !");
            showRewardCornerWhenClickable();
            return;
        }
        showRewardCornerWhenNotClickable();
        // Posted instead of run inline, so getWidth() is read on a later UI pass. The
        // title was left INVISIBLE rather than GONE, so it keeps its layout size.
        QAdThreadManager.INSTANCE.postOnUiThread(new Runnable() {
            @Override
            public void run() {
                showTipTitleAnimate();
            }
        });
    }

    private void showTipTitleAnimate() {
        // The slide ends at the title's current translation, so any offset already applied is
        // kept.
        float initX = mTipTitle.getTranslationX();
        float moveLength = mTipTitle.getWidth();
        mTipTitle.setVisibility(VISIBLE);
        // Slides in from one title width to the right. For example, width = 120 animates
        // translationX from 120 to 0 over 1 s.
        ObjectAnimator scrollAnimator = ObjectAnimator.ofFloat(mTipTitle, "translationX", initX + moveLength, initX);
        scrollAnimator.setDuration(TIP_ANIMATE_DURATION_MS);
        scrollAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The countdown starts only when the slide-in finishes. A cancelled slide never
                // starts it, and then the icon stays not clickable.
                QAdCountDownTimeUtils.startCountDown(mAdRewardCornerItem.countDownTime, QAdRewardCornerView.this);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        scrollAnimator.start();
    }

    /**
     * Over one second, fades the tip from opaque to clear and the icon from its current alpha (0.3
     * when dimmed) to 1. When it ends, the tip is removed from layout and the icon becomes
     * clickable.
     */
    private void hideTipTitleAnimate() {
        AnimatorSet hideAnimatorSet = new AnimatorSet();
        ObjectAnimator tipTitleAnimator = ObjectAnimator.ofFloat(mTipTitle,
                "alpha", 1.0f, 0.0f);
        ObjectAnimator iconAnimator = ObjectAnimator.ofFloat(mRewardCornerIcon,
                "alpha", mRewardCornerIcon.getAlpha(), 1.0f);

        hideAnimatorSet.setDuration(TIP_ANIMATE_DURATION_MS);
        hideAnimatorSet.playTogether(tipTitleAnimator, iconAnimator);
        hideAnimatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                mTipTitle.setVisibility(GONE);
                showRewardCornerWhenClickable();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        hideAnimatorSet.start();
    }

    /**
     * Picks the image in this order: startImageUrl when the interval is non-positive, loopImageUrl
     * when clickable, the open animation for style 2 after an opened reward ad, and startImageUrl
     * otherwise.
     */
    private String getRewardCornerIconUrl() {
        if (mAdRewardCornerItem.displayInterval <= 0) {
            return mAdRewardCornerItem.startImageUrl;
        }
        if (mEnableClickRewardCorner) {
            return mAdRewardCornerItem.loopImageUrl;
        } else {
            if (mAdRewardCornerItem.rewardCornerStyle == 2 && mHasLoadedRewardAd) {
                return mAdRewardCornerItem.openRewardCornerAnimateUrl;
            } else {
                return mAdRewardCornerItem.startImageUrl;
            }
        }
    }

    @Override
    public void countDownCallback(final long countDownValue) {
        // The text change is routed through execOnUiThread so the TextView is touched on the UI
        // thread. countDownValue is inserted as given, without the division by 1000 done in
        // initTipTitle.
        QAdThreadManager.INSTANCE.execOnUiThread(new Runnable() {
            @Override
            public void run() {
                String tipText = mAdRewardCornerItem.tipTitle.replace("__TIME__",
                        String.valueOf(countDownValue));
                mTipTitle.setText(tipText);
            }
        });
    }

    @Override
    public void endCountDown() {
        // The end of the countdown starts the fade-out that makes the icon clickable.
        QAdThreadManager.INSTANCE.execOnUiThread(new Runnable() {
            @Override
            public void run() {
                hideTipTitleAnimate();
            }
        });
    }

    public void hideCloseButton() {
        if (mCloseButton != null) {
            mCloseButton.setVisibility(GONE);
        }
    }

    public void showCloseButton() {
        if (mCloseButton != null) {
            mCloseButton.setVisibility(VISIBLE);
        }
    }

    /**
     * Shared by the close click and styles 1 and 3 of hideRewardCorner.
     */
    public void removeCornerView() {
        QADUtil.safeRemoveChildView(this);
    }

    /**
     * Replaces any subtitle set from conerTitle during initView.
     */
    public void updateDetailText(String detail) {
        if (mSubTitle != null) {
            mSubTitle.setText(detail);
        }
    }


}
