/*
 * Adjusts margins and gravity on the layout params of ad views, converting dp values to pixels
 * with AdCoreUtils.sDensity. Scene 2 uses larger corner insets, and on Huawei devices it may widen
 * the top-right margin by the notch width. The refreshView methods act only on FrameLayout params
 * and call setLayoutParams only when the margin they track actually changes. resetMargin applies
 * whichever margin type MarginParams names.
 */
package com.tencent.qqlive.util;

import android.content.ContextWrapper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.tencent.qqlive.bridge.adapter.QADActivityServiceAdapter;
import com.tencent.qqlive.mediaad.pause.fullpause.MarginParams;
import com.tencent.qqlive.qadcommon.util.notch.QAdNotchAdapter;
import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadcore.utility.AdCheckUtils;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadutils.QAdLog;

public class QAdUIUtils {
    private static final String TAG = "[QAd]QAdUIUtils";

    /**
     * Example: a 36 px margin with a reported notch width of 80 becomes 116. A width of 130 or
     * more, or a notch array whose length is not 2, leaves the margin unchanged. The notch query
     * prefers the top activity and falls back to the app context.
     */
    private static int changeRightMarginIfNeed(int rightMargin, int scene) {
        if (scene == 2 && AdCheckUtils.isHuawei()) {
            ContextWrapper topActivity = QADActivityServiceAdapter.getTopActivity();
            int[] notchSize = QAdNotchAdapter.getNotchSize(topActivity == null ? QADUtilsConfig.getAppContext() : topActivity);
            if (notchSize != null && notchSize.length == 2 && notchSize[0] < 130) {
                return rightMargin + notchSize[0];
            }
        }
        return rightMargin;
    }

    public static void refreshRightBottomLayoutParams(int scene, ViewGroup.MarginLayoutParams marginLayoutParams) {
        if (marginLayoutParams == null) {
            return;
        }
        // Scene 2 gets 12 dp on both right and bottom, any other scene 8 dp. At density 3.0 that
        // is 36 or 24 px, truncated by the int cast.
        float rightDp = 12.0f;
        float bottomDp = 12.0f;

        if (scene != 2) {
            rightDp = 8.0f;
            bottomDp = 8.0f;
        }
        int bottomMargin = (int) ((AdCoreUtils.sDensity * bottomDp));
        marginLayoutParams.rightMargin = (int) ((AdCoreUtils.sDensity * rightDp));
        marginLayoutParams.bottomMargin = bottomMargin;
    }

    public static void refreshRightTopLayoutParams(int scene, ViewGroup.MarginLayoutParams marginLayoutParams) {
        if (marginLayoutParams == null) {
            return;
        }
        float rightDp = 11.0f;
        float density = AdCoreUtils.sDensity;
        if (scene == 2) {
            rightDp = 12.0f;
        }
        // Only the right margin is changed here: 12 dp for scene 2 and 11 dp for other scenes,
        // before the notch adjustment.
        marginLayoutParams.rightMargin = changeRightMarginIfNeed((int) ((rightDp * density)), scene);
    }

    public static void refreshViewRightMargin(View logoView, int rightMargin) {
        if (logoView == null) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = logoView.getLayoutParams();
        if (!(layoutParams instanceof FrameLayout.LayoutParams)) {
            return;
        }
        FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams) layoutParams;
        // Skipping an unchanged margin avoids a needless setLayoutParams, which requests a new
        // layout. The left margin is set to the negative of the right one.
        if (layoutParams2.rightMargin != rightMargin) {
            QAdLog.i(TAG, "reset marginRight");
            layoutParams2.gravity = 21;
            layoutParams2.rightMargin = rightMargin;
            layoutParams2.leftMargin = -rightMargin;
            logoView.setLayoutParams(layoutParams);
        }
    }

    public static void refreshViewToCenterHorizontal(View logoView) {
        if (logoView == null) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = logoView.getLayoutParams();
        if (!(layoutParams instanceof FrameLayout.LayoutParams)) {
            return;
        }
        FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams) layoutParams;
        // Only a nonzero right margin triggers the reset, so a view whose right margin is already
        // 0 keeps its left margin and gravity.
        if (layoutParams2.rightMargin != 0) {
            QAdLog.i(TAG, "refreshViewToCenterHorizontal");
            layoutParams2.leftMargin = 0;
            layoutParams2.rightMargin = 0;
            layoutParams2.gravity = 17;
            logoView.setLayoutParams(layoutParams);
        }
    }

    public static void refreshViewTopMargin(@Nullable View view, int top) {
        if (view == null) {
            return;
        }

        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (!(layoutParams instanceof FrameLayout.LayoutParams)) {
            return;
        }

        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) layoutParams;
        final int marginTop = lp.topMargin;
        // Gravity is forced to center only when the top margin changes; an equal margin leaves
        // gravity as it was.
        if (marginTop != top) {
            QAdLog.i(TAG, "reset marginTop old=" + marginTop + ", top=" + top);
            lp.gravity = Gravity.CENTER;
            lp.topMargin = top;
            view.setLayoutParams(layoutParams);
        }
    }

    public static void resetMargin(ViewGroup viewGroup, MarginParams marginParams) {
        if (viewGroup == null || marginParams == null) {
            return;
        }

        ViewGroup.LayoutParams layoutParams = viewGroup.getLayoutParams();
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            // Type 1 sets left and right, type 2 sets top and bottom. A zero or negative margin,
            // or any other type, changes nothing, yet setLayoutParams below still runs.
            if (marginParams.getMarginType() == 1 && marginParams.getMargin() > 0) {
                ((ViewGroup.MarginLayoutParams) layoutParams).leftMargin = marginParams.getMargin();
                ((ViewGroup.MarginLayoutParams) layoutParams).rightMargin = marginParams.getMargin();
            } else if (marginParams.getMarginType() == 2 && marginParams.getMargin() > 0) {
                ((ViewGroup.MarginLayoutParams) layoutParams).topMargin = marginParams.getMargin();
                ((ViewGroup.MarginLayoutParams) layoutParams).bottomMargin = marginParams.getMargin();
            }

            viewGroup.setLayoutParams(layoutParams);
        }
    }
}
