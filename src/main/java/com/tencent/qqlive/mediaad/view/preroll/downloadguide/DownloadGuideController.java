/*
 * Shows a download guide banner in the bottom-right corner and animates it in and out in two
 * phases each way. zoomIn shows the root and parent views and hides the content. It then grows the
 * root from the small ANIMATION_SCALE factor to full size, and zoomInStep2 fades the content in.
 * zoomOut runs the same steps in reverse: it fades the content out, then zoomOutStep2 hides the
 * content, shrinks the root and reports onExitAnimationEnd to the event listener. The views and
 * the listener come from BannerAdBaseController.
 */
package com.tencent.qqlive.mediaad.view.preroll.downloadguide;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;

import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.utils.AppUIUtils;

/**
 * 右下角的下载引导项
 */
public class DownloadGuideController extends BannerAdBaseController {
    /**
     * Scale factor shared by both directions, so the size the zoom-out ends at is the size the
     * next zoom-in starts from.
     */
    private static final float ANIMATION_SCALE = 0.24827586F;
    /**
     * Pivot values are in dp and go through AppUIUtils.dip2px each time an animation is built.
     */
    private static final float ANIMATION_PIVOT_X = 238.0F;
    private static final float ANIMATION_PIVOT_Y = 145.0F;

    public DownloadGuideController(ViewGroup cardView, View parentView) {
        super(cardView, parentView);
    }

    /**
     * Second zoom-in phase: fades the content view from alpha 0 to 1 over 500 ms. The content is
     * marked VISIBLE only when the fade ends, because zoomIn left it INVISIBLE while the root was
     * growing.
     */
    private void zoomInStep2() {
        QAdLog.i("[QAd]BannerAdBaseController", "zoomInStep2");
        AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
        alphaAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        alphaAnimation.setAnimationListener(new SimpleAnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                if (mADGuideContentView != null) {
                    QAdLog.i("[QAd]BannerAdBaseController", "onAnimationEnd");
                    mADGuideContentView.setVisibility(View.VISIBLE);
                }
            }
        });
        alphaAnimation.setDuration(500);
        mADGuideContentView.clearAnimation();
        mADGuideContentView.startAnimation(alphaAnimation);
    }

    /**
     * Second zoom-out phase, started when the content fade ends. It shrinks the root toward an
     * absolute dp pivot on both axes and calls onExitAnimationEnd when done, if a listener is set.
     */
    private void zoomOutStep2() {
        final ScaleAnimation shrink = new ScaleAnimation(1f, ANIMATION_SCALE, 1f,
                ANIMATION_SCALE, Animation.ABSOLUTE, AppUIUtils.dip2px(DownloadGuideController.ANIMATION_PIVOT_X),
                Animation.ABSOLUTE, AppUIUtils.dip2px(DownloadGuideController.ANIMATION_PIVOT_Y));
        shrink.setDuration(500);
        shrink.setAnimationListener(new SimpleAnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                if (mEventListener != null) {
                    QAdLog.i("[QAd]BannerAdBaseController", "zoomOut onExitAnimationEnd");
                    mEventListener.onExitAnimationEnd();
                }
            }
        });
        // The fade in zoomOut does not keep its end state, so the content would show again at full
        // alpha. Hiding it first means only the empty root shrinks.
        mADGuideContentView.setVisibility(View.INVISIBLE);
        mADGuideRootView.clearAnimation();
        mADGuideRootView.startAnimation(shrink);
    }

    @Override
    public FrameLayout.LayoutParams getBannerLayoutParams() {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.END | Gravity.BOTTOM;
        layoutParams.bottomMargin = BannerAdUIParam.DOWNLOAD_GUIDE_MARGIN_BOTTOM;
        layoutParams.rightMargin = BannerAdUIParam.DOWNLOAD_GUIDE_MARGIN_RIGHT;
        return layoutParams;
    }

    @Override
    public void zoomIn() {
        // Skips the whole sequence when the base class reports the views as invalid.
        if (isViewInValid()) {
            return;
        }
        QAdLog.i("[QAd]BannerAdBaseController", "zoomIn");
        mADGuideRootView.setVisibility(View.VISIBLE);
        mParentView.setVisibility(View.VISIBLE);
        // The content stays hidden while the root grows; zoomInStep2 brings it back with a fade.
        mADGuideContentView.setVisibility(View.INVISIBLE);
        // Despite the name, this grows the root from ANIMATION_SCALE to 1. The pivot x is an
        // absolute dp offset, and pivot y is RELATIVE_TO_SELF 1, so the root grows upward from its
        // bottom edge.
        ScaleAnimation shrink = new ScaleAnimation(ANIMATION_SCALE, 1f, ANIMATION_SCALE,
                1f, Animation.ABSOLUTE, AppUIUtils.dip2px(DownloadGuideController.ANIMATION_PIVOT_X),
                Animation.RELATIVE_TO_SELF, 1);
        shrink.setDuration(500);
        shrink.setAnimationListener(new SimpleAnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                zoomInStep2();
            }
        });
        shrink.setInterpolator(new AccelerateDecelerateInterpolator());
        // Clears any running animation on the root so a zoom-out still in progress cannot fire its
        // end callback over this one.
        mADGuideRootView.clearAnimation();
        mADGuideRootView.startAnimation(shrink);
    }

    @Override
    public void zoomOut() {
        if (isViewInValid()) {
            return;
        }
        QAdLog.i("[QAd]BannerAdBaseController", "zoomOut");
        // First zoom-out phase: a 500 ms fade from 1 to 0. Its end starts zoomOutStep2, so the
        // shrink always follows the fade.
        AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
        alphaAnimation.setDuration(500);
        alphaAnimation.setAnimationListener(new SimpleAnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                zoomOutStep2();
            }
        });
        mADGuideContentView.clearAnimation();
        mADGuideContentView.startAnimation(alphaAnimation);
    }
}
