package com.tencent.vectorlayout.vnutil.tool;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

public class DrawableUtils {

    /**
     * CSS angles, clockwise from "to top": 0 runs bottom to top, 90 left to right, 180 top to
     * bottom, 270 right to left; other angles take the nearest multiple of 45.
     */
    private static final GradientDrawable.Orientation[] ORIENTATIONS = {
            GradientDrawable.Orientation.BOTTOM_TOP,
            GradientDrawable.Orientation.BL_TR,
            GradientDrawable.Orientation.LEFT_RIGHT,
            GradientDrawable.Orientation.TL_BR,
            GradientDrawable.Orientation.TOP_BOTTOM,
            GradientDrawable.Orientation.TR_BL,
            GradientDrawable.Orientation.RIGHT_LEFT,
            GradientDrawable.Orientation.BR_TL,
    };

    public static GradientDrawable createGradientDrawable(int degree, int[] colors) {
        int normalized = ((degree % 360) + 360) % 360;
        int index = Math.round(normalized / 45f) % ORIENTATIONS.length;
        return new GradientDrawable(ORIENTATIONS[index], colors);
    }

    /**
     * True while an animatable drawable runs; other drawables never have begun.
     */
    public static boolean hasBegun(Drawable drawable) {
        return drawable instanceof Animatable && ((Animatable) drawable).isRunning();
    }

    public static void startAnimation(Drawable drawable) {
        if (drawable instanceof Animatable) {
            ((Animatable) drawable).start();
        }
    }

    public static void stopAnimation(Drawable drawable) {
        if (drawable instanceof Animatable) {
            ((Animatable) drawable).stop();
        }
    }
}
