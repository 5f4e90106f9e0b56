/*
 * Controls a full-width banner that fades in and out and highlights its action button after a
 * delay. zoomIn() makes the root and content visible, resets alpha and text color, and fades the
 * content in over 200 ms. It also reports exposure status 0 and posts
 * mRunnableActionButtonHighLight after a configurable delay, 2000 ms by default. That runnable
 * cross-fades the button background and text color over 300 ms and reports status 1. zoomOut()
 * fades the content out to GONE and removes the pending runnable, and showInternal() runs the show
 * path again when the root was left GONE.
 */
package com.tencent.qqlive.mediaad.view.preroll.downloadguide;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tencent.qqlive.mediaad.R;
import com.tencent.qqlive.qadconfig.adinfo.QAdInsideVideoConfig;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.utils.ColorUtils;
import com.tencent.qqlive.utils.HandlerUtils;

import java.util.Map;

/**
 * 视频间离图banner
 */
public class QadBannerSubmarineSplitFollowImageController extends BannerAdBaseController {

    private static final String TAG = "[QAd]BannerAdBaseController";

    private static final long ANIMATION_DURATION_BANNER_SHOW_AND_DISMISS = 200L;        // banner显示或隐藏动画时长

    private static final long ANIMATION_DURATION_ACTION_BUTTON_HIGH_LIGHT = 300L;       // "入口"高亮动画时长
    private static final int ACTION_BUTTON_TEXT_DEFAULT_COLOR = ColorUtils.getColor(R.color.ad_submarine_red);
    private static final int ACTION_BUTTON_TEXT_HIGH_LIGHT_COLOR = ColorUtils.getColor(R.color.white);
    private static final long DELAY_TIME_ACTION_BUTTON_HIGH_LIGHT = 2000L;             // Banner展示多久后开始"入口"高亮动画

    private View mActionButtonBgDefault;
    private View mActionButtonBgHighLight;
    /**
     * Kept as one instance so the object posted in zoomIn() is the same one zoomOut() removes.
     */
    private Runnable mRunnableActionButtonHighLight = new Runnable() {
        @Override
        public void run() {
            actionButtonHighLightAnimation();
        }
    };

    public QadBannerSubmarineSplitFollowImageController(ViewGroup parentView, View clickExtraView) {
        super(parentView, clickExtraView);
    }

    @Override
    public void initViews() {
        super.initViews();
        // These lookups rely on super.initViews() having set mADGuideRootView.
        mActionButtonBgDefault = mADGuideRootView.findViewById(R.id.ad_action_button_default);
        mActionButtonBgHighLight = mADGuideRootView.findViewById(R.id.ad_action_button_high_light);
    }

    @Override
    public void updateDownloadButton(String text) {
        if (mDownloadBtn == null) {
            return;
        }

        // Sets only the text; no icon or background change is made here.
        mDownloadBtn.setText(text);
    }

