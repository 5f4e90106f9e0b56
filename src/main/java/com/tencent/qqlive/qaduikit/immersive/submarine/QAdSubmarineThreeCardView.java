/*
 * Immersive ad card that holds a float card and shows it on a timer. reset(true) hides and
 * restyles the float card and notifies the listener. It then posts two tasks: one fades the card
 * in after 2500 ms, the other starts its button color change after 2500 ms plus the card's
 * highlight delay. Every reset cancels both pending tasks first, so repeated resets never stack
 * timers. setData fills the card and hides it again without scheduling anything.
 */
package com.tencent.qqlive.qaduikit.immersive.submarine;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.tencent.qqlive.qadfeedui.R;
import com.tencent.qqlive.qaduikit.feed.model.QAdImmersiveItem;
import com.tencent.qqlive.qaduikit.feed.uicomponent.QAdFeedBaseUI;
import com.tencent.qqlive.qaduikit.feed.uiparams.QAdFeedBaseUiParams;
import com.tencent.qqlive.qaduikit.immersive.IThreeCardViewAnimator;
import com.tencent.qqlive.utils.HandlerUtils;

public class QAdSubmarineThreeCardView extends QAdFeedBaseUI<QAdImmersiveItem, QAdFeedBaseUiParams> implements IThreeCardViewAnimator {

    private static final String TAG = "QAdSubmarineThreeCardView";
    private QAdSubmarineFloatCardView mQAdSubmarineFloatCardView;
    /**
     * Fade-in length in milliseconds for the float card.
     */
    private long mFLoatCardShowDuration = 1000;
    private static final long DELAY_SHOW_AD_CARD_TIME = 2500;

    private Runnable mStartFloadCardAnimation = new Runnable() {
        @Override
        public void run() {
            showFloadCard();
        }
    };

    /**
     * Null check because the task can run after being posted even if the card is gone.
     */
    private Runnable mChangeActionBgColorAnimation = new Runnable() {
        @Override
        public void run() {
            if (mQAdSubmarineFloatCardView != null) {
                mQAdSubmarineFloatCardView.changeActionBgColor();
            }
        }
    };
    private OnUIStateChangeListener uiStateChangeListener;

    public QAdSubmarineThreeCardView(Context context) {
        super(context);
        init(context);
    }

    public QAdSubmarineThreeCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public QAdSubmarineThreeCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.qad_submarine_immersive_three_card, this);
        mQAdSubmarineFloatCardView = this.findViewById(R.id.submarine_float_card);
        mQAdSubmarineFloatCardView.setVisibility(INVISIBLE);
    }

    @Override
    public void popUpBottomView() {
        // 没有悬浮按钮
    }

    @Override
    public void popUpFloatCard(boolean needDelay) {
        // 不需要此函数
    }

    public void reset(boolean immediate) {
        // Both tasks are removed first, so reset(false) only stops a pending show and leaves the
        // card as it is.
        HandlerUtils.removeCallbacks(mStartFloadCardAnimation);
        HandlerUtils.removeCallbacks(mChangeActionBgColorAnimation);
        long delayTimestamp = DELAY_SHOW_AD_CARD_TIME;
        if (immediate) {
            if (mQAdSubmarineFloatCardView != null) {
                // The highlight delay is read before the card is reset, using the button data from
                // the last setData. Example: with the default 3000 ms, the card fades in at 2500
                // ms and the color change starts at 5500 ms.
                delayTimestamp += mQAdSubmarineFloatCardView.getDelayHighLightInterval();
                mQAdSubmarineFloatCardView.setVisibility(INVISIBLE);
                mQAdSubmarineFloatCardView.reset();
            }
            if(uiStateChangeListener != null) {
                uiStateChangeListener.onShowAdInfoLayout();
            }
            HandlerUtils.postDelayed(mStartFloadCardAnimation, DELAY_SHOW_AD_CARD_TIME);
            HandlerUtils.postDelayed(mChangeActionBgColorAnimation, delayTimestamp);
        }
    }

    public void setUiStateChangeListener(OnUIStateChangeListener uiStateChangeListener) {
        this.uiStateChangeListener = uiStateChangeListener;
    }

    public void showFloadCard() {
        if (mQAdSubmarineFloatCardView == null) {
            return;
        }
        // Alpha is zeroed before the card is made visible, so it never flashes at full opacity
        // before the fade starts.
        mQAdSubmarineFloatCardView.setAlpha(0);
        mQAdSubmarineFloatCardView.setVisibility(VISIBLE);
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(mQAdSubmarineFloatCardView, "alpha", 0f, 1f);
        objectAnimator.setDuration(mFLoatCardShowDuration);
        objectAnimator.start();
    }

    @Override
    public void setData(QAdImmersiveItem data) {
        if (data != null) {
            // Data is applied before the card is hidden and reset, so reset sees the new button
            // data.
            mQAdSubmarineFloatCardView.setData(data);
            mQAdSubmarineFloatCardView.setVisibility(INVISIBLE);
            mQAdSubmarineFloatCardView.reset();
        }
    }

    public interface OnUIStateChangeListener {
        void onHidedAdDescribeLayout();

        void onShowAdInfoLayout();

        void onStartHideAdDescribeLayout();
    }

}
