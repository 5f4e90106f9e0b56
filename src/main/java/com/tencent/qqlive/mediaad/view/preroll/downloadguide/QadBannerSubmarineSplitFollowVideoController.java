/*
 * Runs a banner ad card shown over a video in three timed stages. The card fades in, then the
 * action button is highlighted, then the card grows from a compact layout to a large one. zoomIn
 * resets the views to the compact layout, starts the fade and posts two delayed runnables, and
 * zoomOut fades the card out and removes them. initViews must run before the other methods,
 * because it caches the layout params that the reset and every animation change in place. Each
 * stage sends a status report, with code 0 for shown, 1 for highlighted and 2 for the large card.
 */
package com.tencent.qqlive.mediaad.view.preroll.downloadguide;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tencent.qqlive.mediaad.R;
import com.tencent.qqlive.qadconfig.adinfo.QAdInsideVideoConfig;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.utils.AppUIUtils;
import com.tencent.qqlive.utils.ColorUtils;
import com.tencent.qqlive.utils.HandlerUtils;
import com.tencent.qqlive.utils.StringUtils;

public class QadBannerSubmarineSplitFollowVideoController extends BannerAdBaseController {
    private static final String TAG = "[QAd]BannerAdBaseController";
    // 视频广告动画时长
    private static final long ANIMATION_DURATION_BANNER_SHOW_AND_DISMISS = 200;
    /**
     * With the defaults, the highlight starts 2000 ms after zoomIn and runs for 300 ms. The card
     * starts growing at 4000 ms and takes 200 ms.
     */
    private static final long ANIMATION_DURATION_ACTION_BUTTON_HIGH_LIGHT = 300;
    private static final long ANIMATION_DURATION_SHOW_BIG_CARD = 200;

    // banner view, textView
    private View mAdTextContentLayout;
    private View mActionButtonBgDefault;
    private View mActionButtonBgHighLight;
    // banner view params, 视频-小卡尺寸
    private FrameLayout.LayoutParams mTextContentLayoutParams;
    private FrameLayout.LayoutParams mActionButtonLayoutParams;
    private FrameLayout.LayoutParams mIconLayoutParams;
    // banner view params, 视频-大卡尺寸
    private static final int BIG_STYLE_CONTENT_PADDING_LEFT_AND_RIGHT = AdCoreUtils.dip2px(18);
    private static final int BIG_STYLE_CONTENT_PADDING_TOP = AdCoreUtils.dip2px(9.5F);
    private static final int BIG_STYLE_CONTENT_PADDING_BOTTOM = AdCoreUtils.dip2px(16);

    private static final int SMALL_STYLE_CONTENT_PADDING_LEFT_AND_RIGHT = AdCoreUtils.dip2px(12);
    private static final int SMALL_STYLE_CONTENT_PADDING_TOP_AND_BOTTOM = AdCoreUtils.dip2px(9);

    /**
     * The 82 right margin in the compact layout keeps the text clear of the 72-wide button beside
     * it. In the large layout the margin drops to 0, and the button moves below the text, held up
     * by a bottom margin of 38.
     */
    private static final int SMALL_STATUS_TEXT_CONTENT_MARGIN_RIGHT = AdCoreUtils.dip2px(82);
    private static final int BIG_STATUS_TEXT_CONTENT_MARGIN_RIGHT = 0;

    private static final int SMALL_STATUS_TEXT_CONTENT_MARGIN_LEFT = AdCoreUtils.dip2px(50);
    private static final int BIG_STATUS_TEXT_CONTENT_MARGIN_LEFT = AdCoreUtils.dip2px(47);

    private static final int BIG_STATUS_TEXT_CONTENT_MARGIN_BOTTOM = AdCoreUtils.dip2px(38);
    private static final int SMALL_STATUS_TEXT_CONTENT_MARGIN_BOTTOM = 0;

    private static final int SMALL_STATUS_TEXT_CONTENT_HEIGHT = AdCoreUtils.dip2px(42);
    private static final int BIG_STATUS_TEXT_CONTENT_HEIGHT = AdCoreUtils.dip2px(38);

