/*
 * A floating focus ad view built on UVFocusAdView that shows a countdown, an action button that
 * fades to a highlight color, and a replay icon for video ads. setViewData reads an AdFocusPoster
 * to decide between the video and image types, the countdown length, and the button colors and
 * text. onViewVisibleChanged then resets the button; when the view is visible, it schedules the
 * highlight animation after 2 s and, for image ads, starts a one-second tick loop through
 * HandlerUtils. Video countdowns follow handleProgressUpdate instead. Reaching zero posts a click
 * on mAutoDismissView, and scroll and visibility callbacks pause and resume the image countdown.
 */
package com.tencent.qqlive.qaduikit.focus;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.protocol.pb.AdActionButton;
import com.tencent.qqlive.protocol.pb.AdActionTitle;
import com.tencent.qqlive.protocol.pb.AdFeedVideoInfo;
import com.tencent.qqlive.protocol.pb.AdFloatData;
import com.tencent.qqlive.protocol.pb.AdFocusPoster;
import com.tencent.qqlive.protocol.pb.AdFocusType;
import com.tencent.qqlive.qadfeedui.R;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.utils.AppUIUtils;
import com.tencent.qqlive.utils.HandlerUtils;

/**
 * Description: 自定义view，用于显示浮层
 */
public class UVFloatFocusAdView extends UVFocusAdView implements ViewTreeObserver.OnScrollChangedListener {
    private static final String TAG = "UVFloatFocusAdView";
    private static final int NORMAL_ANIMATION_DELAY = 2000;
    private static final int NORMAL_ANIMATION_DURATION = 250;
    private static final int COUNTDOWN_DELAY = 1000;
    private static final int RADIUS_DP = 16;
    private static final String ACTION_DEFAULT_COLOR = "#73000000";
    private static final String ACTION_HIGH_LIGHT_COLOR = "#FFFF6022";
    public static final String ACTION_DEFAULT_TEXT = "了解详情";

    /**
     * 默认倒数时间，单位毫秒
     */
    public static final int COUNTDOWN_DEFAULT_TIME_MS = 5000;
    /**
     * 视频最后一帧与结束回调有差异，为了更好的用户体验，
     * 添加一个值，提前结束展示
     */
    public int mProgressCompensation = 1000;
    public TextView mActionButton;
    private String mActionDefaultColor;
    private String mActionHighlightColor;
    public View mFloatView;
    public View mAutoDismissView;
    public View mReplayIcon;
    public String mActionText;
    public boolean isVideoType = false;
    public boolean isVisible = false;
    /**
     * Set once a highlight drawable has been applied. While it is set,
     * doActionButtonBackgroundAnimation does nothing, until setActionNormalBackground clears it.
     */
    private boolean hasShowHighLightBackground = false;
    public TextView mCountdownTv;
    public ViewGroup mCountdownLayout;
    //单位为毫秒
    public long mCountdownTimeMS = 5000;
    /**
     * Remaining countdown time in ms. It is reset to mCountdownTimeMS on each visible start or
     * image replay, and lowered by 1000 per image tick or recomputed from video progress.
     */
    public long mCurrentCountdownTimeMS = 5000;
    public boolean mIsShowActionButton = false;
    /**
     * Prevents the tick runnable from being posted twice. It stays true after the loop runs out or
     * stops on invisibility, so a new start only takes effect after stopImageCountdown clears it.
     */
    private boolean mHasStartCountdown = false;
    public boolean mNeedCountdown = true;
    /**
     * Delay in ms before the automatic dismiss click; at 0 the click is posted with no extra
     * delay.
     */
    public long mDismissDelayTime = 0;
    public int mActionBtnRadius = RADIUS_DP;//转换dp

    public UVFloatFocusAdView(Context context) {
        super(context);
    }

    public UVFloatFocusAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UVFloatFocusAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    //更新按钮
    public void updateAdActionButton(AdActionButton adActionButton, String actionDefaultColor, String actionHighlightColor) {
        // The caller's colors are stored first, so a null button, or an empty bg_color or
        // highlight_color, leaves them in place as fallbacks. A null button or null action_title
        // keeps the previous mActionText.
        mActionDefaultColor = actionDefaultColor;
        mActionHighlightColor = actionHighlightColor;
        if (adActionButton == null) {
            return;
        }
        if (!TextUtils.isEmpty(adActionButton.bg_color)) {
            mActionDefaultColor = adActionButton.bg_color;
        }
        if (!TextUtils.isEmpty(adActionButton.highlight_color)) {
            mActionHighlightColor = adActionButton.highlight_color;
        }
        if (adActionButton.action_title != null) {
            mActionText = adActionButton.action_title.first_title;
        }
    }

