package com.tencent.qqlive.util;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Helpers of the anchor (corner) ads.
 */
public class QAdAnchorUtils {

    /**
     * Whether a player view of width w and height h is the small (portrait) player rather than the
     * full-screen landscape one: it is when it is narrower than the screen's long side or not wider
     * than it is high.
     */
    public static boolean isMiniscape(Context context, int w, int h) {
        if (context == null) {
            return w <= h;
        }
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int longSide = Math.max(metrics.widthPixels, metrics.heightPixels);
        return w <= h || w < longSide;
    }
}