    @Override
    public FrameLayout.LayoutParams getBannerLayoutParams() {
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void showInternal() {
        super.showInternal();

        // banner已隐藏时重新展示
        if (mADGuideRootView != null && mADGuideRootView.getVisibility() == View.GONE) {
            QAdLog.i(TAG, "showInternal set mIsShowing false");
            // Clears mIsShowing before calling showGuideView(), so a banner left GONE by zoomOut()
            // or detach() goes through showing again.
            mIsShowing = false;
            showGuideView();
        }
    }

    @Override
    public void detach() {
        if (mADGuideRootView != null) {
            QAdLog.i(TAG, "detach,hide mADGuideRootView");
            // Hides the root directly, without the fade that zoomOut() uses.
            mADGuideRootView.setVisibility(View.GONE);
        }
        super.detach();
    }

    @Override
    public void zoomIn() {
        mADGuideRootView.setVisibility(View.VISIBLE);
        mADGuideContentView.setVisibility(View.VISIBLE);

        // Content alpha goes to 0 so the fade starts from transparent, and the button returns to
        // its default background and text color after any earlier highlight.
        resetViewStatus();

        bannerViewAlphaAnimation(0, 1, View.VISIBLE);

        long highLightDelay = DELAY_TIME_ACTION_BUTTON_HIGH_LIGHT;
        try {
            // 动画延时时长支持动态配置
            Map<String, Integer> param = QAdInsideVideoConfig.sSplitFollowBannerConfig.get();
            // Reads imageBannerHighLightMS from config. A missing map or key throws during lookup
            // or unboxing; the exception is logged and the 2000 ms default stays.
            highLightDelay = (int) param.get("imageBannerHighLightMS");
        } catch (Exception e) {
            QAdLog.e(TAG, e);
        }

        // 0: 曝光
        QAdBannerVrReport.doSplitFollowImageBannerStatusReport(mAdInsideVideoItem, mAdOrderItem,
                mADGuideContentView, 0, getBannerStatusReportVrParams());

        // The highlight fires after the delay unless zoomOut() removes it first.
        HandlerUtils.postDelayed(mRunnableActionButtonHighLight, highLightDelay);
    }


    @Override
    public void zoomOut() {
        bannerViewAlphaAnimation(1, 0, View.GONE);
        // Cancels a highlight that is still waiting, so it does not run after the banner is
        // hidden.
        HandlerUtils.removeCallbacks(mRunnableActionButtonHighLight);
    }

    /**
     * BannerView的透明度和显示和隐藏动画
     * @param alphaStart
     * @param alphaEnd
     * @param visibility
     */
    private void bannerViewAlphaAnimation(float alphaStart, float alphaEnd, final int visibility) {
        // Fades the content view's alpha from alphaStart to alphaEnd. The given visibility is
        // applied to the content and root views on every update, except GONE, which is applied
        // only on the last frame.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(alphaStart, alphaEnd);
        valueAnimator.setDuration(ANIMATION_DURATION_BANNER_SHOW_AND_DISMISS);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float alpha = (float) animation.getAnimatedValue();

                mADGuideContentView.setAlpha(alpha);
                // Example of a fade-out with GONE: at fraction 0.5, alpha is 0.5 and both views
                // stay visible; at fraction 1, alpha is 0 and both become GONE. A fade-in with
                // VISIBLE sets visibility on every frame.
                if (visibility == View.GONE && animation.getAnimatedFraction() < 1f) {
                    return;
                }
                mADGuideContentView.setVisibility(visibility);
                if (mADGuideRootView != null) {
                    mADGuideRootView.setVisibility(visibility);
                }
            }
        });
        valueAnimator.start();
    }

    private void resetViewStatus() {
        mADGuideContentView.setAlpha(0.0f);
        mActionButtonBgDefault.setAlpha(1.0f);
        mActionButtonBgHighLight.setAlpha(0.0f);
        if (mDownloadBtn != null) {
            mDownloadBtn.setTextColor(ACTION_BUTTON_TEXT_DEFAULT_COLOR);
        }
        if (mADGuideRootView != null) {
            mADGuideRootView.requestLayout();
        }
    }

    /**
     * "入口"高亮效果动画，动画包括：
     * 1. 高亮效果入口按钮背景由mActionButtonBgDefault渐变到mActionButtonBgHighLight
     * 2. Button text color 渐变到 ACTION_BUTTON_TEXT_HIGH_LIGHT_COLOR
     */
    public void actionButtonHighLightAnimation() {
        ValueAnimator bgAnimator = ValueAnimator.ofFloat(0, 1);
        bgAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float alpha = (float) animation.getAnimatedValue();
                // The two alphas always sum to 1; at 0.25, for example, the default background is
                // 0.75 and the highlight 0.25.
                mActionButtonBgDefault.setAlpha(1 - alpha);
                mActionButtonBgHighLight.setAlpha(alpha);
            }
        });

        // ofArgb interpolates each ARGB channel, so the text passes through blended colors instead
        // of jumping.
        ValueAnimator textColorAnimator = ValueAnimator.ofArgb(ACTION_BUTTON_TEXT_DEFAULT_COLOR, ACTION_BUTTON_TEXT_HIGH_LIGHT_COLOR);
        textColorAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (mDownloadBtn != null) {
                    mDownloadBtn.setTextColor((Integer) animation.getAnimatedValue());
                }
            }
        });

        AnimatorSet animatorSet = new AnimatorSet();
        // The set's duration applies to both child animators, keeping background and text in step.
        animatorSet.setDuration(ANIMATION_DURATION_ACTION_BUTTON_HIGH_LIGHT);
        animatorSet.playTogether(bgAnimator, textColorAnimator);
        animatorSet.start();

        // 1: 高亮曝光
        QAdBannerVrReport.doSplitFollowImageBannerStatusReport(mAdInsideVideoItem, mAdOrderItem,
                mADGuideContentView, 1, getBannerStatusReportVrParams());
    }
}