    private static final int SMALL_STATUS_ICON_SIZE = AdCoreUtils.dip2px(42);
    private static final int BIG_STATUS_ICON_SIZE = AdCoreUtils.dip2px(38);

    private static final int SMALL_STATUS_ACTION_MARGIN_BOTTOM = AdCoreUtils.dip2px(7);
    private static final int BIG_STATUS_ACTION_MARGIN_BOTTOM = 0;
    private static final int SMALL_STATUS_ACTION_WIDTH = AdCoreUtils.dip2px(72);

    private int mBigStatusActionButtonWidth = 0; //需要动态计算 = mADGuideContentView.getWidth() - BIG_STYLE_CONTENT_PADDING_LEFT_AND_RIGHT * 2

    /**
     * These are the fallback delays in milliseconds. zoomIn replaces them with config values when
     * the config can be read.
     */
    private static final long DELAY_TIME_SHOW_BIG_CARD = 4000L;
    private static final long DELAY_TIME_ACTION_BUTTON_HIGH_LIGHT = 2000L;

    private static final int TEXT_SIZE_NORMAL = AdCoreUtils.dip2px(12);
    private static final int TEXT_SIZE_SMALL = AdCoreUtils.dip2px(10);

    private static final int ACTION_BUTTON_TEXT_DEFAULT_COLOR = ColorUtils.getColor(R.color.ad_submarine_red);
    private static final int ACTION_BUTTON_TEXT_HIGH_LIGHT_COLOR = ColorUtils.getColor(R.color.white);
    //默认文案
    private static final String ACTION_DEFAULT_TEXT = "了解详情";

    /**
     * The runnables are kept in fields so that zoomOut can remove the same instances it posted.
     */
    private Runnable mRunnableActionButtonHighLight = new Runnable() {
        @Override
        public void run() {
            actionButtonHighLightAnimation();
        }
    };

    private Runnable mRunnableShowBigCard = new Runnable() {
        @Override
        public void run() {
            showBigCardWithAnimation();

        }
    };

    public QadBannerSubmarineSplitFollowVideoController(ViewGroup container, View playerView) {
        super(container, playerView);
    }

