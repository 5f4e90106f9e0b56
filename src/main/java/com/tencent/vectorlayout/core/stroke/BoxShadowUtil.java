/*
 * Rounded-corner clipping through a view outline, plus box-shadow and border painting for Litho
 * components. calculateClipRoundRectFlag reduces four corner radii to a clip flag and one radius,
 * and makeClipOutline turns that pair into a ViewOutlineProvider that converts dp to pixels when
 * asked for an outline. handleComponentBorderAndShadow reads the border and box-shadow CSS values
 * and, when either is drawn, sets a foreground drawable. That drawable paints the shadow first and
 * the border after it, using the shadow's corner radii.
 */
package com.tencent.vectorlayout.core.stroke;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.Pair;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.facebook.litho.Component;
import com.facebook.litho.ComponentContext;
import com.tencent.vectorlayout.css.attri.IVLCssAttrs;
import com.tencent.vectorlayout.css.attri.VLCssAttrType;
import com.tencent.vectorlayout.css.attri.data.VLBorderData;
import com.tencent.vectorlayout.css.attri.data.VLBoxShadowData;

/**
 * Rounded-corner clipping through a view outline. An outline holds one radius, so only corner sets
 * that one radius can draw are clipped: all four corners, or the two of one side (the rectangle is
 * then stretched by the radius past the opposite side).
 */
public class BoxShadowUtil {

