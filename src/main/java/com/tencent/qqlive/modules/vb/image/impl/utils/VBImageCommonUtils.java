package com.tencent.qqlive.modules.vb.image.impl.utils;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;

import com.facebook.drawee.drawable.FadeDrawable;
import com.facebook.drawee.generic.GenericDraweeHierarchy;

/**
 * Screen, thread and drawee helpers of the image module.
 */
public class VBImageCommonUtils {

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * The image as set, under the hierarchy's scale-type wrapper and its swappable holder in the
     * actual-image layer (index 2) of the fade drawable; null before any image is set.
     */
    public static Drawable getActualImageDrawable(GenericDraweeHierarchy hierarchy) {
        Drawable fade = hierarchy.getTopLevelDrawable().getCurrent();
        if (!(fade instanceof FadeDrawable) || ((FadeDrawable) fade).getNumberOfLayers() <= 2) {
            return null;
        }
        Drawable actual = ((FadeDrawable) fade).getDrawable(2).getCurrent().getCurrent();
        return actual instanceof ColorDrawable ? null : actual;
    }

    public static boolean isInMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
