/*
 * Small view helpers that work independently of each other. They test whether enough of a view is
 * on screen or whether it is visible, fade a view in, set a font weight that falls back on older
 * Android versions, and set a layout height given in dp.
 */
package com.tencent.qqlive.qadutils;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Build;
import android.view.View;
import android.widget.TextView;

import com.tencent.qqlive.qaduikit.feed.utils.QAdUIUtils;
import com.tencent.qqlive.utils.AppUIUtils;
import com.tencent.qqlive.utils.ObjectAnimatorUtils;

public class QAdViewUtils {
    private static final float VALID_SIZE_PERCENTAGE = 0.5f;

    /**
     * True only when the visible part is more than half of the measured area. A view measured at
     * 100x200 with a visible rect of 100x120 gives 12000/20000 = 0.6, which is true.
     */
    public static boolean checkValidSize(View view) {
        if (view == null || !view.isShown()) {
            return false;
        }
        Rect rect = new Rect();
        view.getGlobalVisibleRect(rect);
        // Rejected when both top and bottom are negative, or when the rect lies wholly left of the
        // screen or starts past its width.
        if (rect.bottom >= 0 || rect.top >= 0) {
            int i = rect.right;
            if (i >= 0 && rect.left <= AppUIUtils.getScreenWidth()) {
                return (((float) ((rect.right - rect.left) * (rect.bottom - rect.top))) * 1.0f) / ((float) (view.getMeasuredWidth() * view.getMeasuredHeight())) > VALID_SIZE_PERCENTAGE;
            }
        }
        return false;
    }

    /**
     * Makes the view visible first so the 0-to-1 alpha animation over j ms can be seen. The
     * animator is stored as the view's tag, replacing any existing tag.
     */
    public static void fadeIn(View view, long j, Animator.AnimatorListener animatorListener) {
        if (view != null) {
            view.setVisibility(View.VISIBLE);
            ObjectAnimator ofFloat = ObjectAnimatorUtils.ofFloat(view, "alpha", new float[]{0.0f, 1.0f});
            ofFloat.setDuration(j);
            if (animatorListener != null) {
                ofFloat.addListener(animatorListener);
            }
            view.setTag(ofFloat);
            ObjectAnimatorUtils.start(ofFloat);
        }
    }

    public static boolean isViewShow(View view) {
        return view != null && view.getVisibility() == View.VISIBLE;
    }

    /**
     * From API 28, the numeric weight is applied directly. Below that, it is reduced to bold or
     * normal style, so 500 becomes bold and 400 stays normal.
     */
    public static void setFontWeight(TextView textView, int i) {
        if (textView != null) {
            if (Build.VERSION.SDK_INT >= 28) {
                textView.setTypeface(Typeface.create(textView.getTypeface(), i, false));
            } else if (i > 400) {
                textView.setTypeface(textView.getTypeface(), 1);
            } else {
                textView.setTypeface(textView.getTypeface(), 0);
            }
        }
    }

    public static void setLayoutHeight(View view, float f) {
        if (view != null && view.getLayoutParams() != null) {
            // Converts dp to pixels and writes into the existing layout params object. A view
            // without params is left untouched.
            view.getLayoutParams().height = QAdUIUtils.dip2px(f);
        }
    }
}
