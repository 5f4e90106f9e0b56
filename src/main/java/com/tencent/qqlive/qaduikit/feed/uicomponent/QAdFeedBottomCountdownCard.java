/*
 * Shows a feed ad bottom card whose label area counts down the time left until an event, with one
 * tick per second posted through HandlerUtils. setData loads the remaining milliseconds, sorts
 * them into one of four CountdownState bands and draws the matching icon and texts.
 * mCountdownRunnable then lowers the value, sorts it again and redraws, animating the label area
 * whenever the band changes. Attach and visibility callbacks start and stop ticking. They share
 * mHasStartCountdown as the running flag and mStopCountdownTime, so time spent stopped is
 * subtracted on restart.
 */
package com.tencent.qqlive.qaduikit.feed.uicomponent;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tencent.qqlive.mediaad.view.preroll.downloadguide.SimpleAnimationListener;
import com.tencent.qqlive.protocol.pb.AdFeedImageStyleInfo;
import com.tencent.qqlive.qadfeedui.R;
import com.tencent.qqlive.qaduikit.feed.constants.QAdFeedUIHelper;
import com.tencent.qqlive.qaduikit.feed.model.QAdBottomItem;
import com.tencent.qqlive.qaduikit.feed.uicomponent.util.QAdFeedTimeUtil;
import com.tencent.qqlive.qaduikit.feed.uiparams.QAdFeedBottomUiParams;
import com.tencent.qqlive.qaduikit.feed.utils.QAdUIUtils;
import com.tencent.qqlive.qaduikit.feed.view.FeedViewSkinType;
import com.tencent.qqlive.qaduikit.interfaces.OnFeedClickListener;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.utils.AndroidUtils;
import com.tencent.qqlive.utils.HandlerUtils;

public class QAdFeedBottomCountdownCard extends QAdFeedBottomRecommendCardUI {
    private static final String TAG = "QAdFeedBottomCountdownCard";
    /**
     * These are 86,400,000 ms and 172,800,000 ms; checkCountdownState puts any remaining time at
     * or above a bound into the next band up.
     */
    private static final long TOTAL_24_HOURS_MS = 24 * 60 * 60 * 1000L;
    private static final long TOTAL_48_HOURS_MS = 48 * 60 * 60 * 1000L;
    private ImageView mCountdownIcon;
    private TextView mCountdownTvDes;
    private TextView mCountdownTvTime;
    /**
     * Wall-clock time of the last stop. 0 means no stop since the countdown data was last set, so
     * no pause time is subtracted on the next start.
     */
    private long mStopCountdownTime;
    /**
     * Milliseconds left. It drops by 1000 per tick and by the wall-clock time spent stopped, and
     * it may go negative, which means the event time has passed.
     */
    private long mRemainDuration;
    /**
     * True from startCountdown until stopCountdown; it keeps the runnable from being posted twice
     * or removed when not running.
     */
    private boolean mHasStartCountdown = false;
    /**
     * mCurState holds the band from the latest classification and mLastState the band before it;
     * comparing them decides whether a tick redraws and whether it animates.
     */
    private int mCurState;
    private int mLastState = CountdownState.LESS_THAN_0;
    private static final int COUNTDOWN_DELAY_MS = 1000;
    /**
     * Pixel offsets computed once when the class loads: the label moves up 10dp while fading out
     * and enters from 30dp below while fading in.
     */
    private static final int NEGATIVE_TRANSLATE = QAdUIUtils.dip2px(-10);
    private static final int POSITIVE_TRANSLATE = QAdUIUtils.dip2px(30);
    private static final int ANIMATION_DURATION = 250;

    public QAdFeedBottomCountdownCard(Context context) {
        super(context);
    }