    /**
     * Clip flags as returned in calculateClipRoundRectFlag's Pair. Values of CLIP_ALL and above
     * produce an outline, and CLIP_NONE does not.
     */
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
        // The four-equal case is tested first, and radii of zero or below count as square. For
        // example (8, 8, 8, 8) gives CLIP_ALL with radius 8, while all zeros fall through to
        // CLIP_NONE with radius 0.
        if (topLeft > 0 && topLeft == topRight && topLeft == bottomRight && topLeft == bottomLeft) {
            flag = CLIP_ALL;
            radius = topLeft;
        } else if (topLeft > 0 && topLeft == topRight && bottomRight <= 0 && bottomLeft <= 0) {
            // For example (8, 8, 0, 0) gives CLIP_TOP with 8. (8, 8, 8, 0) matches no branch: the
            // bottom-right is set, and the left pair differs. It therefore stays CLIP_NONE.
            flag = CLIP_TOP;
            radius = topLeft;
        } else if (bottomLeft > 0 && bottomLeft == bottomRight && topLeft <= 0 && topRight <= 0) {
            // Both bottom corners are equal and positive, and both top corners are square.
            flag = CLIP_BOTTOM;
            radius = bottomLeft;
        } else if (topLeft > 0 && topLeft == bottomLeft && topRight <= 0 && bottomRight <= 0) {
            // The left pair shares one radius, and the right side is square.
            flag = CLIP_LEFT;
            radius = topLeft;
        } else if (topRight > 0 && topRight == bottomRight && topLeft <= 0 && bottomLeft <= 0) {
            // Last case: the right pair is equal, and the left corners are square.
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
        // Rejects CLIP_NONE or any negative flag. A flag above CLIP_RIGHT is not rejected; it
        // reaches the switch's default branch and clips like CLIP_ALL.
        if (clipFlags == null || clipFlags.first == null || clipFlags.first < CLIP_ALL
                || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return null;
        }
        final int flag = clipFlags.first;
        // A null radius becomes 0, which gives a plain rectangular outline.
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
            // The radius in pixels is dp times density, worked out per call so that density
            // changes are picked up. For example, 5 dp at density 2.75 gives 13.75 px, and extra
            // is then 14.
            float radius = mRadiusDp * view.getResources().getDisplayMetrics().density;
            int extra = (int) Math.ceil(radius);
            int left = 0;
            int top = 0;
            int right = view.getWidth();
            int bottom = view.getHeight();
            switch (mFlag) {
                case CLIP_TOP:
                    // Pushes the bottom edge past the view's height by at least the radius. The
                    // bottom corners then lie outside the view, and only the top ones appear
                    // round.
                    bottom += extra;
                    break;
                case CLIP_BOTTOM:
                    // A negative top moves the top corners above the view, leaving only the bottom
                    // ones visible.
                    top -= extra;
                    break;
                case CLIP_LEFT:
                    right += extra;
                    break;
                case CLIP_RIGHT:
                    left -= extra;
                    break;
                default:
                    // CLIP_ALL keeps the view's own bounds, rounding all four corners.
                    break;
            }
            outline.setRoundRect(left, top, right, bottom, radius);
        }
    }

    /**
     * Gives the builder a foreground that draws the element's box shadow and border, when it has
     * either; otherwise the builder is returned unchanged.
     */
    public static Component.Builder<?> handleComponentBorderAndShadow(ComponentContext context,
            IVLCssAttrs attrs, Component.Builder<?> builder) {
        // Each value may be absent, and a present border may still say it needs no drawing.
        VLBorderData border = attrs.getCssValue(VLCssAttrType.VL_CSS_ATTR_TYPE_BORDER);
        VLBoxShadowData shadow = attrs.getCssValue(VLCssAttrType.VL_CSS_ATTR_TYPE_BOX_SHADOW);
        boolean drawBorder = border != null && border.needDraw();
        boolean drawShadow = shadow != null && shadow.getStyle() != VLBoxShadowData.NONE;
        if (drawBorder || drawShadow) {
            // The part that is not drawn is passed as null, so draw skips it.
            builder.foreground(new BorderShadowDrawable(drawBorder ? border : null, drawShadow ? shadow : null));
        }
        return builder;
    }

    /**
     * Draws an outset shadow around the bounds (outside the rounded box only), an inset shadow
     * along the inner edge, then the border.
     */
    private static class BorderShadowDrawable extends Drawable {
        private final VLBorderData mBorder;
        private final VLBoxShadowData mShadow;
        private final Paint mShadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        BorderShadowDrawable(@Nullable VLBorderData border, @Nullable VLBoxShadowData shadow) {
            mBorder = border;
            mShadow = shadow;
        }

        @Override
        public void draw(@NonNull Canvas canvas) {
            Rect bounds = getBounds();
            // Eight floats, an x and y radius per corner, as Path.addRoundRect needs. The border
            // also uses these radii. Without a shadow, it gets the all-zero array and square
            // corners.
            float[] radii = mShadow != null ? mShadow.getRadii() : new float[8];
            if (mShadow != null) {
                drawShadow(canvas, bounds, radii);
            }
            if (mBorder != null) {
                BorderUtil.drawBorder(canvas, mBorder, bounds, null, null, radii);
            }
        }

        private void drawShadow(Canvas canvas, Rect bounds, float[] radii) {
            Path box = new Path();
            box.addRoundRect(new RectF(bounds), radii, Path.Direction.CW);
            // A shadow-layer radius of 0 removes the layer on Android, so the blur is kept at 0.5
            // or more to always leave a visible edge.
            float blur = Math.max(mShadow.getBlur(), 0.5f);
            mShadowPaint.setColor(mShadow.getColor());
            // Paired with restore at the end, so the clip applies only to this shadow and not to
            // the border drawn next.
            canvas.save();
            if (mShadow.getStyle() == VLBoxShadowData.INSET) {
                // The shadow of a frame around the box, seen through the box.
                canvas.clipPath(box);
                // The inner hole is the box shrunk by spread and then shifted by the offsets. For
                // bounds 0..100 with spread 4 and horizontal offset 2, it becomes (6, 4, 98, 96).
                // That leaves solid bands 6 px on the left, 2 px on the right and 4 px at top and
                // bottom.
                float spread = mShadow.getSpread();
                RectF inner = new RectF(bounds);
                inner.inset(spread, spread);
                inner.offset(mShadow.getHOffset(), mShadow.getVOffset());
                Path frame = new Path();
                // EVEN_ODD makes the inner rounded rect a hole, so the filled frame is a ring
                // around it.
                frame.setFillType(Path.FillType.EVEN_ODD);
                RectF outer = new RectF(bounds);
                // The outer edge is moved out by twice the blur plus both offset sizes, so it and
                // its own blur stay outside the clipped box.
                outer.inset(-blur * 2 - Math.abs(mShadow.getHOffset()) - Math.abs(mShadow.getVOffset()),
                        -blur * 2 - Math.abs(mShadow.getHOffset()) - Math.abs(mShadow.getVOffset()));
                frame.addRect(outer, Path.Direction.CW);
                frame.addRoundRect(inner, radii, Path.Direction.CW);
                // No offset on the layer: the offset is already applied to the hole, and the blur
                // bleeds inward from the frame's inner edge.
                mShadowPaint.setShadowLayer(blur, 0, 0, mShadow.getColor());
                canvas.drawPath(frame, mShadowPaint);
            } else {
                // DIFFERENCE excludes the rounded box, so nothing is painted over the element
                // itself, only around it.
                canvas.clipPath(box, Region.Op.DIFFERENCE);
                float spread = mShadow.getSpread();
                RectF shadowRect = new RectF(bounds);
                // Grows the shape by spread on every side. Spread 3 on 0..100 gives (-3, -3, 103,
                // 103), with the same radii as the box.
                shadowRect.inset(-spread, -spread);
                mShadowPaint.setShadowLayer(blur, mShadow.getHOffset(), mShadow.getVOffset(), mShadow.getColor());
                Path shadowPath = new Path();
                shadowPath.addRoundRect(shadowRect, radii, Path.Direction.CW);
                canvas.drawPath(shadowPath, mShadowPaint);
            }
            // The paint is reused on every draw, so its shadow layer is cleared before the next
            // call sets it again.
            mShadowPaint.clearShadowLayer();
            canvas.restore();
        }

        @Override
        public void setAlpha(int alpha) {
            mShadowPaint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(@Nullable ColorFilter colorFilter) {
            mShadowPaint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            // The shadow is partly transparent, so the drawable reports TRANSLUCENT and views
            // behind it are not treated as covered.
            return PixelFormat.TRANSLUCENT;
        }
    }
}
