/*
 * Shows a dynamic banner at the right edge, centred vertically, and animates it with property
 * animators. updateGuideView schedules zoomOut on the UI thread after the banner's display time,
 * so the banner hides itself. zoomIn slides and fades the root using translationX and alpha
 * keyframes from BannerAdUIParam, then calls the zoomInEnd hook. zoomOut plays the opposite
 * keyframes and calls onExitAnimationEnd on the event listener. detach cancels the pending
 * auto-hide.
 */
package com.tencent.qqlive.mediaad.view.preroll.downloadguide;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.PathInterpolator;
import android.widget.FrameLayout;

import com.tencent.qqlive.qadcore.thread.QAdThreadManager;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.util.QADInsideDataHelper;

/**
 *  动态Banner视图控制器，位于右侧垂直居中
 */
public class DynamicBannerAdController extends BannerAdBaseController {
    /**
     * One bound method reference is kept so the same Runnable can be both scheduled and removed;
     * removal matches by reference.
     */
    private Runnable mDisplayHideRunnable = this::zoomOut;

    /**
     * The Boolean is unboxed here, so passing null throws NullPointerException.
     */
    public DynamicBannerAdController(ViewGroup parent, View cardView, Boolean reportOnCreate) {
        super(parent, cardView, reportOnCreate.booleanValue());
    }

    public DynamicBannerAdController(ViewGroup parent, View cardView) {
        super(parent, cardView);
    }

    @Override
    public void detach() {
        super.detach();
        // Cancels a pending auto-hide so zoomOut does not run on a detached controller; the field
        // is then nulled.
        QAdThreadManager.INSTANCE.removeCallBackOnUiThread(mDisplayHideRunnable);
        this.mDisplayHideRunnable = null;
    }

    @Override
    public FrameLayout.LayoutParams getBannerLayoutParams() {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(BannerAdUIParam.DYNAMIC_BG_WIDTH, BannerAdUIParam.DYNAMIC_BG_HEIGHT);
        layoutParams.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
        layoutParams.rightMargin = BannerAdUIParam.DYNAMIC_MARGIN_RIGHT;
        return layoutParams;
    }

    /**
     * Overridable hook for the slide-in keyframes. It returns the shared static array itself, so
     * changing the result changes it for every instance.
     */
    public float[] getZoomInTranslateParam() {
        return BannerAdUIParam.ZOOM_IN_TRANSLATE_PARAM;
    }

    /**
     * Slide-out keyframes; like the zoom-in hook, it returns the shared array.
     */
    public float[] getZoomOutTranslateParam() {
        return BannerAdUIParam.ZOOM_OUT_TRANSLATE_PARAM;
    }

    @Override
    public void initViews() {
        super.initViews();
        // Runs after super.initViews so the views whose background it sets already exist.
        initBannerDetailBgColor();
    }

    @Override
    public void updateGuideView() {
        super.updateGuideView();
        // Display time is read from the ad's link info and used unchanged as the auto-hide delay.
        int displayTime = QADInsideDataHelper.getBannerDisplayTime(mAdLinkInfo);
        QAdLog.i("[QAd]BannerAdBaseController", "show displayTime = " + displayTime);

        // Each call schedules its own delayed zoomOut; earlier pending ones are not removed here.
        QAdThreadManager.INSTANCE.execOnUiThreadDelay(mDisplayHideRunnable, displayTime);
    }

    /**
     * One listener reused by every zoomIn animator; it sends each end to zoomInEnd.
     */
    private final Animator.AnimatorListener mZoomInAnimatorListener = new AnimatorListenerAdapter() {
        @Override
        public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            zoomInEnd();
        }
    };

    /**
     * Empty hook called when the slide-in finishes; subclasses can override it.
     */
    public void zoomInEnd() {

    }

    @Override
    public void zoomIn() {
        if (isViewInValid()) {
            return;
        }
        QAdLog.i("[QAd]BannerAdBaseController", "dynamic zoomIn");
        mADGuideRootView.setVisibility(View.VISIBLE);
        // translationX and alpha keyframes run together on the root, so it slides and fades at
        // once.
        PropertyValuesHolder translateAnimVal = PropertyValuesHolder.ofFloat("translationX", getZoomInTranslateParam());
        PropertyValuesHolder alphaAnimVal = PropertyValuesHolder.ofFloat("alpha", BannerAdUIParam.ZOOM_IN_ALPHA_PARAM);
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(mADGuideRootView,
                translateAnimVal, alphaAnimVal);
        animator.setDuration(500);
        // Cubic Bezier easing with control points (0.4, 0) and (0.2, 1): a fast start and a soft
        // landing.
        animator.setInterpolator(new PathInterpolator(0.4f, 0f, 0.2f, 1));
        animator.addListener(mZoomInAnimatorListener);
        animator.start();
    }

    @Override
    public void zoomOut() {
        if (isViewInValid()) {
            return;
        }
        QAdLog.i("[QAd]BannerAdBaseController", "dynamic zoomOut");
        PropertyValuesHolder translateAnimVal = PropertyValuesHolder.ofFloat("translationX", getZoomOutTranslateParam());
        PropertyValuesHolder alphaAnimVal = PropertyValuesHolder.ofFloat("alpha", BannerAdUIParam.ZOOM_OUT_ALPHA_PARAM);
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(mADGuideRootView,
                translateAnimVal, alphaAnimVal);
        animator.setDuration(500);
        animator.setInterpolator(new PathInterpolator(0.4f, 0f, 0.2f, 1));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                QAdLog.i("[QAd]BannerAdBaseController", "dynamic onAnimationEnd");
                // Reads the listener into a local once, so the null check and the call use the
                // same reference.
                OnBannerAdEventListener eventListener = mEventListener;
                if (eventListener != null) {
                    eventListener.onExitAnimationEnd();
                }
            }
        });
        animator.start();
    }
}
