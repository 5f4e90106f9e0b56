/*
 * Geometry and formatting helpers for dynamically rendered splash views. moveDownToAvoidCutout
 * uses isOverlap to find display-cutout rectangles that intersect an element and pushes the
 * element down by their height. The remaining methods convert layout values to pixels from the
 * screen width, with height estimated as width × 1.78, and format bytes as hex.
 */
package com.tencent.qqlive.qadsplash.dynamic.utils;

import android.graphics.Rect;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.View;
import android.view.WindowInsets;

import androidx.annotation.NonNull;

import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.vigx.dynamicrender.element.BaseElement;
import com.tencent.vigx.dynamicrender.helper.RectF;

import java.util.List;

public class QAdDrUtils {
    private static final float VIRTUAL_WIDTH = 750.0f;
    private static final float VIRTUAL_HEIGHT = 1335.0f;
    private static String TAG = "QAdDrUtils";

    /**
     * Edges are compared with strict inequalities, so rectangles that only touch count as
     * overlapping; for example, rect1.left == 100 and rect2.right == 100 returns true.
     */
    public static boolean isOverlap(@NonNull RectF rectF, @NonNull Rect bounds) {
        QAdLog.i(TAG,"isOverlap");
        QAdLog.i(TAG,"rect1:"+rectF.toString());
        QAdLog.i(TAG,"rect2:"+bounds.toString());

        // 两个矩形的区域不相交的情况
        // Rect1.left > Rect2.right
        // Rect1.right < Rect2.left
        // Rect1.top > Rect2.bottom
        // Rect1.bottom < Rect2.top
        return !(rectF.left > bounds.right || rectF.right < bounds.left
                || rectF.top > bounds.bottom || rectF.bottom < bounds.top);
    }

    public static void moveDownToAvoidCutout(View view, BaseElement element) {
        if (element == null) {
            return;
        }

        // Display cutouts are only available from API 28, so older devices leave the element where
        // it is.
        if(android.os.Build.VERSION.SDK_INT >= 28){
            // Root insets are null until the view is attached to a window, so this only has an
            // effect after attachment.
            WindowInsets windowInsets = view.getRootWindowInsets();
            if (windowInsets == null) {
                QAdLog.i(TAG,"windowInsets == null");
                return;
            }

            DisplayCutout displayCutout = windowInsets.getDisplayCutout();
            if (displayCutout == null) {
                QAdLog.i(TAG,"viewCompatible fail,displayCutout get fail");
                return;
            }

            List<Rect> boundsList = displayCutout.getBoundingRects();
            if (boundsList==null || boundsList.size()==0) {
                QAdLog.i(TAG,"viewCompatible fail,displayCutout getBoundingRects size =0");
                return;
            }

            // The element's rect is read once before the loop. Each overlapping cutout then adds
            // its own height, so two overlapping cutouts 80 px and 60 px tall move the element
            // down 140 px.
            RectF rectF = element.getRect();
            for (Rect bounds : boundsList) {
                if (isOverlap(rectF, bounds)) {
                    element.offsetTopAndBottom(bounds.bottom - bounds.top);
                }
            }
        } else {
            QAdLog.i(TAG,"viewCompatible fail,sdk < 28");
            return;
        }

    }

    public static String toHexString(byte[] bArray,String tag) {
        StringBuilder str = new StringBuilder();
        for (byte b : bArray) {
            // Masks to 0..255 so negative bytes print as two digits; byte -1 gives "ff". Values
            // below 0x10 get a leading zero, so 0x0A gives "0a". The separator is appended after
            // every byte, including the last.
            int i = b & 0xFF;
            if (i < 0x10) {
                str.append('0' + Integer.toHexString(i));
                str.append(tag);
            } else {
                str.append(Integer.toHexString(i));
                str.append(tag);
            }
        }
        return str.toString();
    }

    /**
     * Treats the value as a percentage of screen width: 50 on a 1080-px-wide screen gives 540.
     */
    public static float yogaWidthPercent2px(float yogaWidth) {
        return yogaWidth * QADUtilsConfig.getAppContext().getResources().getDisplayMetrics().widthPixels / 100.0f;
    }

    public static float yogaHeightPercent2px(float yogaWidth) {
        // Estimates screen height as width × 1.78 rather than reading it, so 50 on a 1080-px-wide
        // screen gives 50 × 1922.4 / 100 = 961.2.
        return yogaWidth * (QADUtilsConfig.getAppContext().getResources().getDisplayMetrics().widthPixels * 1.78f) / 100.0f;
    }

    public static float yogaPointHeight2px(float yogaWidth) {
        // Maps a value on a 1335-unit virtual height onto the estimated height, so 1335 on a
        // 1080-px-wide screen gives 1922.4.
        return yogaWidth * (QADUtilsConfig.getAppContext().getResources().getDisplayMetrics().widthPixels * 1.78f) / VIRTUAL_HEIGHT;
    }

}
