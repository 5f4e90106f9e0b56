/*
 * Reports whether a view is at least partly on screen: it must be VISIBLE and have a non-empty
 * global visible rectangle.
 */
package com.tencent.qqlive.qadfeed.utils;

import android.graphics.Rect;
import android.view.View;

public class AdUIUtils {

    /**
     * 判断当前view当前有没有显示在屏幕上
     * 当View有部分在屏幕上时，我们仍然认为view显示在了屏幕上
     * 当View的visibility 为 View.GONE时，我们认为该View没有显示在屏幕上
     */
    public static boolean isVisibleInScreen(View view) {
        // INVISIBLE is rejected here too, not only GONE.
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return false;
        }

        Rect rect = new Rect();
        return view.getGlobalVisibleRect(rect);
    }
}
