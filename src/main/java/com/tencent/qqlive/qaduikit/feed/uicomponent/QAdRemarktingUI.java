/*
 * Shows a second-jump ad card: an app icon, an app name and a button text, plus an optional
 * round-corner image inflated from a ViewStub. The constructor inflates the layout into this view.
 * initLayoutType may then reveal the round-corner image, and setData fills in the texts and the
 * icon. showAnimation slides the whole view in from the right after a delay and tells the listener
 * when the slide starts. Clicks and touches are registered on this view itself.
 */
package com.tencent.qqlive.qaduikit.feed.uicomponent;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.qqlive.imagelib.view.TXImageView;
import com.tencent.qqlive.qadfeedui.R;
import com.tencent.qqlive.qaduikit.common.RoundCornerImageView;
import com.tencent.qqlive.qaduikit.feed.model.QAdRemarktingItem;
import com.tencent.qqlive.qaduikit.feed.uiparams.QAdFeedRemarktingUiParams;
import com.tencent.qqlive.qaduikit.interfaces.OnFeedClickListener;
import com.tencent.qqlive.utils.AppUIUtils;
import com.tencent.qqlive.utils.HandlerUtils;

/**
 * 信息流：二跳广告
 */
public class QAdRemarktingUI extends QAdFeedBaseUI<QAdRemarktingItem, QAdFeedRemarktingUiParams> {

    private View root;
    private TXImageView imageView;
    private TextView textView;
    private TextView button;
    private RoundCornerImageView mRoundCornerImageView;
    /**
     * Set once the stub has been inflated, so a later lookup does not inflate it again.
     */
    private boolean mRoundCornerImageInflated = false;

    private OnRemarktingListener mOnAnimationStartListener;

    public QAdRemarktingUI(Context context) {
        super(context);
        init(context);
    }

    @Override
    public void initFeedClickListener(OnFeedClickListener onFeedClickListener) {
        super.initFeedClickListener(onFeedClickListener);
        setViewOnClickListener(this);
    }

    @Override
    public void initOnTouchListener(OnTouchListener listener) {
        super.initOnTouchListener(listener);
        setViewOnTouchListener(this);
    }

    public QAdRemarktingUI(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private RoundCornerImageView getRoundCornerView(int radius) {
        // Returns the cached view if there is one; otherwise inflates the stub at most once, looks
        // up the image and applies the radius. The radius is applied only on the first successful
        // lookup, so later calls with another radius get the cached view unchanged.
        if (mRoundCornerImageView != null) {
            return mRoundCornerImageView;
        }

        if (!mRoundCornerImageInflated) {
            ViewStub viewStub = (ViewStub)root.findViewById(R.id.img_round_corner);
            if (viewStub != null) {
                viewStub.inflate();
                mRoundCornerImageInflated = true;
            }
        }

        mRoundCornerImageView = findViewById(R.id.round_corner_img);
        if (mRoundCornerImageView != null) {
            mRoundCornerImageView.setRadius(radius);
        }
        return mRoundCornerImageView;
    }

    private void init(Context context) {
        // Passing this as the parent attaches the inflated layout to this view, so root refers to
        // this view itself.
        root = LayoutInflater.from(context).inflate(R.layout.qad_poster_remarkting_item, this);
        imageView = (TXImageView)root.findViewById(R.id.ad_img);
        textView = (TextView)root.findViewById(R.id.ad_text);
        button = (TextView)root.findViewById(R.id.item_button);
        setId(R.id.ad_remarkting_root);

    }

    public void showAnimation(OnRemarktingListener onAnimationStartListener, long delayMillis) {
        mOnAnimationStartListener = onAnimationStartListener;
        // Removing the callback first means repeated calls restart the delay, leaving one pending
        // slide; the latest listener replaces any earlier one.
        HandlerUtils.removeCallbacks(startAnimation);
        HandlerUtils.postDelayed(startAnimation, delayMillis);
    }

    private Runnable startAnimation = new Runnable() {
        @Override
        public void run() {
            // Animates translationX from the vertical screen width down to 0 over 1000 ms; with a
            // 1080 px width, for example, the view moves from 1080 px to the right into its place.
            ObjectAnimator ofFloat = ObjectAnimator.ofFloat(QAdRemarktingUI.this, "translationX", new float[]{AppUIUtils.getVerticalScreenWidth(),0});
            ofFloat.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {
                    // Fires when the slide starts, not when it ends; the other callbacks do
                    // nothing.
                    if (mOnAnimationStartListener != null) {
                        mOnAnimationStartListener.startAnimation();
                    }
                }

                @Override
                public void onAnimationEnd(Animator animator) {

                }

                @Override
                public void onAnimationCancel(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });
            ofFloat.setDuration(1000);
            ofFloat.start();
        }
    };

    @Override
    public void initLayoutType(QAdFeedRemarktingUiParams uiParams) {
        // With null params, or without a round corner, the stub is never inflated here.
        if (uiParams == null) {
            return;
        }
        if (uiParams.isHasRoundCorner()) {
            ImageView imageView = getRoundCornerView(uiParams.getRadius());
            if (imageView != null) {
                imageView.setVisibility(VISIBLE);
            }
        }
    }

    @Override
    public void setData(QAdRemarktingItem item) {
        if (item == null) {
            return;
        }
        // Each field is set only when non-empty, so an empty value keeps whatever the view showed
        // before.
        if (!TextUtils.isEmpty(item.apkNameText)) {
            textView.setText(item.apkNameText);
        }
        if (!TextUtils.isEmpty(item.actionButtonText)) {
            button.setText(item.actionButtonText);
        }
        if (!TextUtils.isEmpty(item.appIcon)) {
            imageView.updateImageView(item.appIcon, 0);
        }
    }

    /**
     * Callback for showAnimation, invoked when the slide-in begins.
     */
    public interface OnRemarktingListener{
        void startAnimation();
    }
}