    public QAdFeedBottomCountdownCard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QAdFeedBottomCountdownCard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.qad_feed_bottom_view_countdown_card;
    }

    @Override
    public void initFeedClickListener(OnFeedClickListener listener) {
        super.initFeedClickListener(listener);

        setViewOnClickListener(
                mAdImageIcon,
                this
        );
    }

    @Override
    public void initView(Context context) {
        super.initView(context);

        mCountdownIcon = findViewById(R.id.feed_ad_countdown_icon);
        mCountdownTvDes = findViewById(R.id.feed_ad_countdown_des);
        mCountdownTvTime = findViewById(R.id.feed_ad_countdown_time);
        mActionButtonView.updateStyle(4);

        setDinTypeface(mCountdownTvDes);
        setDinTypeface(mCountdownTvTime);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        startCountdown();

        QAdLog.i(TAG, "onAttachedToWindow -- ");
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        stopCountdown();
        QAdLog.i(TAG, "onDetachedFromWindow -- ");
    }

    @Override
    public void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        QAdLog.i(TAG, "onVisibilityChanged,visibility:" + visibility);
        // INVISIBLE or GONE pauses ticking. Start and stop both check
        // mHasStartCountdown, so attach and visibility callbacks together never post the runnable
        // twice.
        if (visibility == View.VISIBLE) {
            startCountdown();
        } else {
            stopCountdown();
        }
    }

    @Override
    public void setData(QAdBottomItem iQAdBottomItem, final AdFeedImageStyleInfo styleInfo) {
        if (isNineVersion()) {
            super.setData(iQAdBottomItem, styleInfo);
        } else {
            this.mStyleInfo = styleInfo;
            setData(iQAdBottomItem);
            setThemeColor();
        }
        if (iQAdBottomItem.getEventsCountdown() == null || iQAdBottomItem.getEventsCountdown().events_countdown_time == null) {
            QAdLog.i(TAG, "exec return, because iqAdItem.getEventsCountdown = "
                    + iQAdBottomItem.getEventsCountdown());
            return;
        }

        mRemainDuration = iQAdBottomItem.getEventsCountdown().events_countdown_time;
        // New data drops any pause left over from earlier data, so the next start does not
        // subtract time that belonged to the old countdown.
        mStopCountdownTime = 0;
        // If ticking is already running, the pending tick is replaced, so the first decrement of
        // the new value comes a full second after it is set.
        if (mHasStartCountdown) {
            HandlerUtils.removeCallbacks(mCountdownRunnable);
            HandlerUtils.postDelayed(mCountdownRunnable, COUNTDOWN_DELAY_MS);
        }
        // Shows again the views that the LESS_THAN_0 branch hides, in case an earlier countdown
        // had run out.
        if (mRemainDuration >= 0) {
            mCountdownIcon.setVisibility(VISIBLE);
            mCountdownTvTime.setVisibility(VISIBLE);
        }

        checkCountdownState(mRemainDuration);
        // The first draw is never animated, even when the new band differs from the previous one.
        updateCountdown(mRemainDuration, mCurState, false);
    }

    @Override
    public void setSkinType(final FeedViewSkinType skinType) {
        // Outside the nine-version path the skin type is ignored and colors come from the stored
        // style info instead.
        if (isNineVersion()) {
            super.setSkinType(skinType);
        } else {
            setThemeColor();
        }
    }

    @Override
    public void setCommonLabelData(QAdBottomItem qb) {
        //do nothing
    }

    @Override
    public void initLayoutType(QAdFeedBottomUiParams qAdFeedBaseUiParams) {
        this.mQAdFeedBaseUiParams = qAdFeedBaseUiParams;
        mCurrentUIStyle = QAdFeedUIHelper.getFeedAdBottomUIStyle(mQAdFeedBaseUiParams.getUiSizeType(),
                mQAdFeedBaseUiParams.getAdFeedStyle());

    }

    /**
     * Does nothing until setData has stored style info; after that it applies the background and
     * title colors from it.
     */
    private void setThemeColor() {
        if (mStyleInfo == null) {
            return;
        }
        setPickedBackgroundColor(mStyleInfo);
        setTitleSubtitleColor(mStyleInfo);

    }

    /**
     * Example: stopped at time T with 10,000 ms left and restarted at T+3,000, the value becomes
     * 7,000 ms before the next tick is posted.
     */
    private void startCountdown() {
        QAdLog.i(TAG, "startCountdown:" + mHasStartCountdown);
        if (mHasStartCountdown) {
            return;
        }

        if (mStopCountdownTime != 0) {
            mRemainDuration -= (System.currentTimeMillis() - mStopCountdownTime);
        }

        mHasStartCountdown = true;
        HandlerUtils.postDelayed(mCountdownRunnable, COUNTDOWN_DELAY_MS);
    }

    /**
     * Records when ticking stopped so that the next startCountdown can charge the paused time.
     */
    private void stopCountdown() {
        QAdLog.i(TAG, "stopCountdown:" + mHasStartCountdown);
        if (!mHasStartCountdown) {
            return;
        }

        mHasStartCountdown = false;
        mStopCountdownTime = System.currentTimeMillis();
        HandlerUtils.removeCallbacks(mCountdownRunnable);
    }

    /**
     * Saves the old band before sorting. Example: 30 hours is 108,000,000 ms, which is below
     * 172,800,000 but at least 86,400,000, so it is LESS_THAN_48; -1 ms is LESS_THAN_0.
     */
    private void checkCountdownState(long remainDuration) {
        mLastState = mCurState;
        if (remainDuration >= TOTAL_48_HOURS_MS) {
            mCurState = CountdownState.MORE_THAN_48;
        } else if (remainDuration >= TOTAL_24_HOURS_MS) {
            mCurState = CountdownState.LESS_THAN_48;
        } else if (remainDuration >= 0) {
            mCurState = CountdownState.LESS_THAN_24;
        } else {
            mCurState = CountdownState.LESS_THAN_0;
        }
    }

    /**
     * With animation, the texts are written only after the outgoing animation finishes, not at
     * once.
     */
    private void updateCountdown(
            long remainDuration, int countdownState, boolean bExecAnimation) {
        QAdLog.i(TAG, "updateCountdown remainDuration = " + remainDuration);
        if (!bExecAnimation) {
            updateCountdown(remainDuration, countdownState);
        } else {
            // 动画执行完再刷新文案
            execAnimation(remainDuration, countdownState);
        }
    }

    /**
     * Writes the icon and texts for a band. The two date bands split the helper's string on a
     * space and use the first part as the description and the second as the time. With fewer than
     * two parts the texts keep their earlier values, though the icon still changes.
     */
    private void updateCountdown(long remainDuration, int countdownState) {
        switch (countdownState) {
            case CountdownState.LESS_THAN_0:
                mCountdownIcon.setVisibility(GONE);
                mCountdownTvTime.setVisibility(GONE);
                mCountdownTvDes.setText(R.string.ad_feed_bottom_learn_more);
                break;
            case CountdownState.LESS_THAN_24:
                mCountdownIcon.setBackgroundResource(R.drawable.qad_feed_hot);
                mCountdownTvDes.setText(R.string.ad_feed_bottom_remain_time);
                mCountdownTvTime.setText(QAdFeedTimeUtil.getRemainTimeStr(remainDuration));
                break;

            case CountdownState.LESS_THAN_48:
                mCountdownIcon.setBackgroundResource(R.drawable.qad_feed_clock);
                String[] strings = QAdFeedTimeUtil.getRemainCloseDateStr(remainDuration).split(" ");
                if (strings.length <= 1) {
                    break;
                }

                mCountdownTvDes.setText(strings[0]);
                mCountdownTvTime.setText(strings[1]);
                break;

            case CountdownState.MORE_THAN_48:
                mCountdownIcon.setBackgroundResource(R.drawable.qad_feed_clock);
                String[] dateStr = QAdFeedTimeUtil.getRemainDateStr(remainDuration).split(" ");
                if (dateStr.length <= 1) {
                    break;
                }

                mCountdownTvDes.setText(dateStr[0]);
                mCountdownTvTime.setText(dateStr[1]);
                break;
            default:
                break;
        }
    }

    /**
     * Moves the label layout up and fades it out over 250 ms, writes the new band's content when
     * that ends, then brings it back in from below while fading in over another 250 ms.
     */
    private void execAnimation(final long remainDuration, final int countdownState) {
        TranslateAnimation negativeTranslateAnimation = new TranslateAnimation(
                0, 0,
                0, NEGATIVE_TRANSLATE);
        final AnimationSet negativeAnimationSet = new AnimationSet(true);
        negativeAnimationSet.addAnimation(negativeTranslateAnimation);
        negativeAnimationSet.addAnimation(new AlphaAnimation(1.0f, 0f));
        negativeAnimationSet.setDuration(ANIMATION_DURATION);

        TranslateAnimation translateAnimation = new TranslateAnimation(
                0, 0,
                POSITIVE_TRANSLATE, 0);
        final AnimationSet positiveAnimationSet = new AnimationSet(true);
        positiveAnimationSet.addAnimation(translateAnimation);
        positiveAnimationSet.addAnimation(new AlphaAnimation(0f, 1.0f));
        positiveAnimationSet.setDuration(ANIMATION_DURATION);

        mCommonLabelLayout.startAnimation(negativeAnimationSet);

        negativeAnimationSet.setAnimationListener(new SimpleAnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                updateCountdown(remainDuration, countdownState);
                mCommonLabelLayout.startAnimation(positiveAnimationSet);
            }
        });
    }

    private final Runnable mCountdownRunnable = new Runnable() {
        @Override
        public void run() {
            // Each tick counts one full second, however late it ran.
            mRemainDuration -= COUNTDOWN_DELAY_MS;
            checkCountdownState(mRemainDuration);
            QAdLog.i(TAG, "mCurState = " + mCurState + " mLastState = " + mLastState);
            // In the final 24 hours the time text changes every tick, so it is redrawn without
            // animation; other bands redraw only on a band change, and then with animation.
            // Example: 500 ms left becomes -500, the band goes from LESS_THAN_24 to LESS_THAN_0,
            // and the animated redraw hides the icon and time.
            if (mCurState != mLastState || mCurState == CountdownState.LESS_THAN_24) {
                updateCountdown(mRemainDuration, mCurState,
                        !(mCurState == mLastState));
            }

            // Once the value is negative no further tick is posted, so the countdown ends with the
            // tick that crossed zero.
            if (mRemainDuration >= 0) {
                HandlerUtils.postDelayed(mCountdownRunnable, COUNTDOWN_DELAY_MS);
            }
        }
    };

    private static final String DIN_MEDIUM_OTF = "fonts/DINNextLTPro-Medium106.otf";

    /**
     * Loads the font asset on every call and leaves the view's typeface as it was if loading
     * returns null.
     */
    public void setDinTypeface(TextView textView) {
        Typeface typeface = AndroidUtils.createTypeface(getContext(), DIN_MEDIUM_OTF);
        if (typeface != null) {
            textView.setTypeface(typeface);
        }
    }

    /**
     * Bands of remaining time in increasing order, used as plain int constants for mCurState and
     * mLastState.
     */
    public @interface CountdownState {
        int LESS_THAN_0 = 0;
        int LESS_THAN_24 = 1;
        int LESS_THAN_48 = 2;
        int MORE_THAN_48 = 3;
    }
}
