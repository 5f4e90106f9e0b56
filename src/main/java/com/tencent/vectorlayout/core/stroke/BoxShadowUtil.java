package com.tencent.vectorlayout.core.stroke;

import android.graphics.Outline;
import android.os.Build;
import android.util.Pair;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

/**
 * Rounded-corner clipping through a view outline. An outline holds one radius, so only corner sets
 * that one radius can draw are clipped: all four corners, or the two of one side (the rectangle is
 * then stretched by the radius past the opposite side).
 */
public class BoxShadowUtil {

    public static final int CLIP_NONE = -1;
    public static final int CLIP_ALL = 0;
    public static final int CLIP_TOP = 1;
    public static final int CLIP_BOTTOM = 2;
    public static final int CLIP_LEFT = 3;
    public static final int CLIP_RIGHT = 4;

    /**
     * Radii in dp, in the order top-left, top-right, bottom-right, bottom-left.
     *
     * @return the clip flag (CLIP_NONE when no outline can clip these corners) and the radius
     */
    public static Pair<Integer, Float> calculateClipRoundRectFlag(float topLeft, float topRight,
            float bottomRight, float bottomLeft) {
        int flag = CLIP_NONE;
        float radius = 0f;
        if (topLeft > 0 && topLeft == topRight && topLeft == bottomRight && topLeft == bottomLeft) {
            flag = CLIP_ALL;
            radius = topLeft;
        } else if (topLeft > 0 && topLeft == topRight && bottomRight <= 0 && bottomLeft <= 0) {
            flag = CLIP_TOP;
            radius = topLeft;
        } else if (bottomLeft > 0 && bottomLeft == bottomRight && topLeft <= 0 && topRight <= 0) {
            flag = CLIP_BOTTOM;
            radius = bottomLeft;
        } else if (topLeft > 0 && topLeft == bottomLeft && topRight <= 0 && bottomRight <= 0) {
            flag = CLIP_LEFT;
            radius = topLeft;
        } else if (topRight > 0 && topRight == bottomRight && topLeft <= 0 && bottomLeft <= 0) {
            flag = CLIP_RIGHT;
            radius = topRight;
        }
        return new Pair<>(flag, radius);
    }

    /**
     * @return null for CLIP_NONE or before API 21
     */
    @Nullable
    public static ViewOutlineProvider makeClipOutline(Pair<Integer, Float> clipFlags) {
        if (clipFlags == null || clipFlags.first == null || clipFlags.first < CLIP_ALL
                || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return null;
        }
        final int flag = clipFlags.first;
        final float radiusDp = clipFlags.second != null ? clipFlags.second : 0f;
        return new RoundRectOutline(flag, radiusDp);
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    private static class RoundRectOutline extends ViewOutlineProvider {
        private final int mFlag;
        private final float mRadiusDp;

        RoundRectOutline(int flag, float radiusDp) {
            mFlag = flag;
            mRadiusDp = radiusDp;
        }

        @Override
        public void getOutline(View view, Outline outline) {
            float radius = mRadiusDp * view.getResources().getDisplayMetrics().density;
            int extra = (int) Math.ceil(radius);
            int left = 0;
            int top = 0;
            int right = view.getWidth();
            int bottom = view.getHeight();
            switch (mFlag) {
                case CLIP_TOP:
                    bottom += extra;
                    break;
                case CLIP_BOTTOM:
                    top -= extra;
                    break;
                case CLIP_LEFT:
                    right += extra;
                    break;
                case CLIP_RIGHT:
                    left -= extra;
                    break;
                default:
                    break;
            }
            outline.setRoundRect(left, top, right, bottom, radius);
        }
    }
}
