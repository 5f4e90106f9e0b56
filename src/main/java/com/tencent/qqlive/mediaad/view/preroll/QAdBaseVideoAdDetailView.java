package com.tencent.qqlive.mediaad.view.preroll;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoItem;
import com.tencent.qqlive.ona.protocol.jce.AdOrderItem;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.util.QADInsideDataHelper;

/**
 * The detail button of a video ad: an icon and a title in a rounded layout. On show it slides in
 * with the full title; after HIGHLIGHT_DELAY it slides to the short title and switches to the
 * light background (onSlideOutEnd). Subclasses bind mDetailImg, mDetailText and
 * mCommonDetailLayout in init before calling super.init, and give the icons.
 */
public abstract class QAdBaseVideoAdDetailView extends LinearLayout {

    private static final String TAG = "QAdBaseVideoAdDetailView";

    public static final int ACTION_BUTTON_NORMAL_COLOR = Color.parseColor("#66000000");
    public static final int ACTION_BUTTON_LIGHT_COLOR = Color.parseColor("#FFFF5B0A");
    public static final long FADE_IN_DURATION = 300;
    public static final long SLIDE_DURATION = 300;
    private static final String DEFAULT_TITLE = "了解详情";

    /** Time from show to the slide to the short title, in ms. */
    public long HIGHLIGHT_DELAY = 3000;

    public AdInsideVideoItem mAdItem;
    public AdOrderItem mAdOrderItem;

    public ImageView mDetailImg;
    public TextView mDetailText;
    public ViewGroup mCommonDetailLayout;
    public ImageView mVipRecommendImg;

    public String mFullTitle = "";
    public String mShortTitle = "";
    public int mTextWidth;
    public int mShortTextWidth;
    public int mIconResId;
    public int mStyleType;
    public float mDownloadProgress;

    private ValueAnimator mSlideAnimator;

    public final Runnable autoSlideRunnable = this::slideOut;

    public QAdBaseVideoAdDetailView(Context context) {
        super(context);
        init(context);
    }

    public QAdBaseVideoAdDetailView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Runs after the subclass has bound its views.
     */
    public void init(Context context) {
        initView(context);
    }

    public void initView(Context context) {
        applyDefaultBackground();
    }

    public abstract int getDetailIcon();

    public abstract int getDownloadIcon();

    public abstract int getMinigameIcon();

    public abstract int getGoldIcon();

    public abstract ImageView getVipRecommendImg();

    public void updateData(AdInsideVideoItem data) {
        mAdItem = data;
        mAdOrderItem = data != null ? data.orderItem : null;
        updateTitleData();
        updateIconData();
        setVipRecommendDrawable();
    }

    /**
     * Re-reads title and icon, e.g. after the reward state of the item changed.
     */
    public void notifyUpdateData() {
        updateTitleData();
        updateIconData();
    }

    /**
     * Full title from the link's button title, short title from the custom action button.
     */
    public void updateTitleData() {
        String fullTitle = null;
        String shortTitle = null;
        if (mAdItem != null && mAdItem.linkInfo != null) {
            fullTitle = mAdItem.linkInfo.buttonTitle;
            if (mAdItem.linkInfo.actionButtonInfo != null) {
                shortTitle = mAdItem.linkInfo.actionButtonInfo.title;
            }
        }
        mFullTitle = TextUtils.isEmpty(fullTitle) ? DEFAULT_TITLE : fullTitle;
        mShortTitle = TextUtils.isEmpty(shortTitle) ? mFullTitle : shortTitle;
    }

    /**
     * Download ads show the download icon until the app is installed, mini programs and games
     * their own icon, all others the detail icon.
     */
    public void updateIconData() {
        int icon = getDetailIcon();
        if (QADInsideDataHelper.isDownloadAd(mAdOrderItem)) {
            if (!QADInsideDataHelper.isAppInstalled(getContext(), mAdOrderItem)) {
                icon = getDownloadIcon();
            }
        } else if (mAdOrderItem != null
                && (QADInsideDataHelper.isMiniProgram(mAdOrderItem) || QADInsideDataHelper.isMiniGame(mAdOrderItem))) {
            icon = getMinigameIcon();
        }
        updateIcon(icon);
    }

    public void updateIcon(int iconId) {
        mIconResId = iconId;
        if (mDetailImg == null) {
            return;
        }
        if (iconId == 0) {
            mDetailImg.setVisibility(GONE);
        } else {
            mDetailImg.setImageResource(iconId);
            mDetailImg.setVisibility(VISIBLE);
        }
    }

    public void setVipRecommendDrawable() {
        ImageView vipRecommendImg = getVipRecommendImg();
        if (vipRecommendImg != null) {
            vipRecommendImg.setVisibility(GONE);
        }
    }

    /**
     * Download state text: 1 downloading, 2 installed, 3 downloaded; the title is shown again.
     */
    public void updateDetailText(int type) {
        QAdLog.d(TAG, "updateDetailText, type=" + type);
        updateTitleData();
        if (mDetailText != null) {
            mDetailText.setText(mFullTitle);
        }
    }

    public void onDownloadTaskProgressChanged(String id, String task, float progress) {
        mDownloadProgress = progress;
    }

