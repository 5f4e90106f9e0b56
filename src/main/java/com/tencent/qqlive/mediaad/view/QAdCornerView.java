/*
 * A corner ad anchored at the bottom-right of the player that is shown only when the view is not
 * "miniscape" as judged by QAdAnchorUtils. onSizeChanged tells the anchor listener to show or hide
 * the ad on each resize. addCornerView slides the ad up from below its own height, and completion
 * or a close click slides it back down over 500 ms before notifying the listener. In miniscape the
 * listener is called at once without animation. removeAdView stops the ad player and detaches this
 * view through static hook methods that report to ViewHooker before each removal.
 */
package com.tencent.qqlive.mediaad.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

import com.tencent.qqlive.mediaad.view.anchor.baseview.QAdAnchorBaseView;
import com.tencent.qqlive.mediaad.view.anchor.baseview.QAdCornerBaseView;
import com.tencent.qqlive.mediaad.view.anchor.data.QAdCornerPlayerInfo;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.ViewHooker;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.util.QAdAnchorUtils;
import com.tencent.roc.weaver.base.Scope;
import com.tencent.roc.weaver.base.annotations.HookCaller;
import com.tencent.roc.weaver.base.annotations.HookClass;

public class QAdCornerView extends QAdCornerBaseView {

    private static final String TAG = "QAdCornerView";

    /**
     * Margin in dp from the bottom and right edges, multiplied by density when applied.
     */
    private static final int AD_MARGIN = 12;

    // 广告固定宽高
    private static final int AD_WIDTH = 112;
    private static final int AD_HEIGHT = 63;

    public QAdCornerView(Context context) {
        super(context);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        QAdLog.d(TAG, "onSizeChanged");
        // Runs on every size change, so the listener may get repeated onAdShow or onAdHide calls
        // for the same state.
        if (!QAdAnchorUtils.isMiniscape(getContext(), w, h)) {
            QAdAnchorBaseView.QAdAnchorViewEventListener listener = getQAdAnchorViewEventListener();
            if (listener != null) {
                QAdLog.d(TAG, "onSizeChanged: LANDSCAPE");
                listener.onAdShow();
            }
        } else {
            QAdAnchorBaseView.QAdAnchorViewEventListener listener = getQAdAnchorViewEventListener();
            if (listener != null) {
                QAdLog.d(TAG, "onSizeChanged: PORTRAIT");
                listener.onAdHide();
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Delegates all touches to the contained corner view; with no contained view the event is
        // not consumed.
        return mCornerContainView != null && mCornerContainView.onTouchEvent(event);
    }

    @Override
    public FrameLayout.LayoutParams generateCornerViewLayoutParams() {
        // Each dimension is half the player info value when that value is positive, otherwise the
        // default, and is then scaled by density. For example, a player width of 300 at density 3
        // gives 150 × 3 = 450 px, and a missing height gives 63 × 3 = 189 px.
        float width = AD_WIDTH;
        float height = AD_HEIGHT;
        QAdCornerPlayerInfo playerInfo = mPlayerInfo;
        if (playerInfo != null) {
            if (playerInfo.getWidth() > 0) {
                width = mPlayerInfo.getWidth() / 2;
            }
            if (mPlayerInfo.getHeight() > 0) {
                height = mPlayerInfo.getHeight() / 2;
            }
        }
        float density = AdCoreUtils.sDensity;
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams((int) (width * density),
                (int) (height * density));
        layoutParams.gravity = Gravity.END | Gravity.BOTTOM;
        layoutParams.bottomMargin = (int) (density * AD_MARGIN);
        layoutParams.rightMargin = (int) (density * AD_MARGIN);
        return layoutParams;
    }

    @Override
    public void onCompletion(View view) {
        // The listener hears onAdComplete only after the slide-out ends, or immediately in
        // miniscape.
        closeAdWithAnimation(new AnimationEndListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                QAdAnchorViewEventListener listener = getQAdAnchorViewEventListener();
                if (listener != null) {
                    listener.onAdComplete();
                }
            }
        });
    }

    @Override
    public void onCloseClick() {
        closeAdWithAnimation(new AnimationEndListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                QAdAnchorViewEventListener listener = getQAdAnchorViewEventListener();
                if (listener != null) {
                    listener.onCloseClick();
                }
            }
        });
    }

    private void closeAdWithAnimation(AnimationEndListener listener) {
        // In miniscape the view counts as hidden, so the callback runs at once with a null
        // animation instead of animating.
        if (QAdAnchorUtils.isMiniscape(mContext, getWidth(), getHeight())) {
            QAdLog.d(TAG, "close corner under portrait orientation");
            if (listener != null) {
                listener.onAnimationEnd(null);
            }
            return;
        }
        // Moves down by one full own height; setFillAfter keeps it there after the animation ends,
        // so it does not flash back before removal.
        final Animation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1);
        translateAnimation.setFillAfter(true);
        translateAnimation.setDuration(500);
        translateAnimation.setAnimationListener(listener);
        startAnimation(translateAnimation);
    }

    /**
     * A no-op listener; its private constructor limits creation to this class, which subclasses it
     * anonymously to override only onAnimationEnd.
     */
    public class AnimationEndListener implements Animation.AnimationListener {

        private AnimationEndListener() {
        }

        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {

        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    }

    /**
     * Enter animation: starts one own height below and slides up to place over 500 ms.
     */
    private void startAnimation() {
        final Animation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
        translateAnimation.setDuration(500);
        this.startAnimation(translateAnimation);
    }

    @Override
    public void addCornerView() {
        super.addCornerView();
        startAnimation();
    }

    /**
     * Annotated for weaving as the caller hook of ViewGroup.removeAllViews; it notifies
     * ViewHooker, then performs the real removal.
     */
    @HookCaller("removeAllViews")
    @HookClass(scope = Scope.ALL_SELF, value = "android.view.ViewGroup")
    public static void hookRemoveAllViews(QAdCornerView view) {
        ViewHooker.onRemoveAllViews(view);
        view.removeAllViews();
    }

    @HookCaller("removeView")
    @HookClass(scope = Scope.ALL_SELF, value = "android.view.ViewGroup")
    public static void hookRemoveView(ViewGroup viewGroup, View v) {
        ViewHooker.onRemoveView(viewGroup, v);
        viewGroup.removeView(v);
    }

    @Override
    public void removeAdView() {
        super.removeAdView();

        QAdLog.d(TAG, "removeAdView start");
        // Stops playback before the views are torn down.
        if (mQAdBasePlayerView != null) {
            mQAdBasePlayerView.stopAd();
        }

        // Skipped when already detached, which also avoids casting a null parent.
        if (getParent() != null) {
            hookRemoveAllViews(QAdCornerView.this);
            hookRemoveView((ViewGroup) getParent(), QAdCornerView.this);
        }
    }
}