    @Override
    public void setViewData(final AdFocusPoster adFocusPoster) {
        if (adFocusPoster == null) {
            return;
        }
        // This must be set first, because updateCountdownTime and updateReplayView both read
        // isVideoType.
        isVideoType = (adFocusPoster.focus_type == AdFocusType.AD_FOCUS_TYPE_VIDEO);
        setActionNormalBackground(R.drawable.ad_float_focus_video_action_button_bg);
        updateCountdownTime(adFocusPoster);
        updateAdActionButton(adFocusPoster.action_button, ACTION_DEFAULT_COLOR, ACTION_HIGH_LIGHT_COLOR);
        updateReplayView();
        mMuteView.setVisibility(GONE);
        if (isVideoType) {
            // Video countdown text is filled in later by handleProgressUpdate. Image ads show the
            // full length at once: 5000 ms shows "05", and a length under 1000 ms shows "00" and
            // dismisses immediately.
            mCountdownTv.setText("");
        } else {
            mCurrentCountdownTimeMS = mCountdownTimeMS;
            setCountDownTextMS(mCurrentCountdownTimeMS);
        }
        // A null button_show_type counts as false. setActionButtonText reads this flag, so the
        // button only reflects it at the next onViewVisibleChanged.
        mIsShowActionButton = adFocusPoster.button_show_type != null && adFocusPoster.button_show_type;
    }

    @Override
    public void onViewVisibleChanged(final boolean visibility) {
        QAdLog.i(TAG, "this:" + hashCode() + "，onViewVisibleChanged：" + visibility);
        this.isVisible = visibility;
        // Every change resets the button to its normal background and cancels any pending
        // highlight and tick, so repeated calls never stack runnables.
        setActionNormalBackground(R.drawable.ad_float_focus_video_action_button_bg);
        setActionButtonText(mActionText);
        HandlerUtils.removeCallbacks(mHighLightRunnable);
        stopImageCountdown();
        if (visibility) {
            HandlerUtils.postDelayed(mHighLightRunnable, NORMAL_ANIMATION_DELAY);
            // Each time the view becomes visible, the countdown restarts from its full length
            // instead of resuming.
            mCurrentCountdownTimeMS = mCountdownTimeMS;
            if (!isVideoType()) {
                startImageCountdown();
            }
        }
    }

    @Override
    public void handlePlayError() {
        super.handlePlayError();
        QAdLog.i(TAG, "this" + hashCode() + " handlePlayError" + " isVideoType=" + isVideoType);
        if (!isVideoType()) {
            return;
        }
        // A failed video falls back to image behavior: a fixed 5000 ms countdown driven by the
        // tick runnable, and no replay icon. Scroll and visibility changes can also pause it from
        // now on.
        isVideoType = false;
        mCountdownTimeMS = COUNTDOWN_DEFAULT_TIME_MS;
        mCurrentCountdownTimeMS = COUNTDOWN_DEFAULT_TIME_MS;
        mReplayIcon.setVisibility(View.GONE);
        setCountDownTextMS(mCountdownTimeMS);
        startImageCountdown();
    }

    @Override
    public void handleProgressUpdate(long playProgressSec) {
        QAdLog.i(TAG, "this:" + hashCode() + "，handleProgressUpdate：" + playProgressSec);
        // The remaining time is mCountdownTimeMS minus the reported value; for example, 14000 −
        // 9000 = 5000 shows "05". Any result under 1000 shows "00" and posts a dismiss on each
        // such update.
        mCurrentCountdownTimeMS = mCountdownTimeMS - playProgressSec;
        setCountDownTextMS(mCurrentCountdownTimeMS);
    }

    public void updateCountdownTime(final AdFocusPoster adFocusPoster) {
        // Without a poster, the 5000 ms default applies. With a poster whose duration field is
        // null, the previous value is kept.
        if (adFocusPoster == null) {
            mCountdownTimeMS = COUNTDOWN_DEFAULT_TIME_MS;
            return;
        }
        if (isVideoType()) {
            if (adFocusPoster.video_info != null && adFocusPoster.video_info.play_duration != null) {
                // The video length is cut by mProgressCompensation, so play_duration 15000 gives
                // 14000 and the countdown reaches zero about a second before playback ends.
                mCountdownTimeMS = adFocusPoster.video_info.play_duration - mProgressCompensation;
            }
        } else {
            if (adFocusPoster.float_data != null && adFocusPoster.float_data.duration != null) {
                mCountdownTimeMS = adFocusPoster.float_data.duration;
            }
        }
        QAdLog.i(TAG, "updateCountdownTime，mCountdownTimeMS：" + mCountdownTimeMS);
    }