    /**
     * Slides in with the full title, fades in and schedules the slide to the short title.
     */
    public void show() {
        setVisibility(isFloatBannerShowing() ? GONE : VISIBLE);
        resetFullscreen();
        setDetailPressed(false);
        resetDetailTextWidth();
        mShortTextWidth = measureShortTextWidth(mShortTitle);
        resetViewVisibility(1);
        startFadeInAnimation();
        notifyLinkageAd();
        if (mDetailText != null) {
            mDetailText.removeCallbacks(autoSlideRunnable);
            mDetailText.postDelayed(autoSlideRunnable, HIGHLIGHT_DELAY);
        }
    }

    /**
     * A float banner of the item takes the detail button's place.
     */
    public boolean isFloatBannerShowing() {
        return mAdItem != null && mAdItem.linkInfo != null && mAdItem.linkInfo.isBannerValid;
    }

    public void notifyLinkageAd() {
        QAdLog.d(TAG, "notifyLinkageAd, style=" + mStyleType);
    }

    /**
     * 1 shows icon and title, any other value hides them.
     */
    public void resetViewVisibility(int type) {
        int visibility = type == 1 ? VISIBLE : GONE;
        if (mDetailText != null) {
            mDetailText.setVisibility(visibility);
        }
        if (mDetailImg != null && mIconResId != 0) {
            mDetailImg.setVisibility(visibility);
        }
    }

    public void setDetailPressed(boolean pressed) {
        if (mCommonDetailLayout != null) {
            mCommonDetailLayout.setPressed(pressed);
        }
    }

    public void startFadeInAnimation() {
        setAlpha(0f);
        animate().alpha(1f).setDuration(FADE_IN_DURATION).start();
        setTranslationX(getWidth() > 0 ? getWidth() : 0);
        animate().translationX(0).setDuration(FADE_IN_DURATION).start();
    }

    /**
     * Shows the full title at its own width.
     */
    public void resetFullscreen() {
        if (mDetailText != null) {
            mDetailText.setText(mFullTitle);
        }
    }

    public void resetShortText() {
        if (mDetailText != null) {
            mDetailText.setText(mShortTitle);
        }
    }

    public void resetDetailTextWidth() {
        mTextWidth = measureShortTextWidth(mFullTitle);
        resetDetailTextParams();
        setDetailBgColor(ACTION_BUTTON_NORMAL_COLOR);
    }

    public void resetDetailTextParams() {
        if (mDetailText == null || mDetailText.getLayoutParams() == null) {
            return;
        }
        ViewGroup.LayoutParams params = mDetailText.getLayoutParams();
        params.width = mTextWidth;
        mDetailText.setLayoutParams(params);
    }

    public int measureShortTextWidth(String text) {
        if (mDetailText == null || TextUtils.isEmpty(text)) {
            return 0;
        }
        TextPaint paint = mDetailText.getPaint();
        return paint == null ? 0 : (int) (paint.measureText(text) + 0.5f);
    }

    /**
     * Narrows the title from the full to the short width, then shows the short title.
     */
    public void slideOut() {
        if (mDetailText == null) {
            return;
        }
        cancelSlide();
        final int from = mTextWidth;
        final int to = mShortTextWidth;
        mSlideAnimator = ValueAnimator.ofInt(from, to);
        mSlideAnimator.setDuration(SLIDE_DURATION);
        mSlideAnimator.addUpdateListener(animation -> {
            mTextWidth = (int) animation.getAnimatedValue();
            resetDetailTextParams();
        });
        mSlideAnimator.addListener(new android.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                mTextWidth = to;
                resetDetailTextParams();
                resetShortText();
                onSlideOutEnd();
            }
        });
        mSlideAnimator.start();
    }

    public void onSlideOutEnd() {
        setDetailBgLightColor();
    }

    public int getDetailBgLightColor() {
        return ACTION_BUTTON_LIGHT_COLOR;
    }

    public void setDetailBgLightColor() {
        setDetailBgColor(getDetailBgLightColor());
    }

    public void setDetailBgColor(int color) {
        if (mCommonDetailLayout == null) {
            return;
        }
        GradientDrawable drawable = new GradientDrawable();
        int height = mCommonDetailLayout.getHeight();
        drawable.setCornerRadius(height > 0 ? height / 2.0f : 100f);
        drawable.setColor(color);
        mCommonDetailLayout.setBackground(drawable);
    }

    public void applyDefaultBackground() {
        setDetailBgColor(ACTION_BUTTON_NORMAL_COLOR);
    }

    public void applyAltBackground() {
        setDetailBgColor(getDetailBgLightColor());
    }

    private void cancelSlide() {
        if (mSlideAnimator != null) {
            mSlideAnimator.cancel();
            mSlideAnimator = null;
        }
    }

    /**
     * Back to the state before show: no pending slide, full title, normal background.
     */
    public void reset() {
        if (mDetailText != null) {
            mDetailText.removeCallbacks(autoSlideRunnable);
        }
        cancelSlide();
        mStyleType = 0;
        resetFullscreen();
        resetDetailTextWidth();
    }

    public void detach() {
        reset();
        clearAnimation();
    }
}
