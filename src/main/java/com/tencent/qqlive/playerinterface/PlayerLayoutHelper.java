package com.tencent.qqlive.playerinterface;

import android.view.View;
import android.view.ViewGroup;

/**
 * Helpers for the ad player layouts.
 */
public class PlayerLayoutHelper {

    /**
     * Tells each render view directly in the layout whether it keeps its top margin when it
     * resizes.
     */
    public static void noNeedResetMarginTop(ViewGroup layout, boolean noNeed) {
        if (layout == null) {
            return;
        }
        for (int i = 0; i < layout.getChildCount(); i++) {
            View child = layout.getChildAt(i);
            if (child instanceof IQAdPlayerView) {
                ((IQAdPlayerView) child).noNeedResetMarginTop(noNeed);
            }
        }
    }
}