    @Override
    public FrameLayout.LayoutParams getBannerLayoutParams() {
        return new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void updateGuideView() {
        super.updateGuideView();
        if (null != mIcon) {
            // The icon corners are rounded by 6 every time the guide view is updated, after the
            // base class has refreshed it.
            mIcon.setCornersRadius(AppUIUtils.dip2px(6.0f));
        }
    }

    @Override
    public void updateDownloadButton(String buttonText) {
        // If the button view does not exist yet, the label is dropped.
        if (null == mDownloadBtn) {
            return;
        }
        if (StringUtils.isEmpty(buttonText)) {
            buttonText = ACTION_DEFAULT_TEXT;
        }
        int length = buttonText.length();
        // Text longer than four characters gets the smaller font. The four-character default label
        // keeps the normal font, while a five-character label is drawn at the small size.
        if (length > 4) {
            mDownloadBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, TEXT_SIZE_SMALL);
        } else {
            mDownloadBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, TEXT_SIZE_NORMAL);
        }
        mDownloadBtn.setText(buttonText);
    }

    @Override
    public void initViews() {
        // super.initViews must have created mADGuideRootView, mDownloadLayout and mIcon, because
        // their layout params are read below. Each of those casts expects a FrameLayout parent.
        super.initViews();
        mTitleTxt = mADGuideRootView.findViewById(R.id.ad_guide_sub_title);
        mSubTitleTxt = mADGuideRootView.findViewById(R.id.ad_guide_title);
        mAdTextContentLayout = mADGuideRootView.findViewById(R.id.ad_text_content_layout);
        mActionButtonBgDefault = mADGuideRootView.findViewById(R.id.ad_action_button_default);
        mActionButtonBgHighLight = mADGuideRootView.findViewById(R.id.ad_action_button_high_light);

        mTextContentLayoutParams = (FrameLayout.LayoutParams) mAdTextContentLayout.getLayoutParams();
        mActionButtonLayoutParams = (FrameLayout.LayoutParams) mDownloadLayout.getLayoutParams();
        mIconLayoutParams = (FrameLayout.LayoutParams) mIcon.getLayoutParams();
    }

    @Override
    public void zoomIn() {
        // The root and content are made visible first, so that the fade-in has something to draw.
        // Alpha stays at 0 until the animation starts, because resetViewStatus sets it that way.
        mADGuideRootView.setVisibility(View.VISIBLE);
        mADGuideContentView.setVisibility(View.VISIBLE);
        // 复位
        resetViewStatus();
        // 显示banner
        bannerViewAlphaAnimation(0, 1, View.VISIBLE);
        long highLightDelay = DELAY_TIME_ACTION_BUTTON_HIGH_LIGHT;
        long showBigCardDelay = DELAY_TIME_SHOW_BIG_CARD;
        // If reading the config throws, the error is logged and the defaults are kept. If the
        // first key reads and the second throws, only the highlight delay comes from config.
        try {
            highLightDelay = (int) QAdInsideVideoConfig.sSplitFollowBannerConfig.get().get("videoBannerHighLightMS");
            showBigCardDelay = (int) QAdInsideVideoConfig.sSplitFollowBannerConfig.get().get("videoBannerShowBigStyleMS");
        } catch (Exception e) {
            QAdLog.e(TAG, e);
        }
        QAdBannerVrReport.doSplitFollowVideoBannerStatusReport(mAdInsideVideoItem, mAdOrderItem,
                mADGuideContentView, 0, getBannerStatusReportVrParams());
        //延迟 触发高光
        HandlerUtils.postDelayed(mRunnableActionButtonHighLight, highLightDelay);
        //延迟 触发变大
        HandlerUtils.postDelayed(mRunnableShowBigCard, showBigCardDelay);
    }

    // 按钮高光动画
    public void actionButtonHighLightAnimation() {
        // The two button backgrounds cross-fade, so their alphas always add up to 1. For example,
        // at progress 0.25 the default background is at 0.75 and the highlight is at 0.25.
        ValueAnimator buttonAnimator1 = ValueAnimator.ofFloat(0, 1);
        buttonAnimator1.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float progress = (float) animation.getAnimatedValue();
                float buttonAlpha1 = 1 - progress;
                float buttonAlpha2 = progress;
                mActionButtonBgDefault.setAlpha(buttonAlpha1);
                mActionButtonBgHighLight.setAlpha(buttonAlpha2);
            }
        });
        // ofArgb blends the text color channel by channel, from the submarine red to white.
        ValueAnimator buttonAnimator2 = ValueAnimator.ofArgb(ACTION_BUTTON_TEXT_DEFAULT_COLOR, ACTION_BUTTON_TEXT_HIGH_LIGHT_COLOR);
        buttonAnimator2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (null != mDownloadBtn) {
                    mDownloadBtn.setTextColor((int) animation.getAnimatedValue());
                }
            }
        });
        // 独立的 AnimatorSet 对象
        AnimatorSet animatorSet = new AnimatorSet();
        // The set's duration applies to both child animators, so they finish together.
        animatorSet.setDuration(ANIMATION_DURATION_ACTION_BUTTON_HIGH_LIGHT);
        animatorSet.playTogether(buttonAnimator1, buttonAnimator2);
        animatorSet.start();
        QAdBannerVrReport.doSplitFollowVideoBannerStatusReport(mAdInsideVideoItem, mAdOrderItem,
                mADGuideContentView, 1, getBannerStatusReportVrParams());
    }

    // 大卡展示动画
    public void showBigCardWithAnimation() {
        // Computed for every big card, since the content width can change. The big button
        // spans the content width minus both big-style side paddings. For example, a 1080px
        // width at density 3 gives 1080 - 2 * 54 = 972px.
        mBigStatusActionButtonWidth = mADGuideContentView.getWidth() - BIG_STYLE_CONTENT_PADDING_LEFT_AND_RIGHT * 2;
        // The subtitle is limited to one line in the large card. resetViewStatus sets it back to
        // two lines.
        mSubTitleTxt.setMaxLines(1);
        ValueAnimator bannerAnimator = ValueAnimator.ofFloat(0, 1);
        bannerAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float progress = (float) animation.getAnimatedValue();
                // Every value moves linearly as small + (big - small) * progress. For example, at
                // progress 0.5 the side padding is halfway from 12 to 18, which is 15.
                int paddingHorizontal = SMALL_STYLE_CONTENT_PADDING_LEFT_AND_RIGHT + (int) ((BIG_STYLE_CONTENT_PADDING_LEFT_AND_RIGHT - SMALL_STYLE_CONTENT_PADDING_LEFT_AND_RIGHT) * progress);
                int paddingTop = SMALL_STYLE_CONTENT_PADDING_TOP_AND_BOTTOM + (int) ((BIG_STYLE_CONTENT_PADDING_TOP - SMALL_STYLE_CONTENT_PADDING_TOP_AND_BOTTOM) * progress);
                int paddingBottom = SMALL_STYLE_CONTENT_PADDING_TOP_AND_BOTTOM + (int) ((BIG_STYLE_CONTENT_PADDING_BOTTOM - SMALL_STYLE_CONTENT_PADDING_TOP_AND_BOTTOM) * progress);
                mADGuideContentView.setPadding(paddingHorizontal, paddingTop, paddingHorizontal, paddingBottom);
                // Some values here truncate the whole expression and others truncate only the
                // product. Either way the result at progress 0 and at progress 1 is exact.
                mTextContentLayoutParams.rightMargin = (int) (SMALL_STATUS_TEXT_CONTENT_MARGIN_RIGHT + (BIG_STATUS_TEXT_CONTENT_MARGIN_RIGHT - SMALL_STATUS_TEXT_CONTENT_MARGIN_RIGHT) * progress);
                mTextContentLayoutParams.leftMargin = (int) (SMALL_STATUS_TEXT_CONTENT_MARGIN_LEFT + (BIG_STATUS_TEXT_CONTENT_MARGIN_LEFT - SMALL_STATUS_TEXT_CONTENT_MARGIN_LEFT) * progress);
                mTextContentLayoutParams.bottomMargin = SMALL_STATUS_TEXT_CONTENT_MARGIN_BOTTOM + (int) ((BIG_STATUS_TEXT_CONTENT_MARGIN_BOTTOM - SMALL_STATUS_TEXT_CONTENT_MARGIN_BOTTOM) * progress);
                mTextContentLayoutParams.height = (int) (SMALL_STATUS_TEXT_CONTENT_HEIGHT + (BIG_STATUS_TEXT_CONTENT_HEIGHT - SMALL_STATUS_TEXT_CONTENT_HEIGHT) * progress);
                mActionButtonLayoutParams.bottomMargin = (int) (SMALL_STATUS_ACTION_MARGIN_BOTTOM + (BIG_STATUS_ACTION_MARGIN_BOTTOM - SMALL_STATUS_ACTION_MARGIN_BOTTOM) * progress);
                // The button width grows from 72 to the full inner width measured when this method
                // started.
                mActionButtonLayoutParams.width = (int) (SMALL_STATUS_ACTION_WIDTH + (mBigStatusActionButtonWidth - SMALL_STATUS_ACTION_WIDTH) * progress);
                mIconLayoutParams.width = (int) (SMALL_STATUS_ICON_SIZE + (BIG_STATUS_ICON_SIZE - SMALL_STATUS_ICON_SIZE) * progress);
                // The icon stays square while it shrinks from 42 to 38.
                mIconLayoutParams.height = mIconLayoutParams.width;
                // The params were changed in place, so they only take effect once a layout is
                // requested.
                mDownloadLayout.requestLayout();
            }
        });
        bannerAnimator.setDuration(ANIMATION_DURATION_SHOW_BIG_CARD);
        bannerAnimator.start();
        QAdBannerVrReport.doSplitFollowVideoBannerStatusReport(mAdInsideVideoItem, mAdOrderItem,
                mADGuideContentView, 2, getBannerStatusReportVrParams());
    }

    // 背景动画
    private void bannerViewAlphaAnimation(float alphaFrom, float alphaTo, final int endVisibility) {
        // The alpha value is applied directly to the content view on each frame. zoomIn fades from
        // 0 to 1 and zoomOut fades from 1 to 0.
        ValueAnimator bannerAnimator = ValueAnimator.ofFloat(alphaFrom, alphaTo);
        bannerAnimator.setDuration(ANIMATION_DURATION_BANNER_SHOW_AND_DISMISS);
        bannerAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float progress = (float) animation.getAnimatedValue();
                mADGuideContentView.setAlpha(progress);
            }
        });
        bannerAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Visibility is set to the end value when the animation finishes.
                mADGuideContentView.setVisibility(endVisibility);
                if (null != mADGuideRootView) {
                    mADGuideRootView.setVisibility(endVisibility);
                }
            }
        });
        bannerAnimator.start();
    }

    @Override
    public void zoomOut() {
        // The runnables are removed so that a dismissed banner does not highlight or grow later.
        // The fade-out ends by setting the root and the content to GONE.
        bannerViewAlphaAnimation(1, 0, View.GONE);
        // 移除回调
        HandlerUtils.removeCallbacks(mRunnableActionButtonHighLight);
        HandlerUtils.removeCallbacks(mRunnableShowBigCard);
    }

    private void resetViewStatus() {
        // 视频-小卡尺寸
        mADGuideContentView.setAlpha(0);
        mADGuideContentView.setPadding(SMALL_STYLE_CONTENT_PADDING_LEFT_AND_RIGHT,
                SMALL_STYLE_CONTENT_PADDING_TOP_AND_BOTTOM,
                SMALL_STYLE_CONTENT_PADDING_LEFT_AND_RIGHT,
                SMALL_STYLE_CONTENT_PADDING_TOP_AND_BOTTOM);
        mActionButtonBgDefault.setAlpha(1);
        mActionButtonBgHighLight.setAlpha(0);
        if (null != mDownloadBtn) {
            mDownloadBtn.setTextColor(ACTION_BUTTON_TEXT_DEFAULT_COLOR);
        }

        // These lines write the compact values straight into the cached params, the same objects
        // that showBigCardWithAnimation changes.
        mTextContentLayoutParams.rightMargin = SMALL_STATUS_TEXT_CONTENT_MARGIN_RIGHT;
        mTextContentLayoutParams.leftMargin = SMALL_STATUS_TEXT_CONTENT_MARGIN_LEFT;
        mTextContentLayoutParams.bottomMargin = SMALL_STATUS_TEXT_CONTENT_MARGIN_BOTTOM;
        mTextContentLayoutParams.height = SMALL_STATUS_TEXT_CONTENT_HEIGHT;
        mActionButtonLayoutParams.bottomMargin = SMALL_STATUS_ACTION_MARGIN_BOTTOM;
        mActionButtonLayoutParams.width = SMALL_STATUS_ACTION_WIDTH;
        mIconLayoutParams.width = SMALL_STATUS_ICON_SIZE;
        mIconLayoutParams.height = mIconLayoutParams.width;
        mSubTitleTxt.setMaxLines(2);
        // A layout is requested on the root so that the changed params of all three children are
        // applied together.
        mADGuideRootView.requestLayout();
    }

    @Override
    public void detach() {
        if (null != mADGuideRootView) {
            QAdLog.i(TAG, "detach,hide mADGuideRootView");
            // The root is hidden before the base detach runs. Its GONE state is what showInternal
            // checks for later.
            mADGuideRootView.setVisibility(View.GONE);
        }
        super.detach();
    }

    @Override
    public void showInternal() {
        super.showInternal();
        // The root is still GONE when it was hidden by detach or by a finished zoomOut. In that
        // case mIsShowing is cleared and the guide view is shown again through showGuideView.
        if (null != mADGuideRootView && mADGuideRootView.getVisibility() == View.GONE) {
            QAdLog.i(TAG, "showInternal set mIsShowing false");
            mIsShowing = false;
            showGuideView();
        }
    }
}
