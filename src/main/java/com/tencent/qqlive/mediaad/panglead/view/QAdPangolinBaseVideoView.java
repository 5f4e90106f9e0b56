/*
 * Builds the shared frame for Pangle video ads: a full-size player container, a detail (action)
 * button whose text, colors and width change after a delay, and a countdown view whose skip tip
 * reports to a UI listener. The constructor calls initView, so a subclass must assign
 * mPlayerLayout, mCountDownView and the detail views in its initView override before calling
 * super.initView. onAdDetailUpdate resets the button, stores the target values and schedules
 * autoSlideRunnable. That runnable runs slideIn, and its animator ends in onSlideOutEnd, which
 * applies the stored colors and text. Window focus changes reach the listener as show and hide
 * events.
 */
package com.tencent.qqlive.mediaad.panglead.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.mediaad.R;
import com.tencent.qqlive.mediaad.view.preroll.QAdBaseCountDownView;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.utils.ColorUtils;

public abstract class QAdPangolinBaseVideoView extends FrameLayout implements QAdPangolinVideoViewInterface,
        QAdPangolinVideoViewInterface.IQAdPangolinEvent {
    private static final int DETAIL_CORNER_RADIUS = 16;

    /**
     * Static, so each construction overwrites it with the prefix plus the newest instance's simple
     * class name, and every instance logs under that value.
     */
    public static String TAG;

    public static final float PLAYER_VIEW_ASPECT_RATIO = 16f / 9;

    private static final int DEFAULT_DETAIL_BG_COLOR = R.drawable.submarine_detail_bg;
    private static final int DEFAULT_DETAIL_TEXT_COLOR = ColorUtils.parseColor("#FFFFFF");
    private static final long SIDE_IN_ANIMATOR_DURATION = 500;
    private ValueAnimator mSlideAnimator;
    public QAdBaseCountDownView mCountDownView;

    public ViewGroup mPlayerLayout;
    public ViewGroup mDetailLayout;
    public TextView mDetailTextView;
    public ImageView mDetailIconView;
    public QAdPangolinVideoViewInterface.PangolinVideoUIListener mVideoUIListener;
    public ImageView mAdTagImgView;
    /**
     * Static delay in ms before the detail button slides. Because it is shared, the last value set
     * applies to every instance.
     */
    public static long mHighLightDelay = 3000;
    public String mAdActionText;
    public String mAdActionSecondText;
    public int mActionBgColor;
    public int mActionTextColor;

    public QAdPangolinBaseVideoView(@NonNull Context context) {
        this(context, null);
    }

    public QAdPangolinBaseVideoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QAdPangolinBaseVideoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TAG = "[Pangle]" + getClass().getSimpleName();
        // This runs inside the superclass constructor chain, before any subclass constructor body,
        // so overrides may rely only on state they assign themselves.
        initView(context);
    }

    public void initView(Context context) {
        initPangolinLayoutParams();
        initClickListener();
    }

    /**
     * The listener is checked for null at click time, so clicks before setVideoUIListener reach
     * only EventCollector, whose two calls bracket the listener call.
     */
    public void initClickListener() {
        // 可跳转时点击事件监听
        mCountDownView.setSkipTipOnClickListener(v -> {
            EventCollector.getInstance().onViewClickedBefore(v);
            if (mVideoUIListener != null) {
                mVideoUIListener.onSkipClick();
            }
            EventCollector.getInstance().onViewClicked(v);
        });
    }

    public void initPangolinLayoutParams() {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        mPlayerLayout.setLayoutParams(params);
    }

    @Override
    @Nullable
    public ViewGroup getPangolinLayout() {
        return mPlayerLayout;
    }

    @Override
    public void onAdTagImageUpdate(@NonNull Bitmap bitmap) {
        mAdTagImgView.setImageBitmap(bitmap);
    }

    @Override
    public void setVideoUIListener(@NonNull QAdPangolinVideoViewInterface.PangolinVideoUIListener videoUIListener) {
        this.mVideoUIListener = videoUIListener;
    }

    /**
     * There is no de-duplication here, so repeated focus changes produce repeated onAdShow or
     * onAdHide callbacks.
     */
    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        QAdLog.i(TAG, "onWindowFocusChanged " + hasWindowFocus);
        if (hasWindowFocus) {
            notifyAdShow();
        } else {
            notifyAdHide();
        }
    }

    public void notifyAdShow() {
        QAdLog.i(TAG, "notifyAdShow");
        if (mVideoUIListener != null) {
            mVideoUIListener.onAdShow();
        }
    }

    public void notifyAdHide() {
        QAdLog.i(TAG, "notifyAdHide");
        if (mVideoUIListener != null) {
            mVideoUIListener.onAdHide();
        }
    }

    /**
     * Animates the detail text view's layout width from the pixel width of the first text to that
     * of the second, over 500 ms. Each frame writes the animated integer as the width. Text and
     * colors change only when the animation ends, using the targets copied into locals at start.
     */
    private void slideIn() {
        String textFrom = mAdActionText;
        String textTo = mAdActionSecondText;
        int bgColorTo = mActionBgColor;
        int textColorTo = mActionTextColor;

        ValueAnimator animator = ValueAnimator.ofInt(measureTextViewWidth(textFrom), measureTextViewWidth(textTo));
        mSlideAnimator = animator;
        animator.addUpdateListener(valueAnimator -> {
            ViewGroup.LayoutParams layoutParams = mDetailTextView.getLayoutParams();
            layoutParams.width = (Integer) valueAnimator.getAnimatedValue();
            mDetailTextView.requestLayout();
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                onSlideOutEnd(bgColorTo, textColorTo, textTo);
            }
        });
        animator.setDuration(SIDE_IN_ANIMATOR_DURATION);
        animator.start();
    }

    /**
     * A zero color leaves that attribute unchanged, and a null text leaves the current text in
     * place.
     */
    public void onSlideOutEnd(int bgColorTo, int textColorTo, @NonNull String textTo) {
        QAdLog.i(TAG, "onSlideOutEnd: " + bgColorTo + " " + textColorTo + " " + textTo);
        updateDetailBgColor(bgColorTo);
        updateDetailTextColor(textColorTo);
        updateDetailText(textTo);
    }

    /**
     * Listeners are removed before cancel because cancelling a ValueAnimator delivers
     * onAnimationEnd, which would otherwise run onSlideOutEnd and overwrite this reset. The width
     * is then fixed to textFrom's natural measured width, giving slideIn an explicit starting
     * width.
     */
    private void resetDetailView(String textFrom) {
        mDetailTextView.clearAnimation();
        mDetailTextView.removeCallbacks(autoSlideRunnable);
        if (mSlideAnimator != null) {
            mSlideAnimator.removeAllListeners();
            mSlideAnimator.removeAllUpdateListeners();
            mSlideAnimator.cancel();
            mSlideAnimator = null;
        }
        mDetailLayout.setBackgroundResource(DEFAULT_DETAIL_BG_COLOR);
        updateDetailTextColor(DEFAULT_DETAIL_TEXT_COLOR);
        updateDetailText(textFrom);
        mDetailTextView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        ViewGroup.LayoutParams layoutParams = mDetailTextView.getLayoutParams();
        layoutParams.width = mDetailTextView.getMeasuredWidth();
        mDetailTextView.requestLayout();
    }

    /**
     * Returns 0 when the view has no paint. Otherwise returns the text's advance width in pixels,
     * truncated to an int.
     */
    private int measureTextViewWidth(@NonNull String text) {
        Paint paint = mDetailTextView.getPaint();
        if (paint == null) {
            return 0;
        }

        int width = (int) paint.measureText(text);
        return width;
    }

    /**
     * Zero means no color was given and keeps the current background. Any other value replaces it
     * with a rectangle of that color with 16 dp rounded corners.
     */
    public void updateDetailBgColor(int colorId) {
        if (colorId == 0) {
            return;
        }

        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(colorId);
        drawable.setCornerRadius(AdCoreUtils.dip2px(DETAIL_CORNER_RADIUS));
        drawable.setShape(GradientDrawable.RECTANGLE);
        mDetailLayout.setBackground(drawable);
    }

    private void updateDetailText(@Nullable String text) {
        if (text == null) {
            return;
        }
        mDetailTextView.setText(text);
    }

    private void updateDetailTextColor(int colorId) {
        if (colorId == 0) {
            return;
        }
        mDetailTextView.setTextColor(colorId);
    }

    @Override
    public void onAdDetailUpdate(@NonNull String textFrom, @NonNull String textTo, int bgColorTo, int textColorTo) {
        QAdLog.i(TAG, "onAdDetailTextUpdate: " + textFrom + " " + textTo + " " + bgColorTo + " " + textColorTo);
        // The reset comes first so that a pending slide or running animation from an earlier ad is
        // dropped before the new targets are stored.
        resetDetailView(textFrom);

        mAdActionText = textFrom;
        mAdActionSecondText = textTo;
        mActionBgColor = bgColorTo;
        mActionTextColor = textColorTo;
        mDetailTextView.postDelayed(autoSlideRunnable, mHighLightDelay);
    }

    @Override
    public void onAdDetailIconUpdate(int iconResId) {
        mDetailIconView.setImageResource(iconResId);
    }

    /**
     * Skips the slide when the text view is null or not VISIBLE, so a hidden button keeps its
     * first text until the next update.
     */
    private final Runnable autoSlideRunnable = () -> {
        if (mDetailTextView != null && mDetailTextView.getVisibility() == View.VISIBLE) {
            slideIn();
        }
    };
}
