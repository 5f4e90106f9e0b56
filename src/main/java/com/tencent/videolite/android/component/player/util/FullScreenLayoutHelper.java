/*
 * Caches screen metrics in static fields and uses them to inset views horizontally on screens
 * taller than 16:9. updateScreenMetrics computes the aspect ratio, the wide flag and the side
 * margin. applyPadding and applyMargins call it lazily while aspectRatio is still 0.
 */
package com.tencent.videolite.android.component.player.util;

import android.view.View;
import android.view.ViewGroup;

import com.tencent.videolite.android.basicapi.helper.ViewUtils;
import com.tencent.videolite.android.util.AppGlobals;

public final class FullScreenLayoutHelper {

    private static boolean isWide;
    private static float aspectRatio;
    private static int sideMargin;

    public static void updateScreenMetrics() {
        int vw = ViewUtils.getScreenWidth(AppGlobals.getAppContext());
        int vh = ViewUtils.getMaxScreenSize();

        // With a zero dimension the previous values are kept, so aspectRatio can remain 0 and the
        // lazy call retries later.
        if (vw == 0 || vh == 0)
            return;

        aspectRatio = vh * 1.0F / vw;
        isWide = aspectRatio > (16 / 9F);
        // For example, 1080 by 2340 gives a ratio of about 2.17, so the screen is wide, and the
        // margin is (2340 - 1920) / 2 = 210. For 1080 by 1920 the screen is not wide and the
        // margin is 0.
        sideMargin = (vh - (int) (vw * (16 / 9F))) / 2;
    }

    public static boolean isWideScreen() {
        return isWide;
    }

    public static void applyPadding(View view) {
        if (aspectRatio == 0)
            updateScreenMetrics();

        // The margin is added on top of the existing padding, so each repeated call insets the
        // view further.
        ViewUtils.setPadding(view
                , view.getPaddingLeft() + sideMargin
                , -100
                , view.getPaddingRight() + sideMargin
                , -100);
    }

    public static void applyMargins(View view) {
        if (aspectRatio == 0)
            updateScreenMetrics();

        int ml = 0;
        int mr = 0;
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // Layout params without margins use a base of 0 on both sides.
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            ml = ((ViewGroup.MarginLayoutParams) lp).leftMargin;
            mr = ((ViewGroup.MarginLayoutParams) lp).rightMargin;
        }
        ViewUtils.setMargins(view
                , ml + sideMargin
                , -100
                , mr + sideMargin
                , -100);
    }
}