    public void setCountDownTextMS(long timeMS) {
        // Integer division truncates to whole seconds, so 4999 shows "04". Anything under 1000,
        // including negative values, becomes 0 or less, shows "00" and dismisses.
        timeMS /= 1000;
        if (timeMS > 0) {
            mCountdownTv.setText(String.format("%02d", timeMS));
        } else {
            mCountdownTv.setText("00");
            disMissView();
        }
    }

    public void disMissView() {
        // The dismiss goes through this class's onClick with mAutoDismissView, so EventCollector
        // records it and the superclass handles it like a user click.
        HandlerUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                onClick(mAutoDismissView);
            }
        }, mDismissDelayTime);
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.qad_uv_float_focus_ad_view;
    }

    @Override
    public void init(Context context) {
        super.init(context);
        mCountdownLayout = findViewById(R.id.countdown_layout);
        mReplayIcon = findViewById(R.id.replay_icon);
        mActionButton = findViewById(R.id.float_action_button);
        mCountdownTv = findViewById(R.id.countdown_tv);
        mFloatView = findViewById(R.id.float_view);
        mAutoDismissView = findViewById(R.id.auto_dismiss_view);
        // All four clickable views send their clicks to this class's onClick, which separates
        // replay from the rest.
        mCountdownLayout.setOnClickListener(this);
        mActionButton.setOnClickListener(this);
        mReplayIcon.setOnClickListener(this);
        mAutoDismissView.setOnClickListener(this);
        //关闭图片按压变暗效果
        mImageView.setPressDarKenEnable(false);
    }

    public void doActionButtonBackgroundAnimation() {
        //防止重复执行动画
        QAdLog.i(TAG, "this" + hashCode() + "，doActionButtonBackgroundAnimation，hasShowHighLightBackground："
                + hasShowHighLightBackground + "，normalColor：" + mActionDefaultColor + ",highLightColor:" + mActionHighlightColor);
        if (hasShowHighLightBackground) {
            return;
        }
        // Animates from the normal color to the highlight color over 250 ms. Both strings must be
        // valid for Color.parseColor, which throws IllegalArgumentException otherwise. A single
        // GradientDrawable with a 16 dp corner radius is recolored and applied again on every
        // frame.
        ValueAnimator colorValueAnimation = ValueAnimator.ofObject(new ArgbEvaluator(), Color.parseColor(mActionDefaultColor), Color.parseColor(mActionHighlightColor));
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setCornerRadius(AppUIUtils.dip2px(mActionBtnRadius));
        colorValueAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                gradientDrawable.setColor((Integer) valueAnimator.getAnimatedValue());
                // After the first frame sets hasShowHighLightBackground, later calls return early
                // while the animation runs and after it ends.
                setActionHighLightBackground(gradientDrawable);
            }
        });
        colorValueAnimation.setDuration(NORMAL_ANIMATION_DURATION);
        colorValueAnimation.start();
    }

    public void setActionHighLightBackground(Drawable drawable) {
        QAdLog.i(TAG, "this" + hashCode() + "，setHighLightBackground");
        hasShowHighLightBackground = true;
        mActionButton.setBackground(drawable);
    }

    /**
     * 设置点击按钮背景
     *
     * @param drawableResId
     */
    public void setActionNormalBackground(int drawableResId) {
        QAdLog.i(TAG, "this" + hashCode() + "，setNormalBackground");
        // Clearing the flag re-arms the highlight animation for the next visible cycle.
        hasShowHighLightBackground = false;
        mActionButton.setBackgroundResource(drawableResId);
    }


    /**
     * 执行按钮高亮动画
     */
    public Runnable mHighLightRunnable = new Runnable() {
        @Override
        public void run() {
            doActionButtonBackgroundAnimation();
        }
    };

    public void setActionButtonText(String actionButtonText) {
        // Empty text, or a poster that hides the button, hides it. Otherwise the text is parsed as
        // HTML, and a parsing exception falls back to ACTION_DEFAULT_TEXT.
        if (TextUtils.isEmpty(actionButtonText) || !mIsShowActionButton) {
            mActionButton.setVisibility(GONE);
            return;
        }
        mActionButton.setVisibility(VISIBLE);
        try {
            Spanned spanned = Html.fromHtml(actionButtonText);
            mActionButton.setText(spanned);
        } catch (Exception e) {
            mActionButton.setText(ACTION_DEFAULT_TEXT);
        }
    }

    public boolean isVideoType() {
        return isVideoType;
    }

    public void dpReplayClick() {
        if (isVideoType()) {
            // Calls super.onClick directly, so the replay does not loop back into dpReplayClick
            // and EventCollector reports it only once, from the outer onClick.
            super.onClick(mReplayIcon);
        } else {
            // An image replay restarts from full length. Stopping first clears mHasStartCountdown;
            // without that, the start would be ignored.
            mCurrentCountdownTimeMS = mCountdownTimeMS;
            stopImageCountdown();
            startImageCountdown();
        }
    }

    public void startImageCountdown() {
        QAdLog.i(TAG, "this" + hashCode() + "startImageCountdown:" + mHasStartCountdown);
        if (mHasStartCountdown) {
            return;
        }
        mHasStartCountdown = true;
        // The first tick fires after one second, so the text shown before that stays up for the
        // first second.
        HandlerUtils.postDelayed(mCountdownTimeRunnable, COUNTDOWN_DELAY);
    }

    public void stopImageCountdown() {
        QAdLog.i(TAG, "this" + hashCode() + "stopImageCountdown:" + mHasStartCountdown);
        if (!mHasStartCountdown) {
            return;
        }
        mHasStartCountdown = false;
        HandlerUtils.removeCallbacks(mCountdownTimeRunnable);
    }

    private Runnable mCountdownTimeRunnable = new Runnable() {
        @Override
        public void run() {
            // While the view is not visible, the loop ends without reposting, but
            // mHasStartCountdown stays true until stopImageCountdown runs.
            if (!isVisible) {
                return;
            }
            // Shows the value, then subtracts one second. From 5000 the ticks show 05, 04, 03, 02,
            // 01, then 00 with the dismiss; the value is then -1000 and the loop stops.
            setCountDownTextMS(mCurrentCountdownTimeMS);
            mCurrentCountdownTimeMS = mCurrentCountdownTimeMS - COUNTDOWN_DELAY;
            if (mCurrentCountdownTimeMS < 0) {
                return;
            }
            // Reposting depends on the flag, so the loop ends once stopImageCountdown has cleared
            // it.
            if (mHasStartCountdown) {
                HandlerUtils.postDelayed(mCountdownTimeRunnable, COUNTDOWN_DELAY);
            }
        }
    };

    public void updateReplayView() {
        mReplayIcon.setVisibility(isVideoType() ? VISIBLE : GONE);
    }

    @Override
    public void onClick(View view) {
        // Every click, including the posted auto-dismiss click, is wrapped in EventCollector's
        // before and after calls.
        EventCollector.getInstance().onViewClickedBefore(view);
        if (view == mReplayIcon) {
            dpReplayClick();
        } else {
            super.onClick(view);
        }
        EventCollector.getInstance().onViewClicked(view);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registered while attached so onScrollChanged can pause the image countdown, and removed
        // again on detach.
        getViewTreeObserver().addOnScrollChangedListener(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        getViewTreeObserver().removeOnScrollChangedListener(this);
        if (isVideoType) {
            //清空视频倒计时文案
            mCountdownTv.setText("");
        }
    }

    @Override
    public void onScrollChanged() {
        // Only an active image countdown reacts to scrolling; video timing comes from
        // handleProgressUpdate.
        if (!isVisible || isVideoType) {
            return;
        }
        // getGlobalVisibleRect returns false when no part of the view is on screen. Pausing keeps
        // mCurrentCountdownTimeMS, so scrolling back resumes from the same value after a
        // one-second delay.
        boolean isInScreen = getGlobalVisibleRect(new Rect());
        if (isInScreen) {
            QAdLog.i(TAG, "this" + hashCode() + "isInScreen true");
            startImageCountdown();
        } else {
            QAdLog.i(TAG, "this" + hashCode() + "isInScreen false");
            stopImageCountdown();
        }
    }

    @Override
    public void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        QAdLog.i(TAG, "this:" + hashCode() + "，onVisibilityChanged,visibility:" + visibility + ",this.isVisible :" + isVisible);
        // Inactive or video views clear the countdown text instead of pausing the loop.
        if (!isVisible || isVideoType()) {
            mCountdownTv.setText("");
            return;
        }
        if (visibility == VISIBLE) {
            startImageCountdown();
        } else {
            stopImageCountdown();
        }
    }

    @Override
    public void setEndMaskVisible(boolean isVisible) {
        // The argument is ignored; this floating view always keeps the end mask hidden.
        mMaskView.setVisibility(GONE);
    }

    @Override
    public void setMuteViewVisible(boolean isVisible) {
        // The argument is ignored; the mute icon always stays hidden here.
        mMuteView.setVisibility(GONE);
    }

    public void setCountdownVisible(boolean isVisible) {
        // Stores the flag and shows or hides the countdown layout. It neither starts nor stops the
        // tick loop.
        mNeedCountdown = isVisible;
        mCountdownLayout.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }
}
