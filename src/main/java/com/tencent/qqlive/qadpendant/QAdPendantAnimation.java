/*
 * Slides two pendant views horizontally by their own width, so one leaves to the left while the
 * other enters from the left. Unfolding moves the source out and the target in; folding does the
 * reverse with the same arguments, so callers pass the folded view first in both cases.
 */
package com.tencent.qqlive.qadpendant;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;

/**
 * 悬浮标的动画类，包含折叠、展开两种动画效果
 **/

public class QAdPendantAnimation {

    private static void slideOutToLeft(View view, DecelerateInterpolator interpolator) {
        // The offset is the view's current width, so a view not yet laid out (width 0) does not
        // move; fillAfter keeps it drawn at the end offset, off to the left, after the 500 ms run.
        TranslateAnimation animation = new TranslateAnimation(
                Animation.ABSOLUTE, 0,                 // fromXType, fromXValue
                Animation.ABSOLUTE, -view.getWidth(),  // toXType, toXValue
                Animation.ABSOLUTE, 0,                 // fromYType, fromYValue
                Animation.ABSOLUTE, 0);                // toYType, toYValue
        animation.setInterpolator(new DecelerateInterpolator(2));
        animation.setDuration(500);
        animation.setFillAfter(true);
        view.startAnimation(animation);
    }

    private static void slideInFromLeft(View view, DecelerateInterpolator interpolator) {
        // Starts one width to the left and ends at the laid-out position, easing out with a
        // factor-2 decelerate curve over 500 ms.
        TranslateAnimation animation = new TranslateAnimation(
                Animation.ABSOLUTE, -view.getWidth(),   // fromXType, fromXValue
                Animation.ABSOLUTE, 0,                   // toXType, toXValue
                Animation.ABSOLUTE, 0,                 // fromYType, fromYValue
                Animation.ABSOLUTE, 0);                  // toYType, toYValue
        animation.setInterpolator(new DecelerateInterpolator(2));
        animation.setDuration(500);
        animation.setFillAfter(true);
        view.startAnimation(animation);
    }

    // 展开动画
    public static void unFoldAnimation(QAdPendantWithCloseUI source, QAdPendantWithCloseUI target) {
        DecelerateInterpolator interpolator = new DecelerateInterpolator();
        slideOutToLeft(source, interpolator);
        slideInFromLeft(target, interpolator);
    }

    // 折叠动画
    public static void foldAnimation(QAdPendantWithCloseUI source, QAdPendantWithCloseUI target) {
        DecelerateInterpolator interpolator = new DecelerateInterpolator(2);
        slideOutToLeft(target, interpolator);
        slideInFromLeft(source, interpolator);
    }
}
